/*
 * Holds one map cluster: a GeoPoint, a ZenvoNor, a list position and a member count that callers
 * can set directly or grow one step at a time.
 */
package com.zendavan.basemap.bean;

import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.map.utils.GeoPoint;

public class Cluster {
    private GeoPoint geoPoint;
    private ZenvoNor zenvoNor;
    private int count;
    private int position;

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Adds one per call with no bound check; count starts at zero unless setCount was called
     * first.
     */
    public void incrementCount() {
        count++;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ZenvoNor getZenvoNor() {
        return zenvoNor;
    }

    public void setZenvoNor(ZenvoNor zenvoNor) {
        this.zenvoNor = zenvoNor;
    }
}
