/*
 * Builds a signed addEventList request that carries a list of events, each made of an associated
 * id, a type and a creation time, all kept as text. The builder sets act, app, user and the list
 * first, then turns the whole bean into JSON and signs it. The list must therefore be in place
 * before the sign is made. EventListBean.create turns the numeric type and time into strings.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class AddEventListBean extends CommonBean {

    /**
     * Every field set before the toJson call is part of the signed text. Moving setEventList after
     * setSign would leave the list outside the sign.
     */
    public static AddEventListBean buildAddEventList(String phone, List<EventListBean> eventListBeans) {
        User user = new User(phone);
        AddEventListBean addEventListBean = new AddEventListBean();
        addEventListBean.setAct("addEventList");
        addEventListBean.setApp(App.getInstance());
        addEventListBean.setUser(user);
        addEventListBean.setEventList(eventListBeans);
        addEventListBean.setSign(SignUtils.sign(JsonUtils.toJson(addEventListBean)));
        return addEventListBean;
    }

    private List<EventListBean> eventList;

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListBean> eventList) {
        this.eventList = eventList;
    }

    public static class EventListBean {
        private String associatedId;
        private String createTime;
        private String type;

        /**
         * For example, create("a1", 3, 123456789L) stores type "3" and createTime "123456789". The
         * integers keep their exact value as decimal digits.
         */
        public static EventListBean create(String associatedId, int type, long createTime) {
            EventListBean eventListBean = new EventListBean();
            eventListBean.setAssociatedId(associatedId);
            eventListBean.setType(String.valueOf(type));
            eventListBean.setCreateTime(String.valueOf(createTime));
            return eventListBean;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
