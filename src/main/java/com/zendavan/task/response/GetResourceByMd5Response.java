package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

/**
 * Reply to getResourceByMd5. resource is null unless the response sets it, and state is 0 when
 * absent, so check both before reading the urls.
 */
public class GetResourceByMd5Response extends BaseResponse {
    private ResourceBean resource;
    private int state;
    public ResourceBean getResource() {
        return resource;
    }

    public int getState() {
        return state;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }


    public void setState(int state) {
        this.state = state;
    }


    /**
     * A separate type from UploadResourceResponse.ResourceBean, even though the fields are the
     * same.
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
