/*
 * Builds the signed request for the batchGetTrack action: the static factory wraps one numeric id
 * as a string in a single-element track list, fills in the action, app and user, then signs the
 * bean's JSON form.
 */
package com.zendavan.track.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchGetTrackBean extends CommonBean {
    private List<TrackListBean> trackList;

    /**
     * Every field must be set before the JSON is taken, because the signature is computed from
     * that text and a field changed afterwards would not be covered. For id 7 the list holds one
     * entry whose id is "7".
     */
    public static BatchGetTrackBean createBatchTrackRequest(String phone, int id) {
        User user = new User(phone);
        List<TrackListBean> list = new ArrayList<>();
        TrackListBean trackListBean = new TrackListBean();
        trackListBean.setId(String.valueOf(id));
        list.add(trackListBean);

        BatchGetTrackBean batchGetTrackBean = new BatchGetTrackBean();
        batchGetTrackBean.setAct("batchGetTrack");
        batchGetTrackBean.setApp(App.getInstance());
        batchGetTrackBean.setUser(user);
        batchGetTrackBean.setTrackList(list);
        String sign = JsonUtils.toJson(batchGetTrackBean);
        batchGetTrackBean.setSign(SignUtils.sign(sign));
        return batchGetTrackBean;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }

    public static class TrackListBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
