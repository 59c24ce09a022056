/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.model;

/**
 * One step of a route. The stand-in's routes have no traffic lights.
 */
public class AMapNaviStep {

    public int getTrafficLightNumber() {
        return 0;
    }
}
