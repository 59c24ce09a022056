package app.login.remote;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.response.ConfigResponse;

import app.base.BaseService;
import app.helper.DeviceUtils;
import app.helper.LogUtil;
import app.helper.StreamUtils;
import app.login.api.LoginApi;
import app.login.contract.ConfigContract;

import e.a.z;

import g.b0;
import g.d0;
import g.e0;
import g.f0;
import g.w;
import g.x;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import k.s;
import k.x.a.g_2;

/**
 * Loading the config does not use the shared RetrofitClient. It builds its own client, base URL
 * and interceptors, so changes made in RetrofitClient never reach this request.
 */
public class ConfigApiClient extends BaseService implements ConfigContract.ConfigDataSource {

    // 打印请求和响应内容，并把读出的响应体重新放回响应
    private final w loggingInterceptor = new w() {
        @Override
        public e0 a(w.a_2 chain) throws IOException {
            d0 request = chain.U();
            LogUtil.i("Request", request.toString());

            e0 response = chain.e(request);
            x mediaType = response.S().F();
            String responseBodyString = StreamUtils.readString(response.S().X());
            LogUtil.i("ResultInfo", responseBodyString);
            return response.j0().b(f0.J(mediaType, responseBodyString)).c();
        }
    };

    /**
     * A new client is built on every call, so these timeouts and interceptors apply only to this
     * config request.
     */
    @Override
    public z<ConfigResponse> loadConfig(ConfigBean 配置请求bean) {
        // 创建 OkHttpClient，超时单位为毫秒
        b0 client = new b0.a_2()
                .j0(2000, TimeUnit.MILLISECONDS)
                .k(3000, TimeUnit.MILLISECONDS)
                .c(loggingInterceptor)
                .c(
                new w() {
                    @Override
                    public e0 a(w.a_2 chain) throws IOException {
                        // The version code is read again for every request that passes through.
                        d0 request = chain.U();
                        // 添加 clientPlatform 和 versionCode，构建新的请求
                        request = request.n().a("clientPlatform","1").
                                a("versionCode",String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).b();

                        return chain.e(request);
                    }
                }
        ).f();


        // The base URL is fixed here and is independent of the shared client.
        return new s.b_2()
                .j(client)
                .c("http://api.example")
                .b(k.y.a.a_2.f())
                .a(g_2.d())
                 .f()
                .g(LoginApi.class)
                .fetchConfig(toRequestBody(配置请求bean));
    }


}
