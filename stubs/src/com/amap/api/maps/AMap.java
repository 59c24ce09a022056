/*
 * AMap SDK stand-in (the AMap map SDK cannot run here: ARM native code and AMap's servers): a
 * small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of an AMap MapView: map type, traffic layer, UI settings, and the route overlays drawn
 * on it. It is loaded as soon as a listener asks (the loaded callback comes on the main thread).
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /** Route overlays on this map (added and removed by RouteOverLay). */
    public List<Object> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }
}
