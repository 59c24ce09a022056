/*
 * AMap SDK stand-in: see model.LatLng.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /**
     * Distance in metres between two points along the WGS-84 ellipsoid.
     */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] results = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }
}
