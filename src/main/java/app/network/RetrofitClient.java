/*
 * One Retrofit is built lazily on the first call and cached in a static field for the rest of the
 * process. Its OkHttp client runs two interceptors on every call in the order they are added. The
 * header one changes the outgoing request. The decode one runs on the response before the Gson
 * converter reads it.
 */
package app.network;

import com.zendavan.commonlib.application.BaseApplication;

import app.helper.DeviceUtils;
import app.helper.StreamUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit for POST /track/api: base URL from ApiConfig, headers clientPlatform and
 * versionCode, text replies passed through StreamUtils.decode, Gson converter, RxJava2 adapter.
 * Callers use getRetrofit().create(Api.class).
 */
public class RetrofitClient {

    /**
     * Built once under the class lock, so the base URL is read only once; later changes to the
     * api_base_url property do not affect it.
     */
    private static Retrofit retrofit;

    // clientPlatform 和 versionCode 加到每个请求上
    private static final Interceptor HEADER_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends, so a header of the same name already on the request stays next to
            // this one.
            Request request = chain.request().newBuilder()
                    .addHeader("clientPlatform", "1")
                    .addHeader("versionCode", String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance())))
                    .build();
            return chain.proceed(request);
        }
    };

    // 文本响应体解码后放回；二进制响应体（synchronizeByProtobuf 的 protobuf）原样交回
    private static final Interceptor DECODE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            // A missing body gives a null type and is returned untouched.
            MediaType mediaType = body == null ? null : body.contentType();
            if (mediaType == null || !("text".equals(mediaType.type()) || mediaType.subtype().contains("json"))) {
                return response;
            }
            // string() reads the whole body into memory and consumes it, so the response must be
            // rebuilt with a fresh body.
            String text = StreamUtils.decode(body.string());
            return response.newBuilder().body(ResponseBody.create(mediaType, text)).build();
        }
    };

    /**
     * Synchronized so that threads calling at the same time still share a single instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(HEADER_INTERCEPTOR)
                    .addInterceptor(DECODE_INTERCEPTOR)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ApiConfig.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
