/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

/**
 * Display options of the navigation view (kept; the stand-in view draws no map).
 */
public class AMapNaviViewOptions {
    private boolean autoDrawRoute = true;
    private boolean layoutVisible = true;
    private boolean naviArrowVisible = true;
    private int tilt = 35;
    private boolean modeCrossDisplayShow = true;
    private boolean routeListButtonShow = true;
    private boolean screenAlwaysBright = true;
    private boolean settingMenuEnabled;
    private boolean trafficBarEnabled = true;
    private boolean laneInfoShow = true;
    private boolean afterRouteAutoGray;
    private boolean trafficLine = true;
    private boolean compassEnabled = true;
    private boolean autoLockCar = true;
    private boolean trafficLayerEnabled = true;
    private int leaderLineColor = -1;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean realCrossDisplayShow = true;
    private boolean naviNight;

    /**
     * Each setter but setNaviNight only stores its value, and nothing shown reads those values,
     * while in the AMap SDK these options change what the navigation view shows.
     */
    public void setAutoDrawRoute(boolean value) {
        autoDrawRoute = value;
    }

    public void setLayoutVisible(boolean value) {
        layoutVisible = value;
    }

    public void setNaviArrowVisible(boolean value) {
        naviArrowVisible = value;
    }

    public void setTilt(int value) {
        tilt = value;
    }

    public void setModeCrossDisplayShow(boolean value) {
        modeCrossDisplayShow = value;
    }

    public void setRouteListButtonShow(boolean value) {
        routeListButtonShow = value;
    }

    public void setScreenAlwaysBright(boolean value) {
        screenAlwaysBright = value;
    }

    public void setSettingMenuEnabled(boolean value) {
        settingMenuEnabled = value;
    }

    public void setTrafficBarEnabled(boolean value) {
        trafficBarEnabled = value;
    }

    public void setLaneInfoShow(boolean value) {
        laneInfoShow = value;
    }

    public void setAfterRouteAutoGray(boolean value) {
        afterRouteAutoGray = value;
    }

    public void setTrafficLine(boolean value) {
        trafficLine = value;
    }

    public void setCompassEnabled(boolean value) {
        compassEnabled = value;
    }

    public void setAutoLockCar(boolean value) {
        autoLockCar = value;
    }

    public void setTrafficLayerEnabled(boolean value) {
        trafficLayerEnabled = value;
    }

    /** The line from the car to the destination, in this colour (-1: none). */
    public void setLeaderLineEnabled(int color) {
        leaderLineColor = color;
    }

    public void setCameraInfoUpdateEnabled(boolean value) {
        cameraInfoUpdateEnabled = value;
    }

    public void setTrafficInfoUpdateEnabled(boolean value) {
        trafficInfoUpdateEnabled = value;
    }

    public void setRealCrossDisplayShow(boolean value) {
        realCrossDisplayShow = value;
    }

    public void setNaviNight(boolean value) {
        naviNight = value;
    }

    public boolean isNaviNight() {
        return naviNight;
    }
}
