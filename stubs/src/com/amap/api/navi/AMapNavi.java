/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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
 * straight from the start through the way points to the end. By bike: one route at 15 km/h. By
 * car the strategy counts: 40 km/h, 60 km/h preferring highways (tolls 0.5 yuan a km unless
 * avoiding costs), 30 km/h avoiding highways; with several routes asked for, two more plans
 * bend off the longest leg's middle to either side by 15% of its length. Without a start point
 * the start is the device's last known position (the request fails with error code 3 when there
 * is none). Guidance (startNavi) reports the whole route at once, then each GPS fix of the device
 * as progress along the selected route; no speech. Events come on the main thread.
 */
public class AMapNavi {
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double HIGHWAY_SPEED = 60 / 3.6;
    private static final double NO_HIGHWAY_SPEED = 30 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double[] DETOURS = {0, 0.15, -0.15};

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
    private NaviLatLng lastFrom;
    private List<NaviLatLng> lastWayPoints;
    private NaviLatLng lastTo;
    private int lastStrategy = -1;
    private LocationListener guidance;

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
            instance.stopNavi();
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
        return request(start, wayPoints, end, strategy);
    }

    public boolean calculateRideRoute(NaviLatLng to) {
        return calculateRideRoute(null, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return request(from, null, to, -1);
    }

    /** Plans the last request again, a drive with the given strategy. */
    public boolean reCalculateRoute(int strategy) {
        if (lastTo == null) {
            return false;
        }
        return request(lastFrom, lastWayPoints, lastTo, lastStrategy == -1 ? -1 : strategy);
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
        stopNavi();
        naviType = type;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                report(path, path.getStartPoint(), 0);
            }
        });
        guidance = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                AMapNaviPath current = getNaviPath();
                if (current != null) {
                    double[] gcj = CoordinateConverter.gpsToGcj02(location.getLatitude(), location.getLongitude());
                    report(current, new NaviLatLng(gcj[0], gcj[1]), Math.round(location.getSpeed() * 3.6f));
                }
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
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, guidance, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // No GPS or no permission: guidance stays at the start.
        }
        return true;
    }

    public void stopNavi() {
        naviType = -1;
        if (guidance != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(guidance);
            guidance = null;
        }
    }

    /**
     * Progress of the position along the route: what is left of the route and of the leg it is on,
     * the legs named by their number, the turn at the leg's end.
     */
    private void report(AMapNaviPath path, NaviLatLng position, int speed) {
        List<NaviLatLng> points = path.getCoordList();
        int nearest = 0;
        for (int i = 1; i < points.size(); i++) {
            if (distance(position, points.get(i)) < distance(position, points.get(nearest))) {
                nearest = i;
            }
        }
        // The leg the position is on ends at the nearest point, or at the one after it once the
        // position has passed the nearest point.
        int last = points.size() - 1;
        int next = nearest == 0 || (nearest < last
                && distance(position, points.get(nearest + 1)) < distance(points.get(nearest), points.get(nearest + 1)))
                ? nearest + 1 : nearest;
        double left = distance(position, points.get(next));
        double step = left;
        for (int i = next + 1; i < points.size(); i++) {
            left += distance(points.get(i - 1), points.get(i));
        }
        int retain = (int) Math.round(Math.min(left, path.getAllLength()));
        int time = path.getAllLength() > 0 ? (int) ((long) path.getAllTime() * retain / path.getAllLength()) : 0;
        String road = "第" + next + "段";
        String nextRoad = next < last ? "第" + (next + 1) + "段" : "终点";
        int icon = 15;
        if (next < last) {
            double turn = bearing(points.get(next), points.get(next + 1)) - bearing(points.get(next - 1), points.get(next));
            turn = (turn + 540) % 360 - 180;
            icon = turn < -30 ? 2 : turn > 30 ? 3 : 9;
        }
        NaviInfo info = new NaviInfo(retain, time, (int) Math.round(step), road, nextRoad, speed, icon);
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onNaviInfoUpdate(info);
        }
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

    /** strategy -1: by bike. */
    private boolean request(NaviLatLng from, List<NaviLatLng> wayPoints, NaviLatLng to, int strategy) {
        if (to == null) {
            return false;
        }
        lastFrom = from;
        lastWayPoints = wayPoints;
        lastTo = to;
        lastStrategy = strategy;
        plan(from, wayPoints, to, strategy);
        return true;
    }

    private void plan(NaviLatLng from, List<NaviLatLng> wayPoints, NaviLatLng to, int strategy) {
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
            double speed = strategy == -1 ? RIDE_SPEED
                    : (strategy & 8) != 0 ? HIGHWAY_SPEED : (strategy & 2) != 0 ? NO_HIGHWAY_SPEED : DRIVE_SPEED;
            double tollPerMetre = strategy != -1 && (strategy & 8) != 0 && (strategy & 4) == 0 ? 0.0005 : 0;
            int count = strategy != -1 && (strategy & 16) != 0 ? DETOURS.length : 1;
            paths.clear();
            int[] routeIds = new int[count];
            for (int k = 0; k < count; k++) {
                List<NaviLatLng> route = detour(points, DETOURS[k]);
                double length = 0;
                for (int i = 1; i < route.size(); i++) {
                    length += distance(route.get(i - 1), route.get(i));
                }
                routeIds[k] = nextRouteId++;
                paths.put(routeIds[k], new AMapNaviPath(route, (int) Math.round(length),
                        (int) Math.round(length / speed), (int) Math.round(length * tollPerMetre)));
            }
            selectedRouteId = routeIds[0];
            result = new AMapCalcRouteResult(0, routeIds);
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

    /**
     * The points with one more in the middle of the longest leg, set off to its left by share of
     * the leg's length (to its right when negative); the points themselves when share is 0.
     */
    private static List<NaviLatLng> detour(List<NaviLatLng> points, double share) {
        if (share == 0) {
            return points;
        }
        int longest = 1;
        for (int i = 2; i < points.size(); i++) {
            if (distance(points.get(i - 1), points.get(i)) > distance(points.get(longest - 1), points.get(longest))) {
                longest = i;
            }
        }
        NaviLatLng a = points.get(longest - 1);
        NaviLatLng b = points.get(longest);
        double cos = Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        double dLat = b.getLatitude() - a.getLatitude();
        double dLng = (b.getLongitude() - a.getLongitude()) * cos;
        NaviLatLng middle = new NaviLatLng((a.getLatitude() + b.getLatitude()) / 2 + dLng * share,
                (a.getLongitude() + b.getLongitude()) / 2 - dLat * share / cos);
        List<NaviLatLng> route = new ArrayList<>(points);
        route.add(longest, middle);
        return route;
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

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        float[] results = new float[2];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results[1];
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        float[] results = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), results);
        return results[0];
    }
}
