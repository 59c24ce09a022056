/*
 * Builds the signed "getUser" request for one phone number: a User made from the phone, the app
 * singleton and the action name are set, then the JSON is signed.
 */
package com.zendavan.mine.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

/**
 * 获取用户信息的请求参数
 *
 */

public class GetUserBean extends CommonBean {

    private GetUserBean(){

    }

    public static GetUserBean create(String phone){
        //创建User对象
        User user = new User(phone);
        //创建请求参数对象
        GetUserBean getUserBean = new GetUserBean();
        getUserBean.setApp(App.getInstance());
        getUserBean.setUser(user);
        getUserBean.setAct("getUser");
        // Signing comes last so that the signature covers the fields set above.
        getUserBean.setSign(SignUtils.sign(JsonUtils.toJson(getUserBean)));

        return getUserBean;
    }
}
