/*
 * Builds the signed "batchUpdateInterestPoint" request, carrying a list of interest points that
 * each name their target by id and hold the new values. createRequest sets act, app and user,
 * attaches the list and signs the JSON last. The item bean keeps ids and codes as Strings, and
 * fields left unset stay null.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchUpdateInterestPointBean extends CommonBean {
    private List<InterestPointListBean> interestPointList;

    public static BatchUpdateInterestPointBean createRequest(String phone, List<BatchUpdateInterestPointBean.InterestPointListBean> interestPointListBeanList) {

        User user = new User(phone);
        BatchUpdateInterestPointBean mRequest = new BatchUpdateInterestPointBean();
        mRequest.setAct("batchUpdateInterestPoint");
        mRequest.setApp(App.getInstance());
        mRequest.setUser(user);
        mRequest.setInterestPointList(interestPointListBeanList);
        // The signature is taken here over the full request, so the item beans must already hold
        // their final values.
        mRequest.setSign(SignUtils.sign(JsonUtils.toJson(mRequest)));

        return mRequest;
    }

    public List<InterestPointListBean> getInterestPointList() {
        return interestPointList;
    }

    public void setInterestPointList(List<InterestPointListBean> interestPointList) {
        this.interestPointList = interestPointList;
    }

    /**
     * Update entry for one interest point. Text fields are stored as given, while the int setters
     * for id, resourceType, state and type store String.valueOf of the argument.
     */
    public static class InterestPointListBean {
        private String address;
        private String contactNumber;
        private String description;
        private String id;
        private List<Resource> resourceList;
        private String resourceType;
        private String state;
        private String title;
        private String type;

        public String getAddress() {
            return address;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public List<Resource> getResourceList() {
            return resourceList;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * The id is an int here, so 123 becomes "123"; the delete bean for interest points takes a
         * Long instead.
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }

        public void setResourceList(List<Resource> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * The int code becomes text, so 1 is stored as "1", independent of what resourceList
         * holds.
         */
        public void setResourceType(int resourceType) {
            this.resourceType = String.valueOf(resourceType);
        }

        /**
         * The state is stored as decimal text, so 0 becomes "0"; no allowed range is checked.
         */
        public void setState(int state) {
            this.state = String.valueOf(state);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The type is an int code kept as text, so 3 becomes "3".
         */
        public void setType(int type) {
            this.type = String.valueOf(type);
        }
    }
}
