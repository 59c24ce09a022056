/*
 * Builds a signed getConfig request: the factory sets the act, the shared App and a User for the
 * phone, then signs the bean's JSON last so the signature covers those fields.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class ConfigBean extends CommonBean {

    public static ConfigBean createForPhone(String phone) {
        User user = new User(phone);

        ConfigBean bean = new ConfigBean();
        bean.setAct("getConfig");
        bean.setApp(App.getInstance());
        bean.setUser(user);
        bean.setSign(SignUtils.sign(JsonUtils.toJson(bean)));
        return bean;
    }

}
