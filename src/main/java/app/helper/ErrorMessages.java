/*
 * Turns a Throwable into a short fixed Chinese message for the user. describeError picks a text by
 * exception type and hands HTTP errors to describeHttpCode, which picks one by status code.
 */
package app.helper;

import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Maps errors to user-facing messages.
 */
public class ErrorMessages {

    /**
     * Only the statuses 500, 404, 403 and 307 get fixed texts. Any other status falls back to
     * Retrofit's own message() string.
     */
    private static String describeHttpCode(HttpException e) {
        String msg;
        if (e.code() == 500) {
            msg = "服务器发生错误";
        } else if (e.code() == 404) {
            msg = "请求地址不存在";
        } else if (e.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (e.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = e.message();
        }
        return msg;
    }

    public static String describeError(Throwable e) {
        String msg;
        if (e instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            msg = describeHttpCode((HttpException) e);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg = "数据解析错误";
        } else {
            msg = "未知错误";
        }

        return msg;
    }
}
