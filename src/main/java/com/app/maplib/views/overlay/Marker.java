package com.app.maplib.views.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zendavan.map.views.MapView;

import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

/**
 * The map library's marker: osmdroid's Marker with the fork's additions. The icon can be a
 * Bitmap; the z-index orders markers on the map (higher above lower, set before the marker is
 * added); a marker opens only the info window the app gives it. A tap on a marker with no click
 * listener of its own opens its window and goes to the map view's OnMarkerClickListener.
 */
public class Marker extends org.osmdroid.views.overlay.Marker {

    /** Click on this marker, with the library's types. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker, MapView mapView);
    }

    private int zIndex;
    private int state;

    public Marker(MapView mapView) {
        super(mapView);
        setInfoWindow((MarkerInfoWindow) null);
    }

    public void setIcon(Bitmap icon) {
        setIcon(new BitmapDrawable(mResources, icon));
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    /**
     * The marker's kind; 0 unless set.
     */
    public int getState() {
        return state;
    }

    /**
     * Sets the marker's kind that getState() gives (2 interest point, 4 picture thumbnail).
     */
    public void setType(int type) {
        this.state = type;
    }

    public void hideInfoWindow() {
        closeInfoWindow();
    }

    public void removeFromMap(MapView mapView) {
        closeInfoWindow();
        remove(mapView);
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        if (listener == null) {
            super.setOnMarkerClickListener(null);
            return;
        }
        super.setOnMarkerClickListener(new org.osmdroid.views.overlay.Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView mapView) {
                return listener.onMarkerClick(Marker.this, (MapView) mapView);
            }
        });
    }

    @Override
    protected boolean onMarkerClickDefault(org.osmdroid.views.overlay.Marker marker, org.osmdroid.views.MapView mapView) {
        if (mapView instanceof MapView && ((MapView) mapView).getOnMarkerClickListener() != null) {
            showInfoWindow();
            return ((MapView) mapView).getOnMarkerClickListener().onMarkerClick(this);
        }
        return super.onMarkerClickDefault(marker, mapView);
    }
}
