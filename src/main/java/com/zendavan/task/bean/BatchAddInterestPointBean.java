/*
 * Builds a signed batchAddInterestPoint request that carries a list of points of interest. Each
 * InterestPointListBean keeps every field except resourceList as a String. Setters that take a
 * number convert it with String.valueOf on the way in, so a numeric setter and its getter differ
 * in type, and a value read out can't be passed straight back in. The static builder fills act,
 * app, user and the list, then signs the bean's JSON as its last step.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchAddInterestPointBean extends CommonBean {

    /**
     * The sign is computed from the JSON only after the list is attached. Setting anything
     * afterwards leaves it outside the signed text.
     */
    public static BatchAddInterestPointBean buildBatchAddInterestPoint(String phone, List<InterestPointListBean> interestPointListBeans) {
        User user = new User(phone);
        BatchAddInterestPointBean batchAddInterestPointBean = new BatchAddInterestPointBean();
        batchAddInterestPointBean.setAct("batchAddInterestPoint");
        batchAddInterestPointBean.setApp(App.getInstance());
        batchAddInterestPointBean.setUser(user);
        batchAddInterestPointBean.setInterestPointList(interestPointListBeans);
        batchAddInterestPointBean.setSign(SignUtils.sign(JsonUtils.toJson(batchAddInterestPointBean)));
        return batchAddInterestPointBean;
    }

    private List<InterestPointListBean> interestPointList;

    public List<InterestPointListBean> getInterestPointList() {
        return interestPointList;
    }

    public void setInterestPointList(List<InterestPointListBean> interestPointList) {
        this.interestPointList = interestPointList;
    }


    /**
     * Has no factory. Callers fill each field through its own setter, and any field never set
     * stays null.
     */
    public static class InterestPointListBean {

        private String address;
        private String altitude;
        private String associatedId;
        private String city;
        private String contactNumber;
        private String course;
        private String createTime;
        private String description;
        private String heading;
        private String horizontalAccuracy;
        private String latitude;
        private String longitude;
        private String province;
        private List<Resource> resourceList;
        private String resourceType;
        private String speed;
        private String state;
        private String title;
        private String type;
        private String verticalAccuracy;

        /**
         * A long becomes plain digits with no floating step in between, so 123456789L is stored as
         * "123456789".
         */
        public void setCreateTime(long createTime) {
            this.createTime = String.valueOf(createTime);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Heading, course, speed and both accuracies all go through String.valueOf(double). A
         * value of 90 becomes "90.0", and values under 0.001 take exponent form, such as "5.0E-4".
         */
        public void setHeading(double heading) {
            this.heading = String.valueOf(heading);
        }

        public void setHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = String.valueOf(horizontalAccuracy);
        }

        /**
         * Because this setter takes a double, a caller can't hand over a preformatted coordinate.
         * The text always follows Java's double formatting, so 31.2304 stays "31.2304".
         */
        public void setLatitude(double latitude) {
            this.latitude = String.valueOf(latitude);
        }

        public void setLongitude(double longitude) {
            this.longitude = String.valueOf(longitude);
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Stores the caller's list itself. Changes made to that list later show up in this bean
         * and in any JSON made from it afterwards.
         */
        public void setResourceList(List<Resource> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * resourceType, state and type are ints turned into text, so 2 becomes "2". No range is
         * checked.
         */
        public void setResourceType(int resourceType) {
            this.resourceType = String.valueOf(resourceType);
        }

        public void setSpeed(double speed) {
            this.speed = String.valueOf(speed);
        }

        public void setState(int state) {
            this.state = String.valueOf(state);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = String.valueOf(type);
        }

        public void setVerticalAccuracy(double verticalAccuracy) {
            this.verticalAccuracy = String.valueOf(verticalAccuracy);
        }

        public String getAddress() {
            return address;
        }

        public String getAltitude() {
            return altitude;
        }

        public String getAssociatedId() {
            return associatedId;
        }

        public String getCity() {
            return city;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getCourse() {
            return course;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getHeading() {
            return heading;
        }

        public String getHorizontalAccuracy() {
            return horizontalAccuracy;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public List<Resource> getResourceList() {
            return resourceList;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getSpeed() {
            return speed;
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

        public String getVerticalAccuracy() {
            return verticalAccuracy;
        }

        /**
         * Unlike the numeric setters, the address, city, contact number, province, title and
         * description setters store exactly what is passed, including null.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Uses the same conversion as the other double setters, so 0 becomes "0.0", not "0".
         */
        public void setAltitude(double altitude) {
            this.altitude = String.valueOf(altitude);
        }

        public void setAssociatedId(String associatedId) {
            this.associatedId = associatedId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setCourse(double course) {
            this.course = String.valueOf(course);
        }
    }
}
