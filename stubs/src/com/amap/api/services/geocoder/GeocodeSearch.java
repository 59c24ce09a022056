/*
 * AMap search SDK stand-in (AMap's search servers cannot be reached here): a small working
 * replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

/**
 * Reverse geocoding. The stand-in has no address data: a request succeeds (code 1000) with an
 * address whose parts are all empty, which sends the screens that have one to their own fallback
 * geocoder. The asynchronous form answers on the main thread.
 */
public class GeocodeSearch {
    /** Coordinates in AMap's system (GCJ-02). */
    public static final String AMAP = "autonavi";
    /** Coordinates from GPS (WGS-84). */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        return new RegeocodeAddress();
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress()),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
