/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.model;

/**
 * Guidance state: distance (m) and time (s) left on the route, distance left on the current step,
 * the road names, the speed (km/h) and the icon type of the next turn (2 left, 3 right,
 * 9 straight on, 15 destination).
 */
public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int curStepRetainDistance;
    private final String currentRoadName;
    private final String nextRoadName;
    private final int currentSpeed;
    private final int iconType;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, int curStepRetainDistance,
                    String currentRoadName, String nextRoadName, int currentSpeed, int iconType) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.curStepRetainDistance = curStepRetainDistance;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.currentSpeed = currentSpeed;
        this.iconType = iconType;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getIconType() {
        return iconType;
    }
}
