package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

/**
 * Request for the marked points of one track. createRequest is the only place here that fills and
 * signs it.
 */
public class GetMarkedTrackPointListBean extends CommonBean {

    private TrackBean track;

    public static GetMarkedTrackPointListBean createRequest(String phone, int trackId) {
        User user = new User(phone);

        TrackBean trackBean = new TrackBean();
        trackBean.setId(trackId);

        GetMarkedTrackPointListBean request = new GetMarkedTrackPointListBean();
        request.setAct("getMarkedTrackPointList");
        request.setApp(App.getInstance());
        request.setUser(user);
        request.setTrack(trackBean);
        // Signing has to stay last. The sign is computed from the JSON of the request as filled so
        // far, so any field set afterwards would not match it.
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }

    public TrackBean getTrack() {
        return track;
    }

    public void setTrack(TrackBean track) {
        this.track = track;
    }

    public static class TrackBean {
        private String id;

        public String getId() {
            return id;
        }

        /**
         * Takes an int but keeps it as text, so 42 is sent as "42".
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }
    }
}
