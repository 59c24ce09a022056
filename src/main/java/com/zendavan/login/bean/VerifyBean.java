/*
 * Builds the signed addVerificationCode request for a phone number. App, user and act are set
 * before the JSON is signed, and the private constructor makes the factory the only way to create
 * one.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class VerifyBean extends CommonBean {

    private VerifyBean() {
    }

    public static VerifyBean createForPhone(String phone) {
        User user = new User(phone);

        VerifyBean verifyBean = new VerifyBean();
        verifyBean.setApp(App.getInstance());
        verifyBean.setUser(user);
        verifyBean.setAct("addVerificationCode");
        verifyBean.setSign(SignUtils.sign(JsonUtils.toJson(verifyBean)));
        return verifyBean;
    }
}
