/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.model;

/**
 * Look of a drawn route.
 */
public class RouteOverlayOptions {
    private float lineWidth = 40;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
