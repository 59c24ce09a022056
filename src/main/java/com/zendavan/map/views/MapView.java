package com.zendavan.map.views;

import android.content.Context;
import android.util.AttributeSet;

import com.app.maplib.views.overlay.Marker;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;

import app.core.map.tile.source.TileSources;

/**
 * The map library's map view: osmdroid's MapView on the tile source in use (TileSources.current)
 * with the fork's AMap-style listeners (camera change on every scroll and zoom, a tap on the map
 * that no overlay took, a tap on a marker), markers ordered by their z-index, and
 * pause/resume/destroy for the screen's lifecycle.
 */
public class MapView extends org.osmdroid.views.MapView {

    public interface OnCameraChangeListener {
        void onCameraChange();
    }

    public interface OnMapClickListener {
        void onMapClick(GeoPoint point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTileSource(TileSources.current);
        setMultiTouchControls(true);
        // The screens have their own zoom buttons.
        getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        setOverlayManager(new ZOrderOverlayManager(getOverlayManager().getTilesOverlay()));
        // Lowest overlay: gets a tap only when no overlay above took it.
        getOverlayManager().add(new MapEventsOverlay(new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(org.osmdroid.util.GeoPoint p) {
                if (onMapClickListener == null) {
                    return false;
                }
                onMapClickListener.onMapClick(new GeoPoint(p.getLatitude(), p.getLongitude()));
                return true;
            }

            @Override
            public boolean longPressHelper(org.osmdroid.util.GeoPoint p) {
                return false;
            }
        }));
        addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                cameraChanged();
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                cameraChanged();
                return false;
            }
        });
    }

    private void cameraChanged() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    @Override
    public MapController getController() {
        return (MapController) super.getController();
    }

    @Override
    public BoundingBox getBoundingBox() {
        org.osmdroid.util.BoundingBox box = super.getBoundingBox();
        return new BoundingBox(box.getLatNorth(), box.getLonEast(), box.getLatSouth(), box.getLonWest());
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    /**
     * Releases the tile provider, the overlays and the listeners; the view is not used after.
     */
    public void destroy() {
        onDetach();
    }

    /**
     * Keeps overlays in z-index order: an overlay appended goes below the markers with a higher
     * z-index (anything but a marker counts as 0).
     */
    private static class ZOrderOverlayManager extends DefaultOverlayManager {

        ZOrderOverlayManager(TilesOverlay tilesOverlay) {
            super(tilesOverlay);
        }

        @Override
        public void add(int index, Overlay overlay) {
            if (index == size()) {
                int z = zIndexOf(overlay);
                while (index > 0 && zIndexOf(get(index - 1)) > z) {
                    index--;
                }
            }
            super.add(index, overlay);
        }

        private static int zIndexOf(Overlay overlay) {
            return overlay instanceof Marker ? ((Marker) overlay).getZIndex() : 0;
        }
    }
}
