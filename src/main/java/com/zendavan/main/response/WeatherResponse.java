/*
 * Carries a list of Weather entries on top of the shared BaseResponse fields; the list is null
 * until the setter stores one.
 */
package com.zendavan.main.response;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.main.bean.Weather;

import java.util.List;

public class WeatherResponse extends BaseResponse {

        private List<Weather> weatherList;

    public List<Weather> getWeatherList() {
        return weatherList;
    }

    public void setWeatherList(List<Weather> weatherList) {
        this.weatherList = weatherList;
    }
}
