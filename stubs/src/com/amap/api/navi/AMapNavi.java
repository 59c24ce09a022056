/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Route planning and guidance, one instance per app. The stand-in has no road data: a route runs
 * straight from the start through the way points to the end, its time at 40 km/h by car and
 * 15 km/h by bike; one route per request. Without a start point the start is the device's last
 * known position (the request fails with error code 3 when there is none). Guidance (startNavi)
 * reports the whole route once; no speech. Events come on the main thread.
 */
public class AMapNavi {
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 12;
    private int selectedRouteId = -1;
    private int naviType = -1;
    private int broadcastMode = 2;
    private boolean speaking;
    private AMapCarInfo carInfo;
    private Runnable lastRequest;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** Ends guidance and drops the instance with its routes and listeners. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.naviType = -1;
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** -1 while not guiding, else the type startNavi got (1 GPS). */
    public int getNaviType() {
        return naviType;
    }

    /**
     * Route preferences as one strategy number (a bit each: congestion 1, avoid highway 2, avoid
     * cost 4, prefer highway 8, several routes 16).
     */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculateDriveRoute(null, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(final List<NaviLatLng> from, final List<NaviLatLng> to,
                                       final List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : null;
        NaviLatLng end = to != null && !to.isEmpty() ? to.get(to.size() - 1) : null;
        return request(start, wayPoints, end, DRIVE_SPEED);
    }

    public boolean calculateRideRoute(NaviLatLng to) {
        return calculateRideRoute(null, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return request(from, null, to, RIDE_SPEED);
    }

    /** Plans the last request again. */
    public boolean reCalculateRoute(int strategy) {
        if (lastRequest == null) {
            return false;
        }
        lastRequest.run();
        return true;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) {
            return false;
        }
        selectedRouteId = routeId;
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** The selected route, or null before a route is planned. */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    /** No traffic data: one stretch of unknown traffic over the whole route. */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        AMapNaviPath path = getNaviPath();
        if (path == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new AMapTrafficStatus(path.getAllLength(), 0));
    }

    public boolean startNavi(int type) {
        final AMapNaviPath path = getNaviPath();
        if (path == null) {
            return false;
        }
        naviType = type;
        final int firstStep = path.getCoordList().size() > 1
                ? (int) distance(path.getCoordList().get(0), path.getCoordList().get(1)) : 0;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NaviInfo info = new NaviInfo(path.getAllLength(), path.getAllTime(), firstStep, "", "", 0);
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onNaviInfoUpdate(info);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        naviType = -1;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /** 1 concise, 2 detailed. */
    public boolean setBroadcastMode(int mode) {
        broadcastMode = mode;
        return true;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    private boolean request(final NaviLatLng from, final List<NaviLatLng> wayPoints, final NaviLatLng to,
                            final double speed) {
        if (to == null) {
            return false;
        }
        lastRequest = new Runnable() {
            @Override
            public void run() {
                plan(from, wayPoints, to, speed);
            }
        };
        lastRequest.run();
        return true;
    }

    private void plan(NaviLatLng from, List<NaviLatLng> wayPoints, NaviLatLng to, double speed) {
        NaviLatLng start = from != null ? from : lastKnownPosition();
        final AMapCalcRouteResult result;
        if (start == null) {
            result = new AMapCalcRouteResult(3, new int[0]);
        } else {
            List<NaviLatLng> points = new ArrayList<>();
            points.add(start);
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to);
            double length = 0;
            for (int i = 1; i < points.size(); i++) {
                length += distance(points.get(i - 1), points.get(i));
            }
            int routeId = nextRouteId++;
            paths.clear();
            paths.put(routeId, new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / speed)));
            selectedRouteId = routeId;
            result = new AMapCalcRouteResult(0, new int[]{routeId});
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (result.getErrorCode() == 0) {
                        listener.onCalculateRouteSuccess(result);
                    } else {
                        listener.onCalculateRouteFailure(result);
                    }
                }
            }
        });
    }

    private NaviLatLng lastKnownPosition() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                return null;
            }
            double[] gcj = CoordinateConverter.gpsToGcj02(last.getLatitude(), last.getLongitude());
            return new NaviLatLng(gcj[0], gcj[1]);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        float[] results = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results[0];
    }
}
