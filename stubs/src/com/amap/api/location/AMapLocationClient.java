/*
 * AMap SDK stand-in: see AMapLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Hands on the fixes of the host's LocationManager (GPS provider, at the option's interval) as
 * AMapLocations on the main thread: coordinates turned into GCJ-02 inside China as AMap does, the
 * GPS status from the accuracy (good within 20 m). Without the location permission it hands on
 * one AMapLocation with error code 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        try {
            // Only the GPS provider is asked for fixes, whatever location mode the option holds;
            // AMap's own client also uses network positioning in its Hight_Accuracy and
            // Battery_Saving modes.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f,
                    platformListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("缺少定位权限");
            deliver(failed);
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(platformListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    static AMapLocation toAMapLocation(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        double[] gcj = com.amap.api.maps.CoordinateConverter.gpsToGcj02(fix.getLatitude(), fix.getLongitude());
        location.setLatitude(gcj[0]);
        location.setLongitude(gcj[1]);
        if (!fix.hasAccuracy()) {
            location.setGpsAccuracyStatus(AMapLocation.GPS_ACCURACY_UNKNOWN);
        } else {
            location.setGpsAccuracyStatus(fix.getAccuracy() <= 20 ? AMapLocation.GPS_ACCURACY_GOOD
                    : AMapLocation.GPS_ACCURACY_BAD);
        }
        // The copied fix gets no address, province, city or codes, so those getters return empty
        // strings here, while AMap's client fills them in from its servers.
        return location;
    }
}
