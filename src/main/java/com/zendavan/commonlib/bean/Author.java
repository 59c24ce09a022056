/*
 * Holds an author's nickname, phone and picture resource as plain fields with no validation; unset
 * fields read as null.
 */
package com.zendavan.commonlib.bean;

public class Author {

    private String nickname;
    private String phone;
    /**
     * Stays null until setResource is called, so callers must check it before reading the URLs.
     */
    private ResourceBean resource;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public ResourceBean getResource() {
        return resource;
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

    /**
     * Nested resource holding a thumbnail URL and a full URL, both plain strings filled through
     * setters.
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
