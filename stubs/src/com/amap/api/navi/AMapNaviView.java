/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.ZoomInIntersectionView;

/**
 * The guidance view (AMap's native map; here a plain drawing of the guided route: its line, start
 * and end, and the car where the guidance says it is, on a light or, with the night option, dark
 * ground). It keeps its options, zoom and show mode, tells its listener when the show mode
 * changes (1 locked on the car, 2 overview) and shows the next turn in its NextTurnTipView.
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
    private AMapNavi navi;
    private int retainDistance = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            retainDistance = -1;
            invalidate();
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            retainDistance = naviInfo.getPathRetainDistance();
            if (nextTurnTipView != null) {
                nextTurnTipView.setIconType(naviInfo.getIconType());
            }
            invalidate();
        }
    };

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        navi = AMapNavi.getInstance(getContext());
        navi.addAMapNaviListener(naviListener);
    }

    /**
     * Empty in this stub, unlike the AMap SDK, where onResume, onPause and onSaveInstanceState
     * must be passed on to the view's native map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        listener = null;
        if (navi != null) {
            navi.removeAMapNaviListener(naviListener);
        }
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions viewOptions) {
        this.viewOptions = viewOptions;
        invalidate();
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
        // Only stored here: onDraw never reads it, so the drawing never turns, whereas the AMap
        // view turns its map car up or north up.
        this.naviMode = naviMode;
    }

    /**
     * Only tells the listener mode 2 here, while the AMap view also moves its map to show the
     * whole route.
     */
    public void displayOverview() {
        showMode(2);
    }

    public void recoverLockMode() {
        showMode(1);
    }

    /**
     * Only changes this field within 3 to 20: onDraw ignores it and always fits the whole route to
     * the view, unlike the AMap view, which zooms its map.
     */
    public void zoomIn() {
        zoom = Math.min(zoom + 1, 20);
    }

    public void zoomOut() {
        zoom = Math.max(zoom - 1, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(viewOptions.isNaviNight() ? Color.rgb(32, 37, 43) : Color.rgb(221, 230, 213));
        AMapNaviPath path = navi != null ? navi.getNaviPath() : null;
        if (path == null || path.getCoordList().size() < 2) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (NaviLatLng p : path.getCoordList()) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        float margin = Math.min(getWidth(), getHeight()) / 6f;
        double scale = Math.min((getWidth() - 2 * margin) / Math.max(maxLng - minLng, 1e-9),
                (getHeight() - 2 * margin) / Math.max(maxLat - minLat, 1e-9));
        float[] xy = new float[path.getCoordList().size() * 2];
        Path line = new Path();
        for (int i = 0; i < path.getCoordList().size(); i++) {
            NaviLatLng p = path.getCoordList().get(i);
            xy[2 * i] = (float) (getWidth() / 2f + (p.getLongitude() - (minLng + maxLng) / 2) * scale);
            xy[2 * i + 1] = (float) (getHeight() / 2f - (p.getLatitude() - (minLat + maxLat) / 2) * scale);
            if (i == 0) {
                line.moveTo(xy[0], xy[1]);
            } else {
                line.lineTo(xy[2 * i], xy[2 * i + 1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(Color.rgb(26, 140, 255));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(43, 178, 76));
        canvas.drawCircle(xy[0], xy[1], 16, paint);
        paint.setColor(Color.rgb(229, 57, 53));
        canvas.drawCircle(xy[xy.length - 2], xy[xy.length - 1], 16, paint);
        if (retainDistance >= 0 && path.getAllLength() > 0) {
            // The car: the share of the route already driven, along the drawn line.
            float share = 1f - Math.min(1f, (float) retainDistance / path.getAllLength());
            float total = 0;
            for (int i = 1; i < xy.length / 2; i++) {
                total += (float) Math.hypot(xy[2 * i] - xy[2 * i - 2], xy[2 * i + 1] - xy[2 * i - 1]);
            }
            float todo = share * total;
            int i = 1;
            float seg = 0;
            for (; i < xy.length / 2; i++) {
                seg = (float) Math.hypot(xy[2 * i] - xy[2 * i - 2], xy[2 * i + 1] - xy[2 * i - 1]);
                if (todo <= seg || i == xy.length / 2 - 1) {
                    break;
                }
                todo -= seg;
            }
            float t = seg > 0 ? Math.min(1f, todo / seg) : 0;
            paint.setColor(Color.rgb(255, 160, 0));
            canvas.drawCircle(xy[2 * i - 2] + t * (xy[2 * i] - xy[2 * i - 2]),
                    xy[2 * i - 1] + t * (xy[2 * i + 1] - xy[2 * i - 1]), 20, paint);
        }
    }

    private void showMode(int mode) {
        if (listener != null) {
            listener.onNaviViewShowMode(mode);
        }
    }
}
