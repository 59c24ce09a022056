/*
 * AMap SDK stand-in: see AMapLocation.
 */
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {

    /**
     * Distance in metres between two points along the WGS-84 ellipsoid.
     */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        float[] results = new float[1];
        Location.distanceBetween(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude(), results);
        return results[0];
    }
}
