/*
 * AMap SDK stand-in: see AMapLocation.
 */
package com.amap.api.location;

/**
 * A latitude and longitude in degrees.
 */
public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
