/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A planned route: its points, length (m), time (s), tolls, steps and the cities it passes.
 */
public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;
    private final int allTime;
    private final int tollCost;
    private final List<AMapNaviStep> steps = new ArrayList<>();

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, int tollCost) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
        for (int i = 1; i < coordList.size(); i++) {
            steps.add(new AMapNaviStep());
        }
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    /** Tolls in yuan. */
    public int getTollCost() {
        return tollCost;
    }

    /** One step per leg between the route's points. */
    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    /** No city data here: empty. */
    public List<String> getCityAdcodeList() {
        return new ArrayList<>();
    }
}
