package app.login.remote;

import com.zendavan.commonlib.bean.BaseResponse;

import app.base.BaseService;
import app.login.api.LoginApi;
import app.login.contract.AccountContract;
import app.network.RetrofitClient;

import e.a.z;

/**
 * Each argument is passed to toRequestBody unchanged, and the shared RetrofitClient serves every
 * call. The request is returned directly, with nothing cached or checked here.
 */
public class AccountApiImpl extends BaseService implements AccountContract.AccountDataSource
{
    @Override
    public z<BaseResponse> logout(Object 注销参数) {
        return RetrofitClient.getRetrofit().g(LoginApi.class).logoutUser(toRequestBody(注销参数));
    }

    @Override
    public z<BaseResponse> deleteAccount(Object 注销参数) {
        return RetrofitClient.getRetrofit().g(LoginApi.class).verifyCode(toRequestBody(注销参数));
    }

    @Override
    public z<BaseResponse> changePassword(Object 铃铛参数) {
        return RetrofitClient.getRetrofit().g(LoginApi.class).requestSmsCode(toRequestBody(铃铛参数));
    }
}
