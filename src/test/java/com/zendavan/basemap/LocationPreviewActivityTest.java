package com.zendavan.basemap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.app.maplib.views.overlay.Marker;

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
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        host.runUntil(() -> preview.tvLpAddress.getText().length() > 0 && preview.tvLpDistance.getText().length() > 0, 10000);
        assertEquals("北纬39.90872° 东经116.39750°附近", preview.tvLpAddress.getText().toString());
        String distance = preview.tvLpDistance.getText().toString();
        assertTrue(distance, distance.matches("距离我 \\d+m"));
        assertTrue(distance, Integer.parseInt(distance.replaceAll("\\D", "")) < 30);
        Marker place = null;
        for (Overlay overlay : preview.mapView.getOverlays()) {
            if (overlay instanceof Marker) {
                place = (Marker) overlay;
            }
        }
        assertEquals(39.908722, place.getPosition().getLatitude(), 1e-9);
        assertEquals(116.397499, place.getPosition().getLongitude(), 1e-9);
        client.onDestroy();
    }
}
