/*
 * Builds a signed batchAddZenvoNor request holding a list of ZenvoNorListBean items. Each item
 * carries a position with accuracy and motion values, a single Resource, a parent id, an
 * associated id, and descriptive text. Every item field except resource is kept as a String.
 * Numeric setters convert their argument with String.valueOf, so the matching getters return text.
 * The builder fills the outer bean and then signs its JSON.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchAddZenvoNorBean extends CommonBean {

    /**
     * Builds a signed batchAddZenvoNor request. The sign is taken over the JSON of the bean
     * once all fields are set. Fields changed later, and edits to the shared list, are not covered
     * by it.
     */
    public static BatchAddZenvoNorBean buildBatchAddZenvoNor(String phone, List<ZenvoNorListBean> zenvoNorListBeans) {
        // A new User is made from the phone on every call, and the phone is never checked for null
        // or format.
        User user = new User(phone);
        BatchAddZenvoNorBean batchAddZenvoNorBean = new BatchAddZenvoNorBean();
        batchAddZenvoNorBean.setAct("batchAddZenvoNor");
        batchAddZenvoNorBean.setApp(App.getInstance());
        batchAddZenvoNorBean.setUser(user);
        batchAddZenvoNorBean.setZenvoNorList(zenvoNorListBeans);
        batchAddZenvoNorBean.setSign(SignUtils.sign(JsonUtils.toJson(batchAddZenvoNorBean)));
        return batchAddZenvoNorBean;
    }

    private List<ZenvoNorListBean> zenvoNorList;

    public List<ZenvoNorListBean> getZenvoNorList() {
        return zenvoNorList;
    }

    public void setZenvoNorList(List<ZenvoNorListBean> zenvoNorList) {
        this.zenvoNorList = zenvoNorList;
    }


    /**
     * Has no factory or constructor arguments, so callers fill it field by field, and any field
     * never set stays null. Compared with the interest point item, it holds one Resource instead
     * of a list, and adds exif, parentId and takeTime. It also uses desc where that item uses
     * description.
     */
    public static class ZenvoNorListBean {
        private String address;
        private String altitude;
        private String associatedId;
        private String city;
        private String course;
        private String createTime;
        private String desc;
        private String exif;
        private String heading;
        private String horizontalAccuracy;
        private String latitude;
        private String longitude;
        private String parentId;
        private String province;
        /**
         * Kept as an object rather than text, so it is the one nested structure inside an item.
         */
        private Resource resource;
        private String resourceType;
        private String speed;
        private String state;
        private String takeTime;
        private String verticalAccuracy;

        /**
         * desc and exif are stored as given. exif arrives as a ready-made string, so its layout is
         * whatever the caller builds.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExif(String exif) {
            this.exif = exif;
        }

        /**
         * Doubles become text through String.valueOf, so 45 gives "45.0" and 0.0002 gives
         * "2.0E-4".
         */
        public void setHeading(double heading) {
            this.heading = String.valueOf(heading);
        }

        public void setHorizontalAccuracy(double horizontalAccuracy) {
            this.horizontalAccuracy = String.valueOf(horizontalAccuracy);
        }

        public void setLatitude(double latitude) {
            this.latitude = String.valueOf(latitude);
        }

        public void setLongitude(double longitude) {
            this.longitude = String.valueOf(longitude);
        }

        /**
         * parentId takes an int while associatedId takes a String, so a parent id beyond
         * Integer.MAX_VALUE can't be set. For example, 7 becomes "7".
         */
        public void setParentId(int parentId) {
            this.parentId = String.valueOf(parentId);
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setResource(Resource resource) {
            this.resource = resource;
        }

        /**
         * resourceType and state are ints stored as text, and no range is checked.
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

        /**
         * takeTime and createTime are both longs turned into digits, so 123456789L gives
         * "123456789". Nothing compares or orders the two.
         */
        public void setTakeTime(long takeTime) {
            this.takeTime = String.valueOf(takeTime);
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

        public String getCourse() {
            return course;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public String getExif() {
            return exif;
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

        public String getParentId() {
            return parentId;
        }

        public String getProvince() {
            return province;
        }

        public Resource getResource() {
            return resource;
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

        public String getTakeTime() {
            return takeTime;
        }

        public String getVerticalAccuracy() {
            return verticalAccuracy;
        }

        /**
         * address, city and province are stored exactly as passed, null included, unlike the
         * numeric fields, which always hold text once set.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Uses the same double-to-text rule as the other numeric setters, so 0 becomes "0.0".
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

        public void setCourse(double course) {
            this.course = String.valueOf(course);
        }

        public void setCreateTime(long createTime) {
            this.createTime = String.valueOf(createTime);
        }

    }
}
