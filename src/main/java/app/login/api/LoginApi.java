/*
 * Retrofit service declarations for the login module. Every call posts a caller-built request body
 * to the same /track/api path and yields an RxJava Observable of the parsed response. Because the
 * URL never changes, the server tells operations apart only by the body's contents. Retrofit's
 * RxJava adapter sends nothing until the returned Observable is subscribed.
 */
package app.login.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.login.response.ConfigResponse;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.login.response.LoginResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * 登录
     */
    @POST("/track/api")
    Observable<LoginResponse> login(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("/track/api")
    Observable<BaseResponse> requestSmsCode(@Body RequestBody body);

    /**
     * 校验验证码
     */
    @POST("/track/api")
    Observable<BaseResponse> verifyCode(@Body RequestBody body);

    /**
     * Fetches the app configuration. The body must name this operation itself, since the path is
     * shared with every other call here.
     */
    @POST("/track/api")
    Observable<ConfigResponse> fetchConfig(@Body RequestBody body);

    /**
     * 更新用户信息
     */
    @POST("/track/api")
    Observable<BaseResponse> updateUserInfo(@Body RequestBody body);

    /**
     * 注销用户
     */
    @POST("/track/api")
    Observable<BaseResponse> logoutUser(@Body RequestBody body);

    /**
     * 查询用户信息
     */
    @POST("/track/api")
    Observable<GetUserResponse> getUser(@Body RequestBody body);

    /**
     * 注册（正式或临时账号）
     */
    @POST("/track/api")
    Observable<BaseResponse> register(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("/track/api")
    Observable<BaseResponse> resetPassword(@Body RequestBody body);

    /**
     * 合并临时账号到正式账号
     */
    @POST("/track/api")
    Observable<BaseResponse> mergeAccount(@Body RequestBody body);
}
