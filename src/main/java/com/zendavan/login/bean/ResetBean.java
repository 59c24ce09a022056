/*
 * Builds the signed resetPassword request from a phone, the new password and a verification code.
 * The factory sets user, app, the wrapped code and act, then signs the bean's JSON last so all of
 * them are covered. The private constructor makes the factory the only source of instances.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class ResetBean extends CommonBean {

    private VerificationCodeBean verificationCode;

    private ResetBean() {
    }

    public static ResetBean createReset(String phone, String password, String code) {
        User user = new User(phone, password);

        VerificationCodeBean verificationCode = new VerificationCodeBean(code);

        ResetBean resetBean = new ResetBean();
        resetBean.setUser(user);
        resetBean.setApp(App.getInstance());
        resetBean.setVerificationCode(verificationCode);
        resetBean.setAct("resetPassword");
        resetBean.setSign(SignUtils.sign(JsonUtils.toJson(resetBean)));
        return resetBean;
    }

    public VerificationCodeBean getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(VerificationCodeBean verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Holds the code as its value field. It is distinct from RegisterBean's wrapper of the same
     * name, though the two have the same shape.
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
