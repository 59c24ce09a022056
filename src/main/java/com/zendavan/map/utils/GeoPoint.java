package com.zendavan.map.utils;

import com.app.maplib.api.MapPoint;

/**
 * The map library's point: osmdroid's GeoPoint (latitude, longitude, altitude in degrees and
 * metres) with the fork's setCoords that also takes the altitude.
 */
public class GeoPoint extends org.osmdroid.util.GeoPoint implements MapPoint {

    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        super(latitude, longitude, altitude);
    }

    public void setCoords(double latitude, double longitude, double altitude) {
        setCoords(latitude, longitude);
        setAltitude(altitude);
    }
}
