/*
 * Builds the signed "batchDeleteInterestPoint" request, whose list holds only the ids of the
 * interest points to remove. createRequest sets act, app, user and the list, then signs the JSON
 * of the finished request.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchDeleteInterestPointBean extends CommonBean {
    private List<InterestPointListBean> interestPointList;

    public static BatchDeleteInterestPointBean createRequest(String phone, List<BatchDeleteInterestPointBean.InterestPointListBean> interestPointListBeanList) {

        User user = new User(phone);
        BatchDeleteInterestPointBean mRequest = new BatchDeleteInterestPointBean();
        mRequest.setAct("batchDeleteInterestPoint");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        // Attached before signing so the ids are covered by the signature.
        mRequest.setInterestPointList(interestPointListBeanList);
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<InterestPointListBean> getInterestPointList() {
        return interestPointList;
    }

    public void setInterestPointList(List<InterestPointListBean> interestPointList) {
        this.interestPointList = interestPointList;
    }

    public static class InterestPointListBean {
        private String id;

        /**
         * The Long id is turned to text through String.valueOf(Object). 7L becomes "7", and a null
         * id becomes the four-letter string "null" rather than a null field.
         */
        public InterestPointListBean(Long id) {
            this.id = String.valueOf(id);
        }

        public String getId() {
            return id;
        }

        /**
         * Same conversion as the constructor, so passing null stores "null".
         */
        public void setId(Long id) {
            this.id = String.valueOf(id);
        }
    }
}
