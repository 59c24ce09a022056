/*
 * Answers weather queries by turning the WeatherBean into a request body with the inherited
 * toRequestBody and posting it through TrackApi.uploadTrack. That call targets /track/api on the
 * shared Retrofit client.
 */
package app.main.impl;

import com.zendavan.main.bean.WeatherBean;
import com.zendavan.main.response.WeatherResponse;

import app.network.BaseService;
import app.main.api.TrackApi;
import app.main.contract.WeatherContract;
import app.network.RetrofitClient;

import io.reactivex.Observable;

/**
 * 天气远程仓库
 */
public class WeatherRemoteImpl  extends BaseService implements WeatherContract.WeatherQuery {

    @Override
    public Observable<WeatherResponse> queryWeather(WeatherBean weatherBean) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).uploadTrack(toRequestBody(weatherBean));
    }
}
