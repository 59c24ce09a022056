/*
 * Drives the point-of-interest map screen end to end under Robolectric. It seeds three official
 * points on the test server, opens the map from Mine's entry and posts a location on the event
 * bus. It then checks that the two points about 19 m apart yield one marker while the far point
 * gets its own. Last, it checks that tapping a marker opens that point's detail screen. The shared
 * MineTest helper holds the server, the login and the host that runs the looper until a condition
 * holds.
 */
package com.zendavan.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.amap.api.location.AMapLocation;
import com.app.maplib.views.overlay.Marker;
import com.zendavan.interestpoint.activity.OfficialInterestPointDetailActivity;
import com.zendavan.mine.activity.PoiMapPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The map of the official points from Mine's 吃住推荐: near ones shown once, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class PoiMapPreviewTest {
    /**
     * A new helper for each test instance, so each test gets its own server and login state.
     */
    private final MineTest app = new MineTest();

    @Before
    public void start() throws Exception {
        // The server is started before the login step, and stop() shuts it down after every test.
        app.startServer();
        app.logIn();
    }

    @After
    public void stop() {
        app.stopServer();
    }

    /**
     * Keeps only Marker overlays, in the map view's overlay order; overlays of any other kind are
     * skipped.
     */
    private static List<Marker> markers(PoiMapPreviewActivity map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.mapView.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /**
     * Compares both coordinates within 1e-7 degrees, about a centimetre of latitude, so only the
     * exact seeded position matches; returns null when no marker is there.
     */
    private static Marker at(List<Marker> markers, double latitude, double longitude) {
        for (Marker marker : markers) {
            if (Math.abs(marker.getPosition().getLatitude() - latitude) < 1e-7
                    && Math.abs(marker.getPosition().getLongitude() - longitude) < 1e-7) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void officialPoints_nearOnesShownOnce_aTapOpensItsDetail() throws Exception {
        // Two points 19 m apart and one 330 m south of them.
        app.server.poiActs.addOfficialPoint("湖滨餐厅", 2, "浙江省", "杭州市", "湖滨路", 30.2590, 120.1620, "0571-1", "杭帮菜");
        app.server.poiActs.addOfficialPoint("湖滨客栈", 1, "浙江省", "杭州市", "湖滨路", 30.2590, 120.1622, "0571-2", "");
        app.server.poiActs.addOfficialPoint("断桥", 6, "浙江省", "杭州市", "北山街", 30.2560, 120.1620, "", "");
        PoiMapPreviewActivity map = app.open(app.mine().mOfficialPoi, PoiMapPreviewActivity.class);
        // The home screen hands the location fixes to the bus; here the test does.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2590);
        fix.setLongitude(120.1620);
        EventBus.getDefault().post(fix);
        // Waits up to 5000 ms for at least two markers; the exact count is asserted next.
        app.host.runUntil(() -> markers(map).size() >= 2, 5000);

        List<Marker> shown = markers(map);
        // Three points but two markers: 120.1622 − 120.1620 = 0.0002° of longitude at latitude
        // 30.259 is about 19 m, so those two show once; 30.2590 − 30.2560 = 0.003° of latitude is
        // about 333 m, so the south point stays separate.
        assertEquals(2, shown.size());
        Marker restaurant = at(shown, 30.2590, 120.1620);
        assertTrue(restaurant != null && at(shown, 30.2560, 120.1620) != null);

        // The screen draws the map (markers take taps where they were drawn), then a finger taps one.
        map.mapView.draw(new Canvas(Bitmap.createBitmap(map.mapView.getWidth(), map.mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        Point pixel = map.mapView.getProjection().toPixels(restaurant.getPosition(), null);
        // The tap lands 10 pixels above the projected position; the test relies on that spot being
        // inside the restaurant marker's drawn area.
        OfflineMapTest.mapTap(map.mapView, pixel.x, pixel.y - 10);
        // runUntil hands back the current activity once the condition holds, which is why its
        // result can be cast to the detail screen.
        OfficialInterestPointDetailActivity detail = (OfficialInterestPointDetailActivity) app.host.runUntil(
                () -> app.host.current() instanceof OfficialInterestPointDetailActivity, 5000);
        // The detail text loads after the screen opens, so the test waits for it before asserting;
        // the screen text is the failure message.
        app.host.runUntil(() -> AppHost.screenText(detail).contains("湖滨餐厅"), 5000);
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("湖滨餐厅"));
    }
}
