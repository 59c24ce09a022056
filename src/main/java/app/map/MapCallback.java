/*
 * Declares the events a map screen reports to its host: visibility changes, location and sensor
 * updates, map center and marker selection, a distance value, user messages, and a lifecycle
 * transformer for binding Rx streams.
 */
package app.map;

import android.hardware.SensorEvent;

import com.amap.api.location.AMapLocation;
import com.zendavan.map.utils.GeoPoint;
import com.trello.rxlifecycle2.LifecycleTransformer;

import com.app.maplib.views.overlay.Marker;

public interface MapCallback {
    void onShow();

    void onHide();

    void onLocationChanged(AMapLocation aMapLocation);

    void onCenterChanged(GeoPoint geoPoint);

    void onMarkerSelected(Marker marker);

    void onDistanceChanged(double distance);

    void showMessage(String message);

    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSensorChanged(SensorEvent event);
}
