package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetResourceByMd5Bean extends CommonBean {

    private String md5;

    public static GetResourceByMd5Bean createRequest(String phone, String md5) {
        User user = new User(phone);

        GetResourceByMd5Bean request = new GetResourceByMd5Bean();
        request.setAct("getResourceByMd5");
        request.setApp(App.getInstance());
        request.setUser(user);
        request.setMd5(md5);
        // The sign is taken over the request JSON once act, app, user and md5 are set. Changing
        // any of them afterwards would leave them uncovered.
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
