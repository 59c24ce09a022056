/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

/**
 * Events of the navigation view: its show mode changed (1 locked on the car, 2 overview, 3 free).
 */
public interface AMapNaviViewListener {
    void onNaviViewShowMode(int showMode);
}
