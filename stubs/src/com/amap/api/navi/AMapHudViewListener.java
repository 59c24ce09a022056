/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

public interface AMapHudViewListener {
    /** The user closed the head-up display. */
    void onHudViewCancel();
}
