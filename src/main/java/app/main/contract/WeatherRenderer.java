/*
 * Offers a static weather render hook whose body is empty, so calling it does nothing.
 */
package app.main.contract;

import com.zendavan.main.bean.Weather;

public final class WeatherRenderer {

    /**
     * 空实现，不做任何处理
     */
    public static void renderWeather(WeatherContract.WeatherView view, Weather weather) {
    }
}
