/*
 * Builds the signed "batchDeleteTrackPoint" request, which carries the point ids as a plain list
 * of strings. createRequest sets act, app, user and the id list, then signs the JSON of the
 * result.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchDeleteTrackPointBean extends CommonBean {
    /**
     * Ids are sent as plain strings, not wrapped in item beans, and the caller's list is kept by
     * reference.
     */
    private List<String> idList;

    public static BatchDeleteTrackPointBean createRequest(String phone, List<String> idList) {

        User user = new User(phone);
        BatchDeleteTrackPointBean mRequest = new BatchDeleteTrackPointBean();
        mRequest.setAct("batchDeleteTrackPoint");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setIdList(idList);
        // The sign covers the id list as it stands at this moment.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
