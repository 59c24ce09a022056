/*
 * Holds the reply to a request for a single road-book track: a BaseResponse subclass with one
 * TrackBean, which nests an AuthorBean, which in turn nests a ResourceBean. The classes only store
 * values: each setter assigns its argument unchecked and each getter returns the stored value. So
 * a reply with no track leaves getTrack returning null, and unset numbers read as zero.
 */
package com.zendavan.track.response;

import com.zendavan.commonlib.bean.BaseResponse;

public class GetRoadBookTrackByIdResponse extends BaseResponse {

    /**
     * Null until setTrack is called, so callers must check it before reading any track field.
     */
    private TrackBean track;

    /**
     * Returns the stored TrackBean itself, so edits made through it change this response.
     */
    public TrackBean getTrack() {
        return track;
    }

    public void setTrack(TrackBean track) {
        this.track = track;
    }

    /**
     * The single track in this reply. It shares most fields with
     * BatchGetTrackResponse.TrackListBean but is its own class: it adds clientPlatform and count
     * and omits the pace, speed, altitude, climb, duration and rest statistics.
     */
    public static class TrackBean {

        private String associatedId;
        private AuthorBean author;
        private String authorPhone;
        /**
         * Kept as a raw int; this class gives it no named meaning.
         */
        private int clientPlatform;
        private int collectionFlag;
        /**
         * An int that only this track bean carries, not the batch one; it reads 0 when never set.
         */
        private int count;
        /**
         * createTime and updateTime are raw longs, with no conversion and no check on their order.
         */
        private long createTime;
        private String description;
        private double distance;
        private String endCity;
        /**
         * As with the batch bean, an unset start or end point reads as latitude 0.0 and longitude
         * 0.0.
         */
        private double endLatitude;
        private double endLongitude;
        private String endName;
        private String endProvince;
        /**
         * Separate from associatedId, which is a string; no code here relates the two.
         */
        private int id;
        /**
         * The track's phone, authorPhone and the author's own phone are three separate fields, and
         * nothing here keeps them equal.
         */
        private String phone;
        private String startCity;
        private double startLatitude;
        private double startLongitude;
        private String startName;
        private String startProvince;
        private int state;
        private String title;
        /**
         * The point count and the point list URL are set separately and never checked against each
         * other.
         */
        private int trackPointListNumber;
        private String trackPointListUrl;
        private long updateTime;

        /**
         * Setters come first and getters after. Each field has exactly one of each, and no setter
         * validates or copies its argument.
         */
        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setAuthorPhone(String authorPhone) {
            this.authorPhone = authorPhone;
        }

        public void setClientPlatform(int clientPlatform) {
            this.clientPlatform = clientPlatform;
        }

        /**
         * A raw int read back exactly as stored; no values are defined for it in this class.
         */
        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setCount(int count) {
            this.count = count;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrackPointListNumber(int trackPointListNumber) {
            this.trackPointListNumber = trackPointListNumber;
        }

        public void setTrackPointListUrl(String trackPointListUrl) {
            this.trackPointListUrl = trackPointListUrl;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getAuthorPhone() {
            return authorPhone;
        }

        public int getClientPlatform() {
            return clientPlatform;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public int getCount() {
            return count;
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

        public String getEndCity() {
            return endCity;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public String getEndName() {
            return endName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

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

        /**
         * Author of the track, with fewer fields than the batch reply's AuthorBean: no city,
         * province or signature.
         */
        public static class AuthorBean {

            private long createTime;
            private int id;
            private String nickname;
            private String phone;
            /**
             * Null unless set, so calling getResource().getUrl() without a check throws
             * NullPointerException when the author has no resource.
             */
            private ResourceBean resource;
            /**
             * Stored as a raw int, with no mapping to named values in this class.
             */
            private int sex;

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

            public ResourceBean getResource() {
                return resource;
            }

            public int getSex() {
                return sex;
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

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            /**
             * Holds a thumbnail URL and a URL as independent strings; either may be null.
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
