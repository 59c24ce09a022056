/*
 * Holds a batch response: a list of ZenvoNorListBean records and a relogin value, on top of
 * whatever BaseResponse carries. Each record holds location readings, timestamps, descriptive text
 * and one ResourceBean, all as plain fields with getters and setters. ResourceBean is the only
 * part with logic. Its three selection getters choose among a local file, a thumbnail and a full
 * URL in different orders, and each falls back to an empty string.
 */
package com.zendavan.zenvonor.response;

import com.zendavan.commonlib.bean.BaseResponse;

import app.helper.MediaStoreFiles;
import app.helper.StringUtils;

import java.util.List;

public class BatchGetZenvoNorResponse extends BaseResponse{
    private List<ZenvoNorListBean> zenvoNorList;
    /**
     * Kept as a raw int; this class does not interpret its values.
     */
    private int relogin;

    public List<ZenvoNorListBean> getZenvoNorList() {
        return zenvoNorList;
    }

    public int getRelogin() {
        return relogin;
    }

    public void setZenvoNorList(List<ZenvoNorListBean> zenvoNorList) {
        this.zenvoNorList = zenvoNorList;
    }

    public void setRelogin(int relogin) {
        this.relogin = relogin;
    }

    /**
     * One record. The setters store values as given, including null strings, and only ResourceBean
     * derives anything from them.
     */
    public static class ZenvoNorListBean {
        private String address;
        private double altitude;
        private String associatedId;
        private String city;
        private int collectionFlag;
        private int course;
        /**
         * createTime, takeTime and updateTime are longs; this class sets or converts no unit.
         */
        private long createTime;
        private String desc;
        private int heading;
        private int horizontalAccuracy;
        private int id;
        private double latitude;
        private double longitude;
        private int parentId;
        private String phone;
        private String province;
        /**
         * Null until set; getResource returns it unchanged.
         */
        private ResourceBean resource;
        private int resourceType;
        private double speed;
        private int state;
        private long takeTime;
        private long updateTime;
        private double verticalAccuracy;

        /**
         * Setters do no validation or normalization.
         */
        public void setCity(String city) {
            this.city = city;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHeading(int heading) {
            this.heading = heading;
        }

        public void setHorizontalAccuracy(int horizontalAccuracy) {
            this.horizontalAccuracy = horizontalAccuracy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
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

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTakeTime(long takeTime) {
            this.takeTime = takeTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = verticalAccuracy;
        }

        /**
         * Getters return the stored fields unchanged.
         */
        public String getAddress() {
            return address;
        }

        public double getAltitude() {
            return altitude;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public String getCity() {
            return city;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public int getCourse() {
            return course;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public int getHeading() {
            return heading;
        }

        public int getHorizontalAccuracy() {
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

        public int getParentId() {
            return parentId;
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

        public int getResourceType() {
            return resourceType;
        }

        public double getSpeed() {
            return speed;
        }

        public int getState() {
            return state;
        }

        /**
         * Lists every field. String values are wrapped in single quotes, so a null string prints
         * as 'null', and the resource is printed through ResourceBean.toString.
         */
        @Override
        public String toString() {
            return "ZenvoNorListBean{" +
                    "address='" + address + '\'' +
                    ", altitude=" + altitude +
                    ", associatedId='" + associatedId + '\'' +
                    ", city='" + city + '\'' +
                    ", collectionFlag=" + collectionFlag +
                    ", course=" + course +
                    ", createTime=" + createTime +
                    ", desc='" + desc + '\'' +
                    ", heading=" + heading +
                    ", horizontalAccuracy=" + horizontalAccuracy +
                    ", id=" + id +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", parentId=" + parentId +
                    ", phone='" + phone + '\'' +
                    ", province='" + province + '\'' +
                    ", resource=" + resource +
                    ", speed=" + speed +
                    ", state=" + state +
                    ", takeTime=" + takeTime +
                    ", updateTime=" + updateTime +
                    ", verticalAccuracy=" + verticalAccuracy +
                    ", resourceType=" + resourceType +
                    '}';
        }

        public long getTakeTime() {
            return takeTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public double getVerticalAccuracy() {
            return verticalAccuracy;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        /**
         * Holds up to three locations for one media item. localUrl is checked through
         * MediaStoreFiles for an existing file; the two remote values are checked only for
         * emptiness.
         */
        public static class ResourceBean {
            private String thumbnailUrl;
            private String url;
            private String localUrl;

            /**
             * 有本地文件的情况下优先使用本地文件，其次缩略图，最后原图
             */
            public String getBestThumbnailUrl() {
                // Order: existing local file, then thumbnail, then full URL. Example: with no
                // local file, an empty thumbnailUrl and a set url, url is returned. With none
                // usable, the result is an empty string.
                if (MediaStoreFiles.isLocalFileExisting(localUrl))
                    return localUrl;
                else if (!StringUtils.isEmpty(thumbnailUrl))
                    return thumbnailUrl;
                else if (!StringUtils.isEmpty(url))
                    return url;
                else
                    return "";
            }

            /**
             * Unlike the other two getters, this one never returns thumbnailUrl: with no local
             * file and an empty url it gives an empty string, even when a thumbnail exists.
             */
            public String getLocalOrRemoteUrl() {
                if (MediaStoreFiles.isLocalFileExisting(localUrl))
                    return localUrl;
                else if (!StringUtils.isEmpty(url))
                    return url;
                else
                    return "";

            }

            /**
             * Returns the stored path without checking that the file exists.
             */
            public String getLocalUrl() {
                return localUrl;
            }

            /**
             * Same candidates as getBestThumbnailUrl, but the full URL comes before the thumbnail,
             * so the thumbnail is used only when url is empty.
             */
            public String getBestOriginalUrl() {
                if (MediaStoreFiles.isLocalFileExisting(localUrl))
                    return localUrl;
                else if (!StringUtils.isEmpty(url))
                    return url;
                else if (!StringUtils.isEmpty(thumbnailUrl))
                    return thumbnailUrl;
                else
                    return "";
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Once the file exists, setting localUrl changes what the three selection getters
             * return.
             */
            public void setLocalUrl(String localUrl) {
                this.localUrl = localUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * A null field prints as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "ResourceBean{" +
                        "thumbnailUrl='" + thumbnailUrl + '\'' +
                        ", url='" + url + '\'' +
                        ", localUrl='" + localUrl + '\'' +
                        '}';
            }
        }
    }
}
