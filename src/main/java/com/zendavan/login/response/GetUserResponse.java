/*
 * Holds a user-profile result: eight integer counters at the top level plus a nested UserBean with
 * profile text and a ResourceBean of two URL strings. The classes only store and return what their
 * setters receive. Counters that are never set read as 0, and the user, its resource and any
 * string may be null. Reading an image URL therefore takes two null checks, first getUser() and
 * then getResource().
 */
package com.zendavan.login.response;

import com.zendavan.commonlib.bean.BaseResponse;

/**
 * @Desc: 用户信息返回
 */
public class GetUserResponse extends BaseResponse {

    /**
     * All counters are plain ints with no check against negative values. An absent count and a
     * real count of zero both read as 0.
     */
    private int dynamicNumber;
    private int fansNumber;
    private int followNumber;
    private int interestPointNumber;
    private int zenvoNorNumber;
    private int roadBookCollectNumber;
    private int trackNumber;
    private int travelsNumber;
    /**
     * Null until setUser runs. The counters above stay readable even when no user object is
     * present.
     */
    private UserBean user;

    public int getDynamicNumber() {
        return dynamicNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public int getInterestPointNumber() {
        return interestPointNumber;
    }

    public int getZenvoNorNumber() {
        return zenvoNorNumber;
    }

    public int getRoadBookCollectNumber() {
        return roadBookCollectNumber;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public int getTravelsNumber() {
        return travelsNumber;
    }

    public UserBean getUser() {
        return user;
    }

    public void setDynamicNumber(int dynamicNumber) {
        this.dynamicNumber = dynamicNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public void setInterestPointNumber(int interestPointNumber) {
        this.interestPointNumber = interestPointNumber;
    }

    public void setZenvoNorNumber(int zenvoNorNumber) {
        this.zenvoNorNumber = zenvoNorNumber;
    }

    public void setRoadBookCollectNumber(int roadBookCollectNumber) {
        this.roadBookCollectNumber = roadBookCollectNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public void setTravelsNumber(int travelsNumber) {
        this.travelsNumber = travelsNumber;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String city;
        private String nickname;
        /**
         * The phone string is stored exactly as received, with no formatting or validation.
         */
        private String phone;
        private String province;
        private ResourceBean resource;
        /**
         * sex is an int, and this class maps it to no labels. When unset it reads as 0, the same
         * as an explicitly sent 0.
         */
        private int sex;
        private String signature;

        public String getCity() {
            return city;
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
         * thumbnailUrl and url are independent strings, and neither is derived from the other, so
         * one can be set while the other is null.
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
