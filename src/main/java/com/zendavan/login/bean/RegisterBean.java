/*
 * Builds the signed register request from two parts: a User with phone, password and a temporary
 * flag, and the verification code wrapped in its own nested object. The factory fills everything,
 * act included, before signing the bean's JSON. The private constructor makes the factory the only
 * way to get one.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class RegisterBean extends CommonBean {

    private VerificationCodeBean verificationCode;

    private RegisterBean() {
    }

    public static RegisterBean createRegistration(String phone, String password, String code, String temporary) {
        User user = new User(phone, password);
        user.setTemporary(temporary);

        VerificationCodeBean verificationCode = new VerificationCodeBean(code);

        RegisterBean registerBean = new RegisterBean();
        registerBean.setApp(App.getInstance());
        registerBean.setUser(user);
        registerBean.setVerificationCode(verificationCode);
        registerBean.setAct("register");
        registerBean.setSign(SignUtils.sign(JsonUtils.toJson(registerBean)));
        return registerBean;
    }

    public VerificationCodeBean getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(VerificationCodeBean verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Wraps the code string so it sits in its own object under the verificationCode field. This
     * class is separate from the one of the same name in ResetBean.
     */
    public static class VerificationCodeBean {

        private String value;

        public VerificationCodeBean(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
