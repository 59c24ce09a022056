/*
 * Builds the signed getRoadBookTrackById request: the factory sets the action, the app, a user
 * made from the phone, and the id converted to a string, then signs the bean's JSON.
 */
package com.zendavan.track.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetRoadBookTrackByIdBean extends CommonBean {
    private String id;

    /**
     * The id is set before serializing so that it is part of the signed text; for id 42 the field
     * holds "42".
     */
    public static GetRoadBookTrackByIdBean createRequest(String phone, int id) {
        User user = new User(phone);

        GetRoadBookTrackByIdBean getRoadBookTrackByIdBean = new GetRoadBookTrackByIdBean();
        getRoadBookTrackByIdBean.setAct("getRoadBookTrackById");
        getRoadBookTrackByIdBean.setApp(App.getInstance());
        getRoadBookTrackByIdBean.setUser(user);
        getRoadBookTrackByIdBean.setId(String.valueOf(id));
        String sign = JsonUtils.toJson(getRoadBookTrackByIdBean);
        getRoadBookTrackByIdBean.setSign(SignUtils.sign(sign));
        return getRoadBookTrackByIdBean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
