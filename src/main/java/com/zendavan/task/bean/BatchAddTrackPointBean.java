/*
 * Builds the signed "batchAddTrackPoint" request, which sends points on their own rather than
 * nested in a track. createRequest sets act, app and user, attaches the caller's point list and
 * then signs the JSON of the whole request. The list must therefore be complete before the call.
 * Each TrackPointListBean names its track through trackId and keeps its numeric values as Strings.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchAddTrackPointBean extends CommonBean {
    private List<TrackPointListBean> trackPointList;

    /**
     * Builds and signs in one step. The point beans must be fully filled before this call, because
     * the sign is computed here and never refreshed.
     */
    public static BatchAddTrackPointBean createRequest(String phone, List<BatchAddTrackPointBean.TrackPointListBean> trackPointList) {

        User user = new User(phone);
        BatchAddTrackPointBean mRequest = new BatchAddTrackPointBean();
        mRequest.setAct("batchAddTrackPoint");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        // The list goes in before signing so that the signature covers it; the reference is
        // stored, not copied.
        mRequest.setTrackPointList(trackPointList);
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<TrackPointListBean> getTrackPointList() {
        return trackPointList;
    }

    public void setTrackPointList(List<TrackPointListBean> trackPointList) {
        this.trackPointList = trackPointList;
    }

    /**
     * One point to add to an existing track. It carries trackId in place of the state field that
     * the nested point in BatchAddTrackBean has.
     */
    public static class TrackPointListBean {
        private String altitude;
        private String course;
        private String createTime;
        private String description;
        private String distance;
        private String heading;
        private String horizontalAccuracy;
        private String latitude;
        private String longitude;
        private List<Resource> resourceList;
        private String resourceType;
        private String speed;
        private String trackId;
        private String verticalAccuracy;

        /**
         * The track is named by an int id kept as text, so 42 becomes "42". Without this call
         * trackId stays null in the request.
         */
        public void setTrackId(int trackId) {
            this.trackId = String.valueOf(trackId);
        }

        public void setVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = String.valueOf(verticalAccuracy);
        }

        public String getAltitude() {
            return altitude;
        }

        public String getCourse() {
            return course;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }

        public String getHeading() {
            return heading;
        }

        public String getHorizontalAccuracy() {
            return horizontalAccuracy;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<Resource> getResourceList() {
            return resourceList;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTrackId() {
            return trackId;
        }

        public String getVerticalAccuracy() {
            return verticalAccuracy;
        }

        /**
         * Double.toString is used, so 12.0 is stored as "12.0", not "12", and very large values
         * take exponent form.
         */
        public void setAltitude(double altitude) {
            this.altitude = String.valueOf(altitude);
        }

        public void setCourse(double course) {
            this.course = String.valueOf(course);
        }

        /**
         * The long is kept as plain digits, for example 1234567890123 becomes "1234567890123".
         */
        public void setCreateTime(long createTime) {
            this.createTime = String.valueOf(createTime);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(double distance) {
            this.distance = String.valueOf(distance);
        }

        public void setHeading(double heading) {
            this.heading = String.valueOf(heading);
        }

        public void setHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = String.valueOf(horizontalAccuracy);
        }

        public void setLatitude(double latitude) {
            this.latitude = String.valueOf(latitude);
        }

        public void setLongitude(double longitude) {
            this.longitude = String.valueOf(longitude);
        }

        public void setResourceList(List<Resource> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * The int code becomes text, so 2 is stored as "2"; nothing here ties it to resourceList.
         */
        public void setResourceType(int resourceType) {
            this.resourceType = String.valueOf(resourceType);
        }

        public void setSpeed(double speed) {
            this.speed = String.valueOf(speed);
        }
    }
}
