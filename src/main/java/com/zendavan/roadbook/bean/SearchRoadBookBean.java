/*
 * Builds the signed keyword search request for road books. The factory fills the inherited action,
 * app and user fields, stores the encoded keywords with page and limit as strings, and signs the
 * JSON of the result.
 */
package com.zendavan.roadbook.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;
import app.helper.StringUtils;

public class SearchRoadBookBean extends CommonBean {

    private String keywords;
    private String limit;
    private String page;

    public static SearchRoadBookBean createSearchRequest(String phone, String keywords, int page, int limit) {
        User user = new User(phone);
        SearchRoadBookBean request = new SearchRoadBookBean();
        request.setAct("searchRoadBook");
        request.setApp(App.getInstance());
        request.setUser(user);
        // Keywords are stored after StringUtils.encode, so the getter returns the encoded form,
        // and that form, not the raw text, is what gets signed.
        request.setKeywords(StringUtils.encode(keywords));
        request.setPage(String.valueOf(page));
        request.setLimit(String.valueOf(limit));
        // The signature covers the serialized request
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

}
