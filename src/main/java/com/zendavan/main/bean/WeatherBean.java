/*
 * Builds the request body for a weather lookup by city. The static factory fills in the app and
 * user fields inherited from CommonBean, the city list and the action name, then signs the result,
 * so callers get a bean ready to send.
 */
package com.zendavan.main.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class WeatherBean extends CommonBean {

    private List<String> cityList;

    public static WeatherBean createWithCities(List<String> cityList) {
        WeatherBean bean = new WeatherBean();
        bean.setApp(App.getInstance());
        bean.setUser(new User(AppPreferences.getInstance().getPhone()));
        bean.setCityList(cityList);
        bean.setAct("getWeatherByCity");
        // Signing comes last so that the JSON it is computed over already holds the app, user,
        // city list and action; changing any of these afterwards leaves the signature computed
        // over the old values.
        bean.setSign(SignUtils.sign(JsonUtils.toJson(bean)));
        return bean;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }
}
