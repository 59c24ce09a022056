/*
 * Builds the signed searchRoadBookTrack request for a keyword search paged by page and limit,
 * setting the action, app and user the same way as the other request beans.
 */
package com.zendavan.track.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;
import app.helper.StringUtils;

public class SearchRoadBookTrackBean extends CommonBean {
    private String keywords;
    private String limit;
    private String page;

    public static SearchRoadBookTrackBean createRequest(String phone, String keywords, int page, int limit) {
        User user = new User(phone);

        SearchRoadBookTrackBean searchRoadBookTrackBean = new SearchRoadBookTrackBean();
        searchRoadBookTrackBean.setAct("searchRoadBookTrack");
        searchRoadBookTrackBean.setApp(App.getInstance());
        searchRoadBookTrackBean.setUser(user);
        // The keywords pass through StringUtils.encode before signing, so both the signature and
        // the sent field use the encoded text rather than the raw input.
        searchRoadBookTrackBean.setKeywords(StringUtils.encode(keywords));
        searchRoadBookTrackBean.setPage(String.valueOf(page));
        searchRoadBookTrackBean.setLimit(String.valueOf(limit));
        // Signing comes last so that the encoded keywords, page and limit are all inside the JSON
        // that is signed.
        String sign = JsonUtils.toJson(searchRoadBookTrackBean);
        searchRoadBookTrackBean.setSign(SignUtils.sign(sign));
        return searchRoadBookTrackBean;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
