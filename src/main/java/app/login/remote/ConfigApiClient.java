/*
 * Fetches the app config through a Retrofit instance that each loadConfig call builds on its own
 * OkHttp client. That client has a 2 s read timeout, a 3 s connect timeout, a logging interceptor
 * that also replaces the response body, and an inner interceptor that adds platform and version
 * headers. The logging interceptor is added first, so it is the outer one: it logs the request
 * before those headers are added, and it sees the response on its way back out. The request runs
 * on subscription, and Gson parses the decoded body into a ConfigResponse.
 */
package app.login.remote;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.response.ConfigResponse;

import app.helper.DeviceUtils;
import app.helper.LogUtil;
import app.helper.StreamUtils;
import app.login.api.LoginApi;
import app.login.contract.ConfigContract;
import app.network.ApiConfig;
import app.network.BaseService;

import io.reactivex.Observable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loading the config does not use the shared RetrofitClient. It builds its own client and
 * interceptors, so changes made in RetrofitClient never reach this request; the base URL is the
 * same setting (ApiConfig).
 */
public class ConfigApiClient extends BaseService implements ConfigContract.ConfigDataSource {

    // 打印请求和响应内容，并把解码后的响应体重新放回响应
    private final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            LogUtil.i("Request", request.toString());

            // string() reads the whole body and closes it, so the response has to be rebuilt with
            // a fresh body below. Returning the original response would hand Gson a body that was
            // already read and closed.
            Response response = chain.proceed(request);
            // The server's media type is kept so that the rebuilt body carries the same content
            // type.
            MediaType mediaType = response.body().contentType();
            String responseBodyString = StreamUtils.decode(response.body().string());
            LogUtil.i("ResultInfo", responseBodyString);
            return response.newBuilder().body(ResponseBody.create(mediaType, responseBodyString)).build();
        }
    };

    @Override
    public Observable<ConfigResponse> loadConfig(ConfigBean 配置请求bean) {
        // 创建 OkHttpClient，超时单位为毫秒
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(
                new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Only the forwarded copy of the request gets these headers. addHeader
                        // appends rather than replaces, so a header already on the request would
                        // be sent twice.
                        Request request = chain.request();
                        // 添加 clientPlatform 和 versionCode，构建新的请求
                        request = request.newBuilder().addHeader("clientPlatform","1").
                                addHeader("versionCode",String.valueOf(DeviceUtils.getVersionCode(BaseApplication.getInstance()))).build();

                        return chain.proceed(request);
                    }
                }
        ).build();


        // The base URL is the one setting that the shared client reads too.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                 .build()
                .create(LoginApi.class)
                .fetchConfig(toRequestBody(配置请求bean));
    }


}
