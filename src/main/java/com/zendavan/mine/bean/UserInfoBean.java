/*
 * Builds the signed "updateUser" request for a profile edit. Unlike the CommonBean requests, it
 * declares its own act, app, sign and user fields. create copies the caller's values into a nested
 * UserBean and copies the picture's URLs into a ResourceBean. It then signs the JSON of the whole
 * object once every other field is set.
 */
package com.zendavan.mine.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.Token;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class UserInfoBean {
    private String act;
    private App app;
    private String sign;
    private UserBean user;
    private Token token;

    /**
     * resource must not be null, since its URLs are read before anything else. Phone, nickname,
     * signature and region names are stored as given, with no cleaning.
     */
    public static UserInfoBean create(String phone, String nickname, int gender, String sign, String provinceName, String cityName, Resource resource) {
        UserBean.ResourceBean resourceBean = new UserBean.ResourceBean();
        // The encoded form from getEncodedUrl is what goes into url.
        resourceBean.setUrl(resource.getEncodedUrl());
        resourceBean.setThumbnailUrl(resource.getThumbnailUrl());

        UserBean userBean = new UserBean();
        userBean.setPhone(phone);
        userBean.setNickname(nickname);
        userBean.setSex(gender);
        userBean.setSignature(sign);
        userBean.setProvince(provinceName);
        userBean.setCity(cityName);
        userBean.setResource(resourceBean);

        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAct("updateUser");
        userInfoBean.setApp(App.getInstance());
        userInfoBean.setUser(userBean);
        // Signing is the last step, so the signature covers only what is set at this point; token
        // is never set by create.
        userInfoBean.setSign(SignUtils.sign(JsonUtils.toJson(userInfoBean)));
        return userInfoBean;
    }

    public String getAct() {
        return act;
    }

    public App getApp() {
        return app;
    }

    public String getSign() {
        return sign;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Profile fields carried under user; every value, including sex, is held as a String.
     */
    public static class UserBean {

        private String nickname;
        private String province;
        private String signature;
        /**
         * setSex is the only way to set this: it turns the int gender into its decimal text, so
         * gender 1 is stored as "1".
         */
        private String sex;
        private String city;
        private String phone;
        private ResourceBean resource;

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

        public String getSex() {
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
            this.sex = String.valueOf(sex);
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * Picture references for the profile; create fills url and thumbnailUrl from a Resource.
         */
        public static class ResourceBean {

            private String url;
            private String thumbnailUrl;

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setThumbnailUrl(String thumbnail_url) {
                this.thumbnailUrl = thumbnail_url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
