/*
 * Builds the signed getRoadBookTrackList request for one page of results, carrying the page number
 * and page size as strings alongside the action, app and user.
 */
package com.zendavan.track.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class GetRoadBookTrackListBean extends CommonBean {
    private String limit;
    private String page;

    /**
     * The parameter order is page, then limit. Both are turned into strings before the JSON is
     * taken and signed, so page 2 and limit 20 become "2" and "20" inside the signed text; setting
     * either afterwards would leave the signature stale.
     */
    public static GetRoadBookTrackListBean createRequest(String phone, int page, int limit) {
        User user = new User(phone);

        GetRoadBookTrackListBean getRoadBookTrackListBean = new GetRoadBookTrackListBean();
        getRoadBookTrackListBean.setAct("getRoadBookTrackList");
        getRoadBookTrackListBean.setApp(App.getInstance());
        getRoadBookTrackListBean.setUser(user);
        getRoadBookTrackListBean.setPage(String.valueOf(page));
        getRoadBookTrackListBean.setLimit(String.valueOf(limit));
        String sign = JsonUtils.toJson(getRoadBookTrackListBean);
        getRoadBookTrackListBean.setSign(SignUtils.sign(sign));
        return getRoadBookTrackListBean;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
