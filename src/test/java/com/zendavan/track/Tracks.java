package com.zendavan.track;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.AppPreferences;
import app.sync.model.SyncLog;
import app.upload.TrackGeoUtils;

/** Stored tracks for the track screens' tests, as a recording and a sync leave them. */
public class Tracks {
    public static final String PHONE = "13800000001";

    /**
     * Runs the main looper for a while (the screens' loads run on io threads) without starting the
     * services the app asks for, so queued upload tasks stay pending.
     */
    public static void settle(long millis) throws InterruptedException {
        settleUntil(() -> false, millis);
    }

    /** As settle, until the condition holds or the time is up. */
    public static void settleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * A user's tap: the click, then the main looper runs (a ButterKnife click turns the others off
     * until then, as the next frame does on a device).
     */
    public static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the popup shown last over the activity (razerdp popups have their own window). */
    public static View popupView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> roots = windows.getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The popup's window view does not look into its children for findViewById. */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The queued upload tasks, oldest first. */
    public static List<SyncLog> uploadTasks() {
        return BaseApplication.getInstance().getDaoSession().getUploadTaskDao().loadAll();
    }

    /** The logged-in user of the tests. */
    public static void logIn() {
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
    }

    /**
     * A track of five points going north-east from (22.54, 114.05), 100 m apart, with its point
     * file; id > 0 is the server's id of a synced track.
     */
    public static Track track(String title, String province, String city, int id) throws Exception {
        List<RoutePoint> points = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RoutePoint p = new RoutePoint();
            p.setLatitude(22.54 + i * 0.0009);
            p.setLongitude(114.05 + i * 0.0009);
            p.setAltitude(10 + i * 5);
            p.setDistance(i * 100);
            p.setCreateTime(1000L + i * 60000);
            points.add(p);
        }
        Track track = new Track();
        track.setPhone(PHONE);
        track.setId(id);
        track.setAssociatedId(title);
        track.setTitle(title);
        track.setStartName(title + "起点");
        track.setEndName(title + "终点");
        track.setStartProvince(province);
        track.setStartCity(city);
        track.setEndProvince(province);
        track.setEndCity(city);
        track.setStartLatitude(22.54);
        track.setStartLongitude(114.05);
        track.setEndLatitude(22.5436);
        track.setEndLongitude(114.0536);
        track.setDistance(400);
        track.setDuration(240000);
        track.setMotionDuration(240000);
        track.setMotionSpeed(6);
        track.setMaxAltitude(30);
        track.setClimbSum(20);
        track.setTrackPointListNumber(5);
        track.setCreateTime(System.currentTimeMillis());
        track.setTrackPointListLocalUrl(TrackGeoUtils.writeRoutePoints(points));
        TrackRepository.insertTrack(track);
        return track;
    }

    /** A mark with a text on the track's third point. */
    public static TrackPoint mark(Track track, String description, int id) {
        TrackPoint mark = new TrackPoint();
        mark.setSourceId(track.getAutoincrementId());
        mark.setId(id);
        mark.setLatitude(22.5418);
        mark.setLongitude(114.0518);
        mark.setAltitude(20);
        mark.setDistance(200);
        mark.setDescription(description);
        mark.setResourceList("");
        mark.setCreateTime(System.currentTimeMillis());
        TrackPointRepository.insertTrackPoint(mark);
        track.setNumber(TrackPointRepository.countTrackPointsBySource(track.getAutoincrementId()));
        TrackRepository.updateTrack(track);
        return mark;
    }
}
