/*
 * Builds the signed "addFeedback" request. create wraps the phone in a User and cleans the text
 * into a FeedbackBean. It then attaches the app singleton and the action name, and signs the
 * object's JSON as the last step.
 */
package com.zendavan.mine.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;

import app.helper.JsonUtils;
import app.helper.SignUtils;
import app.helper.StringUtils;

public class Feedback extends CommonBean {
    private Feedback(){

    }

    private FeedbackBean feedback;

    /**
     * The signature is computed from the JSON after every other field is set, so a field changed
     * after create returns is not covered by it.
     */
    public static Feedback create(String phone, String content) {
        FeedbackBean feedbackBean = new FeedbackBean(content);
        com.zendavan.commonlib.bean.User testUser = new com.zendavan.commonlib.bean.User(phone);

        Feedback feedback = new Feedback();
        feedback.setApp(App.getInstance());
        feedback.setUser(testUser);
        feedback.setAct("addFeedback");
        feedback.setFeedback(feedbackBean);
        feedback.setSign(SignUtils.sign(JsonUtils.toJson(feedback)));
        return feedback;
    }

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    public static class FeedbackBean {

        private String content;

        /**
         * Only the constructor passes content through StringUtils.clean; setContent stores its
         * argument unchanged.
         */
        public FeedbackBean(String content) {
            this.content = StringUtils.clean(content);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
