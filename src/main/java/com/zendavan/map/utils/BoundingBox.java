package com.zendavan.map.utils;

/**
 * The map library's bounding box (osmdroid's BoundingBox: north, east, south, west in degrees).
 */
public class BoundingBox extends org.osmdroid.util.BoundingBox {

    public BoundingBox(double north, double east, double south, double west) {
        super(north, east, south, west);
    }
}
