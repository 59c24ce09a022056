package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * Reply to a getMarkedTrackPointList request. trackPointList is null unless the response sets it,
 * so check it before iterating.
 */
public class GetMarkedTrackPointListResponse extends BaseResponse {
    private List<TrackPointListBean> trackPointList;

    public List<TrackPointListBean> getTrackPointList() {
        return trackPointList;
    }

    public void setTrackPointList(List<TrackPointListBean> trackPointList) {
        this.trackPointList = trackPointList;
    }

    /**
     * One marked point. Numeric fields keep the Java defaults of 0 or 0.0 when absent, which
     * cannot be told apart from a real zero. description stays null when absent.
     */
    public static class TrackPointListBean {
        private double altitude;
        private double course;
        /**
         * createTime and updateTime are longs, so values beyond the int range fit.
         */
        private long createTime;
        private String description;
        private double distance;
        private double heading;
        private double horizontalAccuracy;
        private int id;
        private double latitude;
        private double longitude;
        /**
         * Null unless set. One point can carry several resources, each with its own url and
         * thumbnail.
         */
        private List<ResourceListBean> resourceList;
        /**
         * resourceType and state are passed through as plain numbers; nothing in this class gives
         * them a meaning.
         */
        private int resourceType;
        private double speed;
        private int state;
        private int trackId;
        private long updateTime;
        private double verticalAccuracy;

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTrackId(int trackId) {
            this.trackId = trackId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
        }

        public double getAltitude() {
            return altitude;
        }

        public double getCourse() {
            return course;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public double getDistance() {
            return distance;
        }

        public double getHeading() {
            return heading;
        }

        public double getHorizontalAccuracy() {
            return horizontalAccuracy;
        }

        public int getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public int getResourceType() {
            return resourceType;
        }

        public double getSpeed() {
            return speed;
        }

        public int getState() {
            return state;
        }

        public int getTrackId() {
            return trackId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public double getVerticalAccuracy() {
            return verticalAccuracy;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setCourse(double course) {
            this.course = course;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setHeading(double heading) {
            this.heading = heading;
        }

        public void setHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }


        /**
         * Has the same two fields as the resource beans of the other responses, but is a separate
         * type. Values have to be copied across rather than shared.
         */
        public static class ResourceListBean {
            private String thumbnailUrl;
            private String url;

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
