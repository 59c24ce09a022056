/*
 * Holds static methods, one for most MapCallback events, and each has an empty body. The callback
 * and event arguments are accepted and ignored, so calling any of them has no effect.
 */
package app.map;

import android.hardware.SensorEvent;

import com.amap.api.location.AMapLocation;
import com.zendavan.map.utils.GeoPoint;

import com.app.maplib.views.overlay.Marker;

/** No-op handlers for the MapCallback methods. */
public final class MapHooks {

    public static void onShow(MapCallback callback) {
    }

    public static void onHide(MapCallback callback) {
    }

    public static void onLocation(MapCallback callback, AMapLocation location) {
    }

    public static void onCenter(MapCallback callback, GeoPoint point) {
    }

    public static void onMarkerSelected(MapCallback callback, Marker marker) {
    }

    public static void onDistance(MapCallback callback, double distance) {
    }

    public static void onSensor(MapCallback callback, SensorEvent event) {
    }

    /**
     * Corresponds to showMessage; no method here corresponds to bindToLifecycle.
     */
    public static void onMessage(MapCallback callback, String message) {
    }
}
