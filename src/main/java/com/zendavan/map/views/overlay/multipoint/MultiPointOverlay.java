package com.zendavan.map.views.overlay.multipoint;

import app.core.map.overlay.shape.points.PointDataSet;

import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;

/**
 * Draws many points at once, cheaply (osmdroid's SimpleFastPointOverlay): used for picture
 * clusters at low zoom.
 */
public class MultiPointOverlay extends SimpleFastPointOverlay {

    public MultiPointOverlay(PointDataSet points, MultiPointOverlayOptions options) {
        super(points, options);
    }
}
