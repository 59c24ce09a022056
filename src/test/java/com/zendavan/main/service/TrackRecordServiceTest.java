/*
 * Tests TrackRecordService by posting AMapLocation fixes on the default EventBus, then reading the
 * service's static fields and the stores it writes (RoutePointStore, TrackSession). Each test
 * first builds an AppHost and stores a phone in AppPreferences, then creates the service, and
 * destroys it afterwards. The tests check which fixes are kept, the accuracy bars for speed and
 * altitude figures, the totals for distance, climb and descent, pausing through the static
 * isRunning flag, and that a recreated service carries on the same session.
 */
package com.zendavan.main.service;

import com.amap.api.location.AMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.database.RoutePointStore;
import app.helper.AppPreferences;
import app.helper.TrackSession;
import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;

/** The recording's rules: which fixes count, distance, climb and descent, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class TrackRecordServiceTest {
    private ServiceController<TrackRecordService> service;

    @Before
    public void startRecording() {
        // Built before the service is created, and the phone stored, so the service starts with
        // both already in place.
        new AppHost();
        AppPreferences.getInstance().setPhone("13800138000");
        service = Robolectric.buildService(TrackRecordService.class).create();
    }

    @After
    public void stopRecording() {
        service.destroy();
    }

    /** A fix as MainActivity posts it; step is in 0.0001° of latitude (about 11 m). */
    private static void fix(int step, double altitude, float accuracy, float speed) {
        AMapLocation location = new AMapLocation("gps");
        // Each step moves the fix 0.0001° north of the fixed base point; step 3, for example, is
        // 0.0003° (about 33 m) north.
        location.setLatitude(30.5728 + step * 0.0001);
        location.setLongitude(104.0668);
        location.setAltitude(altitude);
        location.setAccuracy(accuracy);
        location.setSpeed(speed);
        // The assertions right after each call expect the service to have handled the fix by the
        // time post returns.
        EventBus.getDefault().post(location);
    }

    @Test
    public void inaccurateAndTooCloseFixes_areLeftOut() {
        fix(0, 100, 5, 1);
        fix(1, 100, 31, 1);    // accuracy over 30 m
        fix(2, 100, 0, 1);     // no real accuracy
        fix(2, 100, 25, 1);    // kept, but too inaccurate for speed and altitude figures
        fix(2, 100, 8, 1);     // 0 m from the last kept point
        fix(3, 120, 15, 3);    // kept; the speed counts, its maximum and the altitude need 10 m
        // The point store and the in-memory list both hold only the kept fixes, steps 0, 2 and 3.
        assertEquals(3, RoutePointStore.loadRoutePoints().size());
        assertEquals(3, TrackRecordService.trackPoints.size());
        assertEquals(3, TrackRecordService.speed, 1e-6);
        // Only the step-0 fix, at accuracy 5, passes the 10 m bar, so its speed 1 and altitude 100
        // stay the maximums.
        assertEquals(1, TrackRecordService.maxSpeed, 1e-6);
        assertEquals(100, TrackRecordService.maxAltitude, 1e-6);
        // Steps 0, 2 and 3 are kept: three steps of 0.0001° latitude.
        assertEquals(3 * 11.09, TrackRecordService.totalDistance, 0.1);
        // The session figure is expected to follow the service's running total.
        assertEquals(TrackRecordService.totalDistance, TrackSession.getDistance(), 0.01);
    }

    @Test
    public void climbAndDescent_compareEverySecondPoint() {
        // Five fixes 11 m apart, all at accuracy 5, so every one is kept.
        double[] altitudes = {100, 130, 104, 90, 95};
        for (int i = 0; i < altitudes.length; i++) {
            fix(i, altitudes[i], 5, 1);
        }
        // Points 1, 3 and 5 are compared: 100 -> 104 up 4, 104 -> 95 down 9; the 130 and 90
        // between them are passed over.
        assertEquals(4, TrackRecordService.totalAscent, 1e-6);
        assertEquals(9, TrackRecordService.totalDescent, 1e-6);
        assertEquals(130, TrackRecordService.maxAltitude, 1e-6);
        assertEquals(90, TrackRecordService.minAltitude, 1e-6);
    }

    @Test
    public void whilePaused_fixesAndMovingTimeAreNotCounted() throws Exception {
        fix(0, 100, 5, 3);
        // Pausing is done by setting the static flag directly.
        TrackRecordService.isRunning = false;
        fix(5, 100, 5, 3);
        long moving = TrackRecordService.movingTime;
        // The 1.5 s wait gives any timed update a chance to run; moving time must not grow while
        // paused.
        Thread.sleep(1500);
        assertEquals(moving, TrackRecordService.movingTime);
        assertEquals(1, TrackRecordService.trackPoints.size());

        TrackRecordService.isRunning = true;
        // The same step-5 fix as during the pause is kept now, so the paused fix was not taken as
        // the last point (had it been, this one would be 0 m away and left out).
        fix(5, 100, 5, 3);
        assertEquals(2, TrackRecordService.trackPoints.size());
    }

    @Test
    public void aRecreatedService_resumesTheSession() {
        // Kept points 0.0002° (about 22 m) apart, at altitudes 120, 100 and 140.
        fix(0, 120, 5, 1);
        fix(2, 100, 5, 1);
        fix(4, 140, 5, 1);
        double distance = TrackRecordService.totalDistance;
        service.destroy();

        service = Robolectric.buildService(TrackRecordService.class).create();
        // The new instance is expected to restore distance, altitude range and points from the
        // first one's session.
        assertEquals(distance, TrackRecordService.totalDistance, 0.01);
        assertEquals(140, TrackRecordService.maxAltitude, 1e-6);
        assertEquals(100, TrackRecordService.minAltitude, 1e-6);
        assertEquals(3, TrackRecordService.trackPoints.size());
        fix(6, 150, 5, 1);
        assertEquals(4, TrackRecordService.trackPoints.size());
        // Step 6 is 0.0002° past the restored last point at step 4: 2 × 11.09 = 22.18 m is added
        // to the earlier total.
        assertEquals(distance + 22.18, TrackRecordService.totalDistance, 0.1);
    }
}
