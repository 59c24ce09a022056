/*
 * AMap search SDK stand-in (AMap's search servers cannot be reached here): a small working
 * replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A reverse geocoding request: the point, the search radius in metres and the point's coordinate
 * system (GeocodeSearch.AMAP or GPS).
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }
}
