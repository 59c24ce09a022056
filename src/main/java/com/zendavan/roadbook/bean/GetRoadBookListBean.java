/*
 * Builds the signed request for one page of road books of a given type. The factory sets the
 * inherited action, app and user fields, stores type, page and limit as strings, and signs the
 * JSON of the result last.
 */
package com.zendavan.roadbook.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetRoadBookListBean extends CommonBean{

    /**
     * Paging values are held as strings, so createListRequest with page 2 and limit 20 serializes
     * "2" and "20".
     */
    private String limit;
    private String page;
    private String type;

    public static GetRoadBookListBean createListRequest(String phone, int type, int page, int limit) {
        User user = new User(phone);
        GetRoadBookListBean request = new GetRoadBookListBean();
        request.setAct("getRoadBookList");
        request.setApp(App.getInstance());
        request.setUser(user);
        request.setType(String.valueOf(type));
        request.setPage(String.valueOf(page));
        request.setLimit(String.valueOf(limit));
        // The signature covers the serialized request
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
