/*
 * Builds the signed request for deleting ZenvoNor items by id. createRequest sets act, app, user
 * and the id-bean list, then signs the JSON of the whole request as the last step.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchDeleteZenvoNorBean extends CommonBean {
    private List<ZenvoNorListBean> zenvoNorList;

    public static BatchDeleteZenvoNorBean createRequest(String phone, List<BatchDeleteZenvoNorBean.ZenvoNorListBean> zenvoNorListBeanList) {

        User user = new User(phone);
        BatchDeleteZenvoNorBean mRequest = new BatchDeleteZenvoNorBean();
        // The act sent is "deleteZenvoNorList"; this string, not the class name, is what the
        // request carries.
        mRequest.setAct("deleteZenvoNorList");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setZenvoNorList(zenvoNorListBeanList);
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<ZenvoNorListBean> getZenvoNorList() {
        return zenvoNorList;
    }

    public void setZenvoNorList(List<ZenvoNorListBean> zenvoNorList) {
        this.zenvoNorList = zenvoNorList;
    }

    public static class ZenvoNorListBean {
        private String id;

        /**
         * The Long id goes through String.valueOf(Object), so 9L becomes "9", and null becomes the
         * text "null".
         */
        public ZenvoNorListBean(Long id) {
            this.id = String.valueOf(id);
        }

        public String getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = String.valueOf(id);
        }
    }
}
