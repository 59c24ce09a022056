package com.app.maplib.views.overlay;

import com.zendavan.map.views.MapView;

import java.util.List;

/**
 * The map library's polyline: osmdroid's Polyline that takes a list of the library's GeoPoints
 * and tells its length.
 */
public class Polyline extends org.osmdroid.views.overlay.Polyline {

    public Polyline(MapView mapView) {
        super(mapView);
    }

    /**
     * Takes any list of GeoPoints (the library's are osmdroid's); the line keeps its own copy.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void setPoints(List points) {
        super.setPoints(points);
    }

    /**
     * Length along the line in metres.
     */
    public double getLength() {
        return getDistance();
    }
}
