/*
 * Each method turns its bean into a request body with the inherited toRequestBody and passes it to
 * the matching LoginApi call. That call runs on a proxy built from the shared RetrofitClient, and
 * the method returns its Observable for the caller to subscribe to.
 */
package app.login.remote;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.bean.GetUserBean;
import com.zendavan.login.bean.LoginBean;
import com.zendavan.login.bean.MergeBean;
import com.zendavan.login.bean.RegisterBean;
import com.zendavan.login.response.ConfigResponse;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.login.response.LoginResponse;

import app.login.api.LoginApi;
import app.login.contract.LoginContract;
import app.network.BaseService;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public class LoginApiImpl extends BaseService implements LoginContract.LoginDataSource {
    @Override
    public Observable<ConfigResponse> loadConfig(ConfigBean 配置请求bean) {
        // Uses the same fetchConfig endpoint as ConfigApiClient but goes through the shared
        // client. It therefore does not get that class's own timeouts, interceptors or added
        // headers unless the shared client supplies them.
        return RetrofitClient.getRetrofit().create(LoginApi.class).fetchConfig(toRequestBody(配置请求bean));
    }

    @Override
    public Observable<BaseResponse> mergeAccount(MergeBean 合并账号请求bean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).mergeAccount(toRequestBody(合并账号请求bean));
    }

    @Override
    public Observable<GetUserResponse> getUser(GetUserBean 请求参数bean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).getUser(toRequestBody(请求参数bean));
    }

    @Override
    public Observable<LoginResponse> login(LoginBean loginBean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).login(toRequestBody(loginBean));
    }

    @Override
    public Observable<BaseResponse> register(RegisterBean registerBean) {
        return RetrofitClient.getRetrofit().create(LoginApi.class).register(toRequestBody(registerBean));
    }
}
