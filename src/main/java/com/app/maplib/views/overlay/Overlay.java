package com.app.maplib.views.overlay;

import android.graphics.Point;

import com.zendavan.map.views.MapView;

import org.osmdroid.api.IMapView;

/**
 * Base of the app's own overlays: osmdroid's Overlay, detached with the library's MapView.
 */
public abstract class Overlay extends org.osmdroid.views.overlay.Overlay {

    /**
     * An overlay that can catch a tap near one of its points (osmdroid's Snappable under the
     * library's name): snap fills nearest with that point's screen position and tells if the tap
     * is close enough.
     */
    public interface Snapper extends Snappable {
        boolean snap(int x, int y, Point nearest, IMapView mapView);

        @Override
        default boolean onSnapToItem(int x, int y, Point snapPoint, IMapView mapView) {
            return snap(x, y, snapPoint, mapView);
        }
    }

    @Override
    public void onDetach(org.osmdroid.views.MapView mapView) {
        onDetach((MapView) mapView);
    }

    public void onDetach(MapView mapView) {
        super.onDetach(mapView);
    }
}
