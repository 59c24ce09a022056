package com.app.maplib.api;

import org.osmdroid.api.IGeoPoint;

/**
 * A point on the map (osmdroid's IGeoPoint under the map library's name); GeoPoint is one.
 */
public interface MapPoint extends IGeoPoint {
}
