/*
 * Builds the signed request for one road book's details. The static factory fills the inherited
 * action, app and user fields plus the id, then signs the JSON of the filled object.
 */
package com.zendavan.roadbook.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetRoadBookDetailsListBean extends CommonBean {

    private String id;

    public static GetRoadBookDetailsListBean createDetailsRequest(String phone, int id) {
        User user = new User(phone);
        GetRoadBookDetailsListBean request = new GetRoadBookDetailsListBean();
        request.setAct("getRoadBookDetailsList");
        request.setApp(App.getInstance());
        request.setUser(user);
        // The int id is sent as text, so 42 becomes "42".
        request.setId(String.valueOf(id));
        // The signature covers the serialized request
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
