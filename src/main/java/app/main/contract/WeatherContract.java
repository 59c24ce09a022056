/*
 * Couples a view that displays a Weather object with a query that maps a WeatherBean request to an
 * Observable of WeatherResponse.
 */
package app.main.contract;

import com.zendavan.main.bean.Weather;
import com.zendavan.main.bean.WeatherBean;
import com.zendavan.main.response.WeatherResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface WeatherContract {


    /**
     * 网络请求的响应的细节
     */
    interface WeatherView extends BaseView {
        void showWeather(Weather weather);
    }

    /**
     * 查询天气的具体细节实现
     */
    interface WeatherQuery {
        Observable<WeatherResponse> queryWeather(WeatherBean weatherBean);
    }

}
