/*
 * Builds the signed request whose act is "batchAddTrack", carrying a list of tracks, each with its
 * own nested list of track points. createRequest is the entry point. It fills the inherited act,
 * app, user and sign fields and attaches the caller's list, computing the sign last over the JSON
 * of the request. TrackListBean and its nested TrackPointListBean only hold values. Their numeric
 * setters keep String.valueOf of the argument, so each scalar is held as a String. Callers fill
 * the track and point beans first and pass the finished list to createRequest.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

/**
 * Only the track list is declared here; the act, app, user and sign that travel with it are set
 * through inherited setters in createRequest.
 */
public class BatchAddTrackBean extends CommonBean {
    private List<TrackListBean> trackList;

    /**
     * Order matters here: every field is set before SignUtils.sign reads the JSON. The signature
     * therefore covers act, app, user and the list, and a field set after the sign step would be
     * sent but not covered by it.
     */
    public static BatchAddTrackBean createRequest(String phone, List<TrackListBean> trackListBeanList) {

        // The user is built from the phone alone; nothing here checks the phone for null or format
        // before it is signed into the request.
        User user = new User(phone);
        BatchAddTrackBean mRequest = new BatchAddTrackBean();
        mRequest.setAct("batchAddTrack");
        // The app part comes from App.getInstance() rather than from a parameter, so callers
        // cannot choose it per request.
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        // The list is stored by reference, not copied. An empty list is attached as it is, and a
        // null list leaves the field null.
        mRequest.setTrackList(trackListBeanList);
        // The sign is computed once from the JSON of the request as built so far, and none of the
        // setters refresh it. Changing the list or any of its beans after this call leaves a sign
        // that no longer matches the content.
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
     * One track to add. Most setters take an int, long or double and keep String.valueOf of it, so
     * setClimbSum(120) stores "120" and setDistance(3.5) stores "3.5". Fields never set stay null.
     */
    public static class TrackListBean {
        private String associatedId;
        private String averagePace;
        private String climbSum;
        private String createTime;
        private String declineSum;
        private String description;
        private String distance;
        private String duration;
        private String endCity;
        private String endLatitude;
        private String endLongitude;
        private String endName;
        private String endProvince;
        private String maxAltitude;
        private String maxSpeed;
        private String minAltitude;
        private String motionDuration;
        private String motionSpeed;
        private String restTime;
        private String speed;
        private String startCity;
        private String startLatitude;
        private String startLongitude;
        private String startName;
        private String startProvince;
        private String state;
        private String title;
        /**
         * Points nested inside this track; setTrackPointList keeps the caller's list reference
         * rather than a copy.
         */
        private List<TrackPointListBean> trackPointList;
        /**
         * Nothing here derives this from trackPointList, so it holds whatever count the caller
         * passes to setTrackPointListNumber, even if that differs from the list's size.
         */
        private String trackPointListNumber;
        private String trackPointListUrl;

        public String getTitle() {
            return title;
        }

        public List<TrackPointListBean> getTrackPointList() {
            return trackPointList;
        }

        public String getTrackPointListNumber() {
            return trackPointListNumber;
        }

        public String getTrackPointListUrl() {
            return trackPointListUrl;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        /**
         * A double goes through Double.toString. 5.25 becomes "5.25", but values of ten million or
         * more switch to exponent form, so 12345678.9 becomes "1.23456789E7", and NaN becomes
         * "NaN".
         */
        public void setAveragePace(double averagePace) {
            this.averagePace = String.valueOf(averagePace);
        }

        public void setClimbSum(int climbSum) {
            this.climbSum = String.valueOf(climbSum);
        }

        /**
         * A long is written as plain decimal digits with no unit or formatting added;
         * 1234567890123 is stored as "1234567890123".
         */
        public void setCreateTime(long createTime) {
            this.createTime = String.valueOf(createTime);
        }

        public void setDeclineSum(int declineSum) {
            this.declineSum = String.valueOf(declineSum);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(double distance) {
            this.distance = String.valueOf(distance);
        }

        public void setDuration(long duration) {
            this.duration = String.valueOf(duration);
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        /**
         * Coordinates keep full double precision as text with no rounding or range check. A
         * latitude of 31.2 is stored as "31.2", and out-of-range values pass through unchanged.
         */
        public void setEndLatitude(double endLatitude) {
            this.endLatitude = String.valueOf(endLatitude);
        }

        public void setEndLongitude(double endLongitude) {
            this.endLongitude = String.valueOf(endLongitude);
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        public void setMaxAltitude(double maxAltitude) {
            this.maxAltitude = String.valueOf(maxAltitude);
        }

        public void setMaxSpeed(double maxSpeed) {
            this.maxSpeed = String.valueOf(maxSpeed);
        }

        public void setMinAltitude(double minAltitude) {
            this.minAltitude = String.valueOf(minAltitude);
        }

        public void setMotionDuration(long motionDuration) {
            this.motionDuration = String.valueOf(motionDuration);
        }

        public void setMotionSpeed(double motionSpeed) {
            this.motionSpeed = String.valueOf(motionSpeed);
        }

        public void setRestTime(long restTime) {
            this.restTime = String.valueOf(restTime);
        }

        public void setSpeed(double speed) {
            this.speed = String.valueOf(speed);
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = String.valueOf(startLatitude);
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = String.valueOf(startLongitude);
        }

        public String getAveragePace() {
            return averagePace;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public String getClimbSum() {
            return climbSum;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The int state is stored as its decimal text, so 1 becomes "1"; no set of allowed values
         * is enforced here.
         */
        public void setState(int state) {
            this.state = String.valueOf(state);
        }

        public String getDeclineSum() {
            return declineSum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Replaces any earlier list. The reference is kept, so later edits to that list show up in
         * this bean and in any JSON built from it afterwards.
         */
        public void setTrackPointList(List<TrackPointListBean> trackPointList) {
            this.trackPointList = trackPointList;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Takes an int, but the getter returns text: 250 becomes "250".
         */
        public void setTrackPointListNumber(int trackPointListNumber) {
            this.trackPointListNumber = String.valueOf(trackPointListNumber);
        }

        public String getDuration() {
            return duration;
        }

        public void setTrackPointListUrl(String trackPointListUrl) {
            this.trackPointListUrl = trackPointListUrl;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndLatitude() {
            return endLatitude;
        }

        public String getEndLongitude() {
            return endLongitude;
        }

        public String getEndName() {
            return endName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public String getMaxAltitude() {
            return maxAltitude;
        }

        public String getMaxSpeed() {
            return maxSpeed;
        }

        public String getMinAltitude() {
            return minAltitude;
        }

        public String getMotionDuration() {
            return motionDuration;
        }

        public String getMotionSpeed() {
            return motionSpeed;
        }

        public String getRestTime() {
            return restTime;
        }

        public String getSpeed() {
            return speed;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getStartLatitude() {
            return startLatitude;
        }

        public String getStartLongitude() {
            return startLongitude;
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

        /**
         * A point nested under a track in this request. Unlike
         * BatchAddTrackPointBean.TrackPointListBean it has a state field and no trackId, and it is
         * reached only through its parent's trackPointList.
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
            /**
             * Resources are kept as the given list objects, not converted to text like the scalar
             * fields.
             */
            private List<Resource> resourceList;
            private String resourceType;
            private String speed;
            private String state;
            private String verticalAccuracy;

            /**
             * The int state becomes decimal text, so 0 is stored as "0" rather than left null.
             */
            public void setState(int state) {
                this.state = String.valueOf(state);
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

            public String getState() {
                return state;
            }

            public String getVerticalAccuracy() {
                return verticalAccuracy;
            }

            public void setAltitude(double altitude) {
                this.altitude = String.valueOf(altitude);
            }

            public void setCourse(double course) {
                this.course = String.valueOf(course);
            }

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
             * The resource type is an int code stored as text; nothing checks it against the
             * contents of resourceList.
             */
            public void setResourceType(int resourceType) {
                this.resourceType = String.valueOf(resourceType);
            }

            public void setSpeed(double speed) {
                this.speed = String.valueOf(speed);
            }
        }
    }
}
