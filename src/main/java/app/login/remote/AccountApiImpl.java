/*
 * Sends account requests over the shared Retrofit client. Every method builds a LoginApi proxy
 * from RetrofitClient.getRetrofit(), turns its argument into a request body with the inherited
 * toRequestBody, and returns the call as an Observable for the caller to subscribe to. Threading,
 * error handling and retries are left to that caller, since none of them are set here.
 */
package app.login.remote;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.login.bean.RegisterBean;
import com.zendavan.login.bean.ResetBean;
import com.zendavan.login.bean.VerifyBean;

import app.login.api.LoginApi;
import app.login.contract.AccountContract;
import app.network.BaseService;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public class AccountApiImpl extends BaseService implements AccountContract.AccountDataSource
{
    @Override
    public Observable<BaseResponse> logout(Object 注销参数) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).logoutUser(toRequestBody(注销参数));
    }

    @Override
    public Observable<BaseResponse> deleteAccount(Object 注销参数) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).verifyCode(toRequestBody(注销参数));
    }

    @Override
    public Observable<BaseResponse> changePassword(Object 铃铛参数) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).requestSmsCode(toRequestBody(铃铛参数));
    }

    /**
     * 发送验证码（act addVerificationCode）
     */
    public Observable<BaseResponse> sendVerifyCode(VerifyBean verifyBean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).requestSmsCode(toRequestBody(verifyBean));
    }

    /**
     * 注册正式账号（act register）
     */
    public Observable<BaseResponse> register(RegisterBean registerBean) {
        // LoginApiImpl.register makes the same call with the same bean type, so both classes reach
        // one endpoint and a change to it affects both.
        return RetrofitClient.getRetrofit().create(LoginApi.class).register(toRequestBody(registerBean));
    }

    /**
     * 重置密码（act resetPassword）
     */
    public Observable<BaseResponse> resetPassword(ResetBean resetBean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).resetPassword(toRequestBody(resetBean));
    }
}
