package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

public class UploadResourceResponse extends BaseResponse {

    /**
     * Null unless the response sets it. thumbnailUrl and url inside it can each be null too.
     */
    private ResourceBean resource;

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }


    public static class ResourceBean {
        private String thumbnailUrl;
        private String url;
        /** The file's path on the server (the avatar upload reads it). */
        private String path;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
