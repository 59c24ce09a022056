/*
 * Opens LocationPreviewActivity through AppHost, with a StandInServer started before each test and
 * stopped after it. The tests check three things: the place and distance texts once an AMap
 * location client reports a simulated GPS fix, the ranging tool's distance between two taps, and
 * the map-type dialog switching the tile source and zoom range. The click and tap helpers send
 * input and then run the main looper, so click handlers and the map's gesture detector act before
 * the assertions.
 */
package com.zendavan.basemap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.app.maplib.views.overlay.Marker;

import org.osmdroid.util.GeoPoint;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.map.tile.source.TileSource;
import app.core.map.tile.source.TileSources;
import app.core.map.tile.util.MapTileManager;
import app.helper.AppPreferences;
import app.helper.GeoUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocationPreviewActivityTest {
    private StandInServer server;
    /**
     * JUnit creates a new instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void preview_showsPlaceAddressAndDistanceFromFix() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Tiananmen as AMap shows it (GCJ-02), opened as its callers open it.
        Intent intent = new Intent(app, LocationPreviewActivity.class)
                .putExtra("type", 0).putExtra("latitude", 39.908722).putExtra("longitude", 116.397499);
        final LocationPreviewActivity preview = (LocationPreviewActivity) host.start(intent);
        // The home screen hands each fix of the AMap client to the bus; here the test does.
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation location) {
                EventBus.getDefault().post(location);
            }
        });
        client.startLocation();
        // The same place from GPS (WGS-84).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.907333);
        fix.setLongitude(116.391264);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The test relies on the AMap client picking up this shadowed GPS fix and posting it
        // through the listener above.
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // Waits up to 10 s until both the address and the distance texts are filled.
        host.runUntil(() -> preview.tvLpAddress.getText().length() > 0 && preview.tvLpDistance.getText().length() > 0, 10000);
        // The text reads as north latitude and east longitude near the place, with the intent's
        // coordinates rounded to 5 decimals: 116.397499 becomes 116.39750.
        assertEquals("北纬39.90872° 东经116.39750°附近", preview.tvLpAddress.getText().toString());
        String distance = preview.tvLpDistance.getText().toString();
        assertTrue(distance, distance.matches("距离我 \\d+m"));
        // The raw coordinates differ by about 154 m north and 532 m east, about 555 m in all, so a
        // result under 30 m shows that the two coordinate systems were reconciled.
        assertTrue(distance, Integer.parseInt(distance.replaceAll("\\D", "")) < 30);
        // The loop keeps the last Marker found on the map.
        Marker place = null;
        for (Overlay overlay : preview.mapView.getOverlays()) {
            if (overlay instanceof Marker) {
                place = (Marker) overlay;
            }
        }
        assertEquals(39.908722, place.getPosition().getLatitude(), 1e-9);
        assertEquals(116.397499, place.getPosition().getLongitude(), 1e-9);
        // Stops the location client that this test started.
        client.onDestroy();
    }

    @Test
    public void ranging_twoTapsOnTheMap_showTheirDistance() {
        LocationPreviewActivity preview = openPreview();
        click(preview.ivRanging);
        assertEquals(View.VISIBLE, preview.rlMeasure.getVisibility());
        // The expected points come from the map's own projection before the taps, so the distance
        // they give matches what the tool measures from the same pixels.
        GeoPoint first = (GeoPoint) preview.mapView.getProjection().fromPixels(60, 150);
        GeoPoint second = (GeoPoint) preview.mapView.getProjection().fromPixels(260, 300);
        tap(preview.mapView, 60, 150);
        tap(preview.mapView, 260, 300);
        assertEquals(GeoUtils.formatDistanceEn(first.distanceToAsDouble(second)), preview.tvMeasureDistance.getText().toString());

        click(preview.ivMeasureReturn);
        // Leaving the tool resets the distance shown to "0m".
        assertEquals("0m", preview.tvMeasureDistance.getText().toString());
    }

    @Test
    public void mapTypeDialog_switchesTileSourceAndZoomRange() {
        // The assertions below expect tile 5 to become the current tile, with zoom limits of 4 and
        // 17, once satellite is chosen.
        MapTileManager.setZoomRange(5, 4, 17);
        LocationPreviewActivity preview = openPreview();
        assertEquals(TileSource.BASE_MAP, preview.mapView.getTileProvider().getTileSource());
        click(preview.ivMap);
        // The map-type button opens a dialog; its satellite entry is taken from the latest dialog
        // shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode_wx));
        assertEquals(TileSources.GAODE_SATELLITE, preview.mapView.getTileProvider().getTileSource());
        assertEquals(5, AppPreferences.getInstance().getCurrentTile());
        assertEquals(17, preview.mapView.getMaxZoomLevel(), 0);
        assertEquals(4, preview.mapView.getMinZoomLevel(), 0);
    }

    private LocationPreviewActivity openPreview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPreviewActivity.class)
                .putExtra("type", 2).putExtra("latitude", 30.5728).putExtra("longitude", 104.0668);
        return (LocationPreviewActivity) host.start(intent);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per main-looper turn). */
    private static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap: down, up, then the double-tap wait after which the map takes it as a tap. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up events land at the same point, 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Without this wait, two taps inside the double-tap timeout would be taken as a double tap
        // rather than as two single taps.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }
}
