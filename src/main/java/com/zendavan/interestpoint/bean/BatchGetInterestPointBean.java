/*
 * Request body for fetching interest points in a batch: the common act, app, user and sign fields
 * plus a list of id wrappers. createBatchGetRequest fills every field for a single id, serializes
 * the bean to JSON, signs that JSON and then stores the sign. The sign covers the fields as they
 * were when it was computed, so fields changed after the call would no longer match it.
 */
package com.zendavan.interestpoint.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchGetInterestPointBean extends CommonBean {
    private List<InterestPointListBean> interestPointList;

    public List<InterestPointListBean> getInterestPointList() {
        return interestPointList;
    }

    public void setInterestPointList(List<InterestPointListBean> interestPointList) {
        this.interestPointList = interestPointList;
    }


    public static BatchGetInterestPointBean createBatchGetRequest(String phone, int id) {
        User user = new User(phone);

        //构造ids
        List<InterestPointListBean> list = new ArrayList<InterestPointListBean>();
        //可添加上多个id
        InterestPointListBean interestPointListBean = new InterestPointListBean();
        // The int id is sent as its decimal string, for example 42 becomes "42".
        interestPointListBean.setId(String.valueOf(id));
        list.add(interestPointListBean);

        BatchGetInterestPointBean batchGetInterestPointBean = new BatchGetInterestPointBean();
        batchGetInterestPointBean.setAct("batchGetInterestPoint");
        batchGetInterestPointBean.setApp(App.getInstance());
        batchGetInterestPointBean.setUser(user);
        batchGetInterestPointBean.setInterestPointList(list);
        //json转义
        String json = JsonUtils.toJson(batchGetInterestPointBean);
        //获取sign
        String sign = SignUtils.sign(json);
        //将sign设置进BatchGetInterestPointBean中的sign;
        batchGetInterestPointBean.setSign(sign);

        return batchGetInterestPointBean;
    }


    /**
     * Wraps one id string so each entry in interestPointList is an object carrying an id field.
     */
    public static class InterestPointListBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
