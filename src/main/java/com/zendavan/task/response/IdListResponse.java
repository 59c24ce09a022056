package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

public class IdListResponse extends BaseResponse {

    /**
     * Null unless the response sets it. It may also be empty.
     */
    private List<Integer> idList;

    public List<Integer> getIdList() {
        return idList;
    }

    public void setIdList(List<Integer> idList) {
        this.idList = idList;
    }
}
