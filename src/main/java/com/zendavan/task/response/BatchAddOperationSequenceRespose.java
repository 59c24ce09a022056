package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

public class BatchAddOperationSequenceRespose extends BaseResponse {
    /**
     * Stays 0 unless the response sets it.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
