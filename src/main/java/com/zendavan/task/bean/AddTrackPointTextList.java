/*
 * Builds a signed addTrackPointTextList request that carries text notes tied to a position. The
 * builder fills act, app, user and the list, and signs the bean's JSON last.
 * TrackPointTextListBean.create turns the coordinates and time into strings, and passes the
 * content through StringUtils.encode before storing it.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;
import app.helper.StringUtils;

import java.util.List;

public class AddTrackPointTextList extends CommonBean {
    /**
     * The list has to be set before the toJson call, because only what the bean holds at that
     * moment goes into the signed text.
     */
    public static AddTrackPointTextList buildAddTrackPointTextList(String phone, List<TrackPointTextListBean> trackPointTextListBeans) {
        User user = new User(phone);
        AddTrackPointTextList addTrackPointTextList = new AddTrackPointTextList();
        addTrackPointTextList.setAct("addTrackPointTextList");
        addTrackPointTextList.setApp(App.getInstance());
        addTrackPointTextList.setUser(user);
        addTrackPointTextList.setTrackPointTextList(trackPointTextListBeans);
        addTrackPointTextList.setSign(SignUtils.sign(JsonUtils.toJson(addTrackPointTextList)));
        return addTrackPointTextList;
    }

    private List<TrackPointTextListBean> trackPointTextList;

    public List<TrackPointTextListBean> getTrackPointTextList() {
        return trackPointTextList;
    }

    public void setTrackPointTextList(List<TrackPointTextListBean> trackPointTextList) {
        this.trackPointTextList = trackPointTextList;
    }

    public static class TrackPointTextListBean {

        private String associatedId;
        private String content;
        private String createTime;
        private String latitude;
        private String longitude;

        /**
         * Takes longitude before latitude, which is the reverse of the field order. Swapping the
         * two arguments at a call site still compiles, since both are double. For example,
         * longitude 120.5 and latitude 30.25 become "120.5" and "30.25".
         */
        public static TrackPointTextListBean create(String associatedId, double longitude, double latitude, String content,
                                                    long createTime) {
            TrackPointTextListBean trackPointTextListBean = new TrackPointTextListBean();
            trackPointTextListBean.setAssociatedId(associatedId);
            // String.valueOf(double) switches to exponent form below 10^-3 and from 10^7 up, so
            // 0.0005 becomes "5.0E-4".
            trackPointTextListBean.setLongitude(String.valueOf(longitude));
            trackPointTextListBean.setLatitude(String.valueOf(latitude));
            // Only this factory sends content through StringUtils.encode. setContent stores its
            // argument as given, so text set that way skips the encoding.
            trackPointTextListBean.setContent(StringUtils.encode(content));
            trackPointTextListBean.setCreateTime(String.valueOf(createTime));
            return trackPointTextListBean;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

}
