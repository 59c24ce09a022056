package com.app.maplib.views.overlay;

import java.util.List;

/**
 * The map library's polygon: osmdroid's Polygon that takes a list of the library's GeoPoints.
 */
public class Polygon extends org.osmdroid.views.overlay.Polygon {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void setPoints(List points) {
        super.setPoints(points);
    }
}
