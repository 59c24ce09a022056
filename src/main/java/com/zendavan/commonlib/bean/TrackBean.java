/*
 * Holds one recorded track as plain mutable data: summary statistics, start and end place details,
 * and the points of the route, each field read and written through its own getter and setter. No
 * method computes, validates or cross-checks anything, so pace, speeds, sums and durations stay
 * exactly what the code filling the bean stored. Every field starts at 0 or null until its setter
 * runs. The points can be held inline as a list of TrackPointBean or described by a count and an
 * address, and the class does not tie those three fields together.
 */
package com.zendavan.commonlib.bean;

import java.util.List;

public class TrackBean {
    private String associatedId;  //关联ID
    /**
     * averagePace, speed and motionSpeed are each set separately; none of them is computed here
     * from distance and duration, so they agree only if the caller made them agree.
     */
    private double averagePace;  //平均配速
    private int climbSum;  //上坡路段总和
    private long createTime;  //创建时间时间戳
    private int declineSum;  //下坡路段总和
    private String description;  //行迹描述
    private double distance;  //里程数
    /**
     * duration, motionDuration and restTime are independent longs; nothing checks that motion time
     * plus rest time adds up to duration.
     */
    private long duration;  //总耗时
    private String endCity;  //终点所在市
    private double endLatitude;  //终点纬度
    private double endLongitude;  //终点经度
    private String endName;  //终点名称
    private String endProvince;  //终点所在省
    /**
     * Plain int with no generator here; it stays 0 until setId runs, so a bean never given an id
     * cannot be told apart from one whose id really is 0.
     */
    private int id;  //行迹ID
    /**
     * No check keeps minAltitude at or below maxAltitude; both hold whatever their setters last
     * stored.
     */
    private double maxAltitude;  //最高海拔
    private double maxSpeed;  //最大速率
    private double minAltitude;  //最低海拔
    private long motionDuration; //运动时间
    private double motionSpeed;  //移动速率
    private long restTime;  //休息时长
    private double speed;  //平均速率
    private String startCity;  //起点所在市
    private double startLatitude;  //起点纬度
    private double startLongitude;  //起点经度
    private String startName;  //起点名称
    private String startProvince;  //起点所在省
    /**
     * Raw int with no allowed values checked in this class; getState returns exactly what setState
     * stored.
     */
    private int state;  //行迹状态
    private String title;  //行迹名称
    /**
     * Null until setTrackPointList runs, so callers must check before iterating.
     */
    private List<TrackPointBean> trackPointList;  //轨迹点列表
    /**
     * Not derived from trackPointList: storing a list of 5 points leaves this at whatever
     * setTrackPointListNumber last stored, for example still 0.
     */
    private int trackPointListNumber;  //轨迹点列表轨迹点数
    private String trackPointListUrl;  //轨迹点列表地址

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing points through the result
     * changes this bean.
     */
    public List<TrackPointBean> getTrackPointList() {
        return trackPointList;
    }

    public int getTrackPointListNumber() {
        return trackPointListNumber;
    }

    public String getTrackPointListUrl() {
        return trackPointListUrl;
    }

    public void setAssociatedId(String associatedId) {
        this.associatedId = associatedId;
    }

    public void setAveragePace(double averagePace) {
        this.averagePace = averagePace;
    }

    public void setClimbSum(int climbSum) {
        this.climbSum = climbSum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeclineSum(int declineSum) {
        this.declineSum = declineSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxAltitude(double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMinAltitude(double minAltitude) {
        this.minAltitude = minAltitude;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public void setMotionSpeed(double motionSpeed) {
        this.motionSpeed = motionSpeed;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getAssociatedId() {
        return associatedId;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public double getAveragePace() {
        return averagePace;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public int getClimbSum() {
        return climbSum;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public int getDeclineSum() {
        return declineSum;
    }

    public String getDescription() {
        return description;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getDistance() {
        return distance;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show through getTrackPointList.
     */
    public void setTrackPointList(List<TrackPointBean> trackPointList) {
        this.trackPointList = trackPointList;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setTrackPointListNumber(int trackPointListNumber) {
        this.trackPointListNumber = trackPointListNumber;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setTrackPointListUrl(String trackPointListUrl) {
        this.trackPointListUrl = trackPointListUrl;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getEndName() {
        return endName;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public int getId() {
        return id;
    }

    public double getMaxAltitude() {
        return maxAltitude;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getMinAltitude() {
        return minAltitude;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public double getMotionSpeed() {
        return motionSpeed;
    }

    public long getRestTime() {
        return restTime;
    }

    public double getSpeed() {
        return speed;
    }

    public String getStartCity() {
        return startCity;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public String getStartName() {
        return startName;
    }

    public String getStartProvince() {
        return startProvince;
    }
}
