package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

public class UploadTrackPointListResponse extends BaseResponse {

    /**
     * Null unless the response sets it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
