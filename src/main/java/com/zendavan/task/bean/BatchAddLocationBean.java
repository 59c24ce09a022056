/*
 * Builds a signed batchAddLocation request holding two lists of location fixes: locationList and
 * correctLocationList. Both lists use the same LocationListBean type. The builder sets both lists
 * before the JSON is signed, so the sign covers both. LocationListBean takes numbers only through
 * its constructor and converts each one to text, while its setters take strings and store them as
 * given.
 */
package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

import java.util.List;

public class BatchAddLocationBean extends CommonBean {

    /**
     * The second argument goes to locationList and the third to correctLocationList. Swapping them
     * still compiles, since both have the same type. Neither list is checked, so null or empty
     * lists pass through unchanged.
     */
    public static BatchAddLocationBean buildBatchAddLocation(String phone, List<LocationListBean> locationListBeans, List<LocationListBean> correctLocationListBeans) {
        User user = new User(phone);
        BatchAddLocationBean batchAddLocationBean = new BatchAddLocationBean();
        batchAddLocationBean.setAct("batchAddLocation");
        batchAddLocationBean.setApp(App.getInstance());
        batchAddLocationBean.setUser(user);
        batchAddLocationBean.setLocationList(locationListBeans);
        batchAddLocationBean.setCorrectLocationList(correctLocationListBeans);
        batchAddLocationBean.setSign(SignUtils.sign(JsonUtils.toJson(batchAddLocationBean)));
        return batchAddLocationBean;
    }

    private List<LocationListBean> correctLocationList;
    private List<LocationListBean> locationList;

    public List<LocationListBean> getCorrectLocationList() {
        return correctLocationList;
    }

    public List<LocationListBean> getLocationList() {
        return locationList;
    }

    public void setCorrectLocationList(List<LocationListBean> correctLocationList) {
        this.correctLocationList = correctLocationList;
    }

    public void setLocationList(List<LocationListBean> locationList) {
        this.locationList = locationList;
    }

    /**
     * Declares no no-argument constructor, so every instance comes from the eight-argument one.
     */
    public static class LocationListBean {

        private String createTime;
        private String accuracy;
        private String altitude;
        private String bearing;
        private String longitude;
        private String latitude;
        private String speed;
        private String address;

        /**
         * The parameter order is createTime, latitude, longitude, altitude, accuracy, bearing,
         * speed, address, which differs from the field order. For example, latitude 30.5 and
         * longitude 120.25 are stored as "30.5" and "120.25". Only address is kept as given, so it
         * alone can be null; the numeric arguments always produce text.
         */
        public LocationListBean(long createTime, double latitude, double longitude, double altitude, double accuracy,
                                double bearing, double speed, String address) {
            this.createTime = String.valueOf(createTime);
            this.accuracy = String.valueOf(accuracy);
            this.altitude = String.valueOf(altitude);
            this.bearing = String.valueOf(bearing);
            this.longitude = String.valueOf(longitude);
            this.latitude = String.valueOf(latitude);
            this.speed = String.valueOf(speed);
            this.address = address;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public String getAddress() {
            return address;
        }

        public String getAltitude() {
            return altitude;
        }

        public String getBearing() {
            return bearing;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSpeed() {
            return speed;
        }

        /**
         * These setters take strings, so a value set here bypasses the constructor's double
         * formatting and can hold any text.
         */
        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public void setBearing(String bearing) {
            this.bearing = bearing;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

    }
}
