/*
 * Builds the signed "batchUpdateTrack" request, carrying a list of track edits that each name the
 * track by id. createRequest fills act, app, user and the list, then signs the JSON as the last
 * step. Each TrackListBean holds only descriptive text, place fields and state; none of the
 * measured values from the add request appear here.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchUpdateTrackBean extends CommonBean {
    private List<TrackListBean> trackList;

    public static BatchUpdateTrackBean createRequest(String phone, List<TrackListBean> trackListBeanList) {

        User user = new User(phone);
        BatchUpdateTrackBean mRequest = new BatchUpdateTrackBean();
        mRequest.setAct("batchUpdateTrack");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setTrackList(trackListBeanList);
        // Computed once over the request as built; changing the list afterwards leaves this sign
        // unchanged.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }

    /**
     * Edit for one track. String fields are stored as given, while setId and setState store
     * String.valueOf of their int.
     */
    public static class TrackListBean {
        private String description;
        private String endCity;
        private String endName;
        private String endProvince;
        private String id;
        private String startCity;
        private String startName;
        private String startProvince;
        private String state;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndName() {
            return endName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public String getId() {
            return id;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getStartName() {
            return startName;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        /**
         * The int id becomes text, so 58 is stored as "58"; if this is never called, the id stays
         * null.
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
        }

        /**
         * The state is stored as decimal text, so 2 becomes "2", with no check on allowed values.
         */
        public void setState(int state) {
            this.state = String.valueOf(state);
        }

        /**
         * The title is stored as given; null or empty strings pass through unchanged.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
