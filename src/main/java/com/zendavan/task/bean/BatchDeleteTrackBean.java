/*
 * Builds the signed "batchDeleteTrack" request, whose list holds one id-only bean per track to
 * remove. createRequest fills act, app, user and the list and signs the JSON last, so the list
 * must be final when it is passed in.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchDeleteTrackBean extends CommonBean {
    private List<TrackListBean> trackList;

    public static BatchDeleteTrackBean createRequest(String phone, List<TrackListBean> trackListBeanList) {

        User user = new User(phone);
        BatchDeleteTrackBean mRequest = new BatchDeleteTrackBean();
        mRequest.setAct("batchDeleteTrack");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setTrackList(trackListBeanList);
        // Signed after the list is attached; later edits to the list leave this sign unchanged.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }

    public static class TrackListBean {
        private String id;

        /**
         * String.valueOf on a Long: 15L becomes "15", and null becomes the text "null".
         */
        public TrackListBean(Long id) {
            this.id = String.valueOf(id);
        }

        public String getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = String.valueOf(id);
        }
    }
}
