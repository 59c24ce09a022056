/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

/**
 * The guidance view (AMap's native map; blank here). It keeps its options, zoom and show mode and
 * tells its listener when the show mode changes: 1 locked on the car, 2 overview.
 */
public class AMapNaviView extends FrameLayout {
    public static final int CAR_UP_MODE = 0;
    public static final int NORTH_UP_MODE = 1;

    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private NextTurnTipView nextTurnTipView;
    private ZoomInIntersectionView zoomInIntersectionView;
    private DriveWayView driveWayView;
    private int naviMode = CAR_UP_MODE;
    private int zoom = 17;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void setLazyNextTurnTipView(NextTurnTipView view) {
        nextTurnTipView = view;
    }

    public void setLazyZoomInIntersectionView(ZoomInIntersectionView view) {
        zoomInIntersectionView = view;
    }

    public void setLazyDriveWayView(DriveWayView view) {
        driveWayView = view;
    }

    /** CAR_UP_MODE or NORTH_UP_MODE. */
    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void displayOverview() {
        showMode(2);
    }

    public void recoverLockMode() {
        showMode(1);
    }

    public void zoomIn() {
        zoom = Math.min(zoom + 1, 20);
    }

    public void zoomOut() {
        zoom = Math.max(zoom - 1, 3);
    }

    private void showMode(int mode) {
        if (listener != null) {
            listener.onNaviViewShowMode(mode);
        }
    }
}
