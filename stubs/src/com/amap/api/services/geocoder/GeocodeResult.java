/*
 * AMap search SDK stand-in (AMap's search servers cannot be reached here): a small working
 * replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.services.geocoder;

/**
 * Result of a forward geocoding request (never made by the stand-in).
 */
public class GeocodeResult {
}
