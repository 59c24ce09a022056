/*
 * Holds one recorded point of a track as plain mutable data: position, accuracy, motion values, a
 * time value and attached media, each with its own getter and setter. Nothing is computed or
 * validated, and every field starts at 0 or null until its setter runs.
 */
package com.zendavan.commonlib.bean;

import java.util.List;

public class TrackPointBean {
    private double altitude;  //高度
    private double course;  //航向角
    private long createTime;  //定位时间
    private String description; //轨迹点内容
    private double distance;  //距离
    private double heading; //方向角
    private double horizontalAccuracy;  //水平精度
    private int id;  //轨迹点ID
    private double latitude;  //纬度
    private double longitude;  //经度
    /**
     * Null until setResourceList runs; the setter keeps the caller's list reference and
     * getResourceList returns that same list, so changes made through either side are shared.
     */
    private List<Resource> resourceList;  //媒体资源列表
    private int resourceType; //轨迹点图片展示类型
    private double speed; // 速度
    /**
     * Raw int with no range check; getState returns exactly what setState stored.
     */
    private int state; //移动状态
    /**
     * Holds the owning track's id as an int, the same type as TrackBean's id, but nothing here
     * checks that such a track exists or that this point sits in that track's list.
     */
    private int trackId;  //轨迹ID
    private double verticalAccuracy; //垂直精度

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getCourse() {
        return course;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public double getHeading() {
        return heading;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    public int getResourceType() {
        return resourceType;
    }

    public double getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public int getTrackId() {
        return trackId;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
