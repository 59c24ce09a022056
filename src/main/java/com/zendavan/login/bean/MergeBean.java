/*
 * Builds the signed mergeAccount request that names a temporary and a formal phone. The User is
 * made from the formal phone, and both phones are also stored as fields of the bean itself. Both
 * are set before the JSON is signed, so the signature covers them.
 */
package com.zendavan.login.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class MergeBean extends CommonBean {

    private String formalPhone;

    private String temporaryPhone;

    public static MergeBean createForMerge(String temporary, String formal) {
        User user = new User(formal);

        MergeBean bean = new MergeBean();
        bean.setAct("mergeAccount");
        bean.setApp(App.getInstance());
        bean.setUser(user);
        bean.setTemporaryPhone(temporary);
        bean.setFormalPhone(formal);
        bean.setSign(SignUtils.sign(JsonUtils.toJson(bean)));
        return bean;
    }

    public String getFormalPhone() {
        return formalPhone;
    }

    public String getTemporaryPhone() {
        return temporaryPhone;
    }

    public void setFormalPhone(String formalPhone) {
        this.formalPhone = formalPhone;
    }

    public void setTemporaryPhone(String temporaryPhone) {
        this.temporaryPhone = temporaryPhone;
    }
}
