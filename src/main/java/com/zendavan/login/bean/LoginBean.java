/*
 * Builds the signed login request from a phone and password carried in one User. The factory sets
 * app, user and act before signing the bean's JSON, and the private constructor makes it the only
 * way to create one.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class LoginBean extends CommonBean {

    private LoginBean() {
    }

    public static LoginBean createWithPassword(String phone, String password) {
        User user = new User(phone, password);

        LoginBean bean = new LoginBean();
        bean.setApp(App.getInstance());
        bean.setUser(user);
        bean.setAct("login");
        bean.setSign(SignUtils.sign(JsonUtils.toJson(bean)));
        return bean;
    }

}
