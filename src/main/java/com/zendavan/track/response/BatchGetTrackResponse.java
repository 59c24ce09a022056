/*
 * Holds the result of a batch track query: a BaseResponse subclass carrying an int relogin value
 * and a list of TrackListBean records. Each TrackListBean describes one track, with start and end
 * place names and coordinates, route statistics, a nested AuthorBean, and a URL and count for its
 * point list. AuthorBean in turn nests a ResourceBean with two URL strings. All four classes are
 * plain mutable holders: setters store values unchecked and getters return them as stored, so
 * unset references read as null and unset numbers as zero.
 */
package com.zendavan.track.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

public class BatchGetTrackResponse extends BaseResponse {

    /**
     * Kept as a raw int and never interpreted in this class; it reads 0 until setRelogin is
     * called.
     */
    private int relogin;
    /**
     * Stays null, not an empty list, until setTrackList is called, so callers iterating it must
     * check for null first.
     */
    private List<TrackListBean> trackList;

    public int getRelogin() {
        return relogin;
    }

    public void setRelogin(int relogin) {
        this.relogin = relogin;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by every
     * later caller of getTrackList.
     */
    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    /**
     * Stores the caller's list reference as given, including null; later changes the caller makes
     * to that list show through this response.
     */
    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }

    /**
     * One track record in the batch. It is a separate class from
     * GetRoadBookTrackByIdResponse.TrackBean despite the shared fields, so values must be copied
     * field by field to move between them. It adds pace, climb, decline, altitude, speed,
     * duration, rest and number fields that TrackBean lacks, and lacks TrackBean's clientPlatform
     * and count.
     */
    public static class TrackListBean {

        /**
         * A string identifier kept apart from the numeric id below; nothing in this class links
         * the two.
         */
        private String associatedId;
        /**
         * Null when no author was set; getAuthor returns the same nested object, not a copy.
         */
        private AuthorBean author;
        private String authorPhone;
        private double averagePace;
        private int climbSum;
        private int collectionFlag;
        /**
         * createTime and updateTime are raw long values with no conversion here, and nothing
         * checks that updateTime is not earlier than createTime.
         */
        private long createTime;
        private int declineSum;
        private String description;
        private double distance;
        private int duration;
        private String endCity;
        /**
         * Coordinates are stored as separate latitude and longitude doubles. An unset pair reads
         * as 0.0 and 0.0, which this class alone cannot tell apart from a real point at that
         * position.
         */
        private double endLatitude;
        private double endLongitude;
        private String endName;
        private String endProvince;
        /**
         * Defaults to 0, so an id of 0 may mean the value was never set.
         */
        private int id;
        private double maxAltitude;
        private double maxSpeed;
        private double minAltitude;
        private int motionDuration;
        private double motionSpeed;
        private int number;
        private String phone;
        private int restTime;
        private double speed;
        private String startCity;
        private double startLatitude;
        private double startLongitude;
        private String startName;
        private String startProvince;
        private int state;
        private String title;
        /**
         * trackPointListNumber and trackPointListUrl are set independently, and nothing in this
         * class keeps the count in step with what the URL points to.
         */
        private int trackPointListNumber;
        private String trackPointListUrl;
        private long updateTime;

        /**
         * Getters and setters are interleaved rather than paired. Every field declared above has
         * exactly one of each, and neither side validates its value.
         */
        public String getStartCity() {
            return startCity;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public String getStartName() {
            return startName;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public int getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public int getTrackPointListNumber() {
            return trackPointListNumber;
        }

        public String getTrackPointListUrl() {
            return trackPointListUrl;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setAuthorPhone(String authorPhone) {
            this.authorPhone = authorPhone;
        }

        public void setAveragePace(double averagePace) {
            this.averagePace = averagePace;
        }

        public void setClimbSum(int climbSum) {
            this.climbSum = climbSum;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeclineSum(int declineSum) {
            this.declineSum = declineSum;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndLatitude(double endLatitude) {
            this.endLatitude = endLatitude;
        }

        public void setEndLongitude(double endLongitude) {
            this.endLongitude = endLongitude;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setMaxAltitude(double maxAltitude) {
            this.maxAltitude = maxAltitude;
        }

        public String getAuthorPhone() {
            return authorPhone;
        }

        public void setMaxSpeed(double maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public double getAveragePace() {
            return averagePace;
        }

        public void setMinAltitude(double minAltitude) {
            this.minAltitude = minAltitude;
        }

        public int getClimbSum() {
            return climbSum;
        }

        public void setMotionDuration(int motionDuration) {
            this.motionDuration = motionDuration;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public void setMotionSpeed(double motionSpeed) {
            this.motionSpeed = motionSpeed;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getDeclineSum() {
            return declineSum;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDescription() {
            return description;
        }

        public void setRestTime(int restTime) {
            this.restTime = restTime;
        }

        public double getDistance() {
            return distance;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getDuration() {
            return duration;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public String getEndName() {
            return endName;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getId() {
            return id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMaxAltitude() {
            return maxAltitude;
        }

        public void setTrackPointListNumber(int trackPointListNumber) {
            this.trackPointListNumber = trackPointListNumber;
        }

        public double getMaxSpeed() {
            return maxSpeed;
        }

        public void setTrackPointListUrl(String trackPointListUrl) {
            this.trackPointListUrl = trackPointListUrl;
        }

        public double getMinAltitude() {
            return minAltitude;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getMotionDuration() {
            return motionDuration;
        }

        public double getMotionSpeed() {
            return motionSpeed;
        }

        public int getNumber() {
            return number;
        }

        public String getPhone() {
            return phone;
        }

        public int getRestTime() {
            return restTime;
        }

        public double getSpeed() {
            return speed;
        }

        /**
         * Author details for a track record. It is also a distinct class from the AuthorBean
         * nested in GetRoadBookTrackByIdResponse, which has no city, province or signature fields.
         */
        public static class AuthorBean {

            private String city;
            private long createTime;
            private int id;
            private String nickname;
            private String phone;
            private String province;
            /**
             * Null unless setResource is called; callers reading image URLs must check it before
             * calling getThumbnailUrl or getUrl.
             */
            private ResourceBean resource;
            /**
             * Stored as a raw int, with no mapping to named values in this class.
             */
            private int sex;
            private String signature;

            public String getCity() {
                return city;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public int getSex() {
                return sex;
            }

            public String getSignature() {
                return signature;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            /**
             * Two independent URL strings. Neither is required, and either may be null while the
             * other is set.
             */
            public static class ResourceBean {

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
}
