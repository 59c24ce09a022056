package com.app.maplib.util;

import org.osmdroid.util.TileSystem;

/**
 * Map scale helpers.
 */
public class ScaleUtils {

    /**
     * Metres covered by one screen pixel at this latitude and zoom, for the tile size the map
     * view uses (osmdroid's TileSystem.GroundResolution).
     */
    public static double groundResolution(double latitude, double zoomLevel) {
        return TileSystem.GroundResolution(latitude, zoomLevel);
    }
}
