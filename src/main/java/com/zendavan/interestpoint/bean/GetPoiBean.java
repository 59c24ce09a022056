/*
 * Request body for one POI by id. createGetPoiRequest sets act, app, user and id, serializes the
 * bean to JSON, signs that JSON and stores the sign last, so the id must not change afterward.
 */
package com.zendavan.interestpoint.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetPoiBean extends CommonBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static GetPoiBean createGetPoiRequest(String phone,int id) {
        GetPoiBean getPoiBean = new GetPoiBean();
        User user = new User(phone);
        getPoiBean.setAct("getPoi");
        getPoiBean.setApp(App.getInstance());
        getPoiBean.setUser(user);
        // The int id is stored as a string, for example 7 becomes "7".
        getPoiBean.setId(String.valueOf(id));
        //json转义
        String json = JsonUtils.toJson(getPoiBean);
        //获取sign
        String sign = SignUtils.sign(json);
        //将sign设置进GetPoiBean中的sign;
        getPoiBean.setSign(sign);
        return getPoiBean;
    }
}
