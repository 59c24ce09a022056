/*
 * Builds the signed getUser request for a phone number. The private constructor makes the factory
 * the only way to create one, and signing comes last so the signed JSON already holds app, user
 * and act.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetUserBean extends CommonBean {

    private GetUserBean() {
    }

    public static GetUserBean createForPhone(String phone) {
        User user = new User(phone);

        GetUserBean getUserBean = new GetUserBean();
        getUserBean.setApp(App.getInstance());
        getUserBean.setUser(user);
        getUserBean.setAct("getUser");
        getUserBean.setSign(SignUtils.sign(JsonUtils.toJson(getUserBean)));
        return getUserBean;
    }

}
