/*
 * Opens LocationPreviewActivity through AppHost and checks its presenter in two ways. Pictures
 * saved in ZenvoNorStore must come back as thumbnail markers, with nearby pictures merged under a
 * badge count. A location fix posted on EventBus must recentre the map while keeping a single
 * location overlay. The helpers read the map's overlays and search the thumbnail views for badges.
 */
package com.zendavan.basemap;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.app.maplib.views.overlay.Marker;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.views.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.map.infowindow.LocationOverlay;
import app.map.infowindow.ThumbnailInfoWindow;
import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseMapPresenterTest {
    /**
     * The same phone is set in the preferences and stamped on every saved picture.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void pictureClusters_mergeNearPicturesAndLeaveOutThoseOffScreen() {
        AppHost host = new AppHost();
        AppPreferences.getInstance().setPhone(PHONE);
        // Three pictures within a few metres, one 60 m east, one 2 km away (off screen at zoom 18).
        savePicture(30.57280, 104.06680);
        // A difference of 0.00003 to 0.00004 degrees is only a few metres.
        savePicture(30.57283, 104.06684);
        savePicture(30.57277, 104.06677);
        // A difference of 0.00063 degrees of longitude at latitude 30.57 is about 0.00063 * 111320
        // * 0.861, which is about 60 m east.
        savePicture(30.57280, 104.06743);
        // A difference of 0.018 degrees of latitude is about 2 km north, which is off screen at
        // zoom 18.
        savePicture(30.59080, 104.06680);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPreviewActivity.class)
                .putExtra("latitude", 30.5728).putExtra("longitude", 104.0668);
        final LocationPreviewActivity preview = (LocationPreviewActivity) host.start(intent);
        // The zoom is set before the clusters load, so they are built for this view.
        preview.mapView.getController().setZoom(18.0);

        preview.presenter.loadClusters();
        // Loading finishes off the test thread; the test waits up to 5000 ms for the first
        // thumbnail.
        host.runUntil(() -> thumbnails(preview).size() > 0, 5000);

        List<String> badges = new ArrayList<>();
        for (Marker marker : thumbnails(preview)) {
            ThumbnailInfoWindow window = (ThumbnailInfoWindow) marker.getInfoWindow();
            BadgeView badge = findBadge(window.view);
            // A marker with no badge stands for a single picture and is counted as "1".
            badges.add(badge == null ? "1" : badge.getText().toString());
        }
        // Two markers are expected: the three close pictures merged under a "3" badge, and the
        // picture 60 m east on its own; the one 2 km away is not shown.
        assertEquals(2, badges.size());
        assertEquals(true, badges.contains("3"));
        assertEquals(true, badges.contains("1"));
    }

    @Test
    public void followButton_movesTheMapWithTheLocation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPreviewActivity.class)
                .putExtra("latitude", 30.5728).putExtra("longitude", 104.0668);
        LocationPreviewActivity preview = (LocationPreviewActivity) new AppHost().start(intent);
        // The overlay is shown before the fix arrives, so the check below also confirms the fix
        // does not add a second overlay.
        preview.presenter.showLocationOverlay();
        // A fix about 2 km north: far more than a quarter of the screen at zoom 16.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.5908);
        fix.setLongitude(104.0668);
        // The assertions follow straight after the post, with no looper run, so the fix has to be
        // handled during the post.
        EventBus.getDefault().post(fix);

        // A tolerance of 1e-4 degrees is about 11 m.
        assertEquals(30.5908, preview.mapView.getMapCenter().getLatitude(), 1e-4);
        int overlays = 0;
        for (Overlay overlay : preview.mapView.getOverlays()) {
            overlays += overlay instanceof LocationOverlay ? 1 : 0;
        }
        assertEquals(1, overlays);
    }

    private static List<Marker> thumbnails(LocationPreviewActivity preview) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : preview.mapView.getOverlays()) {
            // Only markers with a ThumbnailInfoWindow count, so any other markers on the map are
            // left out.
            if (overlay instanceof Marker && ((Marker) overlay).getInfoWindow() instanceof ThumbnailInfoWindow) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    private static void savePicture(double latitude, double longitude) {
        ZenvoNor picture = new ZenvoNor();
        picture.setPhone(PHONE);
        picture.setLatitude(latitude);
        picture.setLongitude(longitude);
        picture.setResourceType(1);
        picture.setResource("{\"localUrl\":\"/sdcard/DCIM/p.jpg\"}");
        picture.setCreateTime(System.currentTimeMillis());
        ZenvoNorStore.insertPicture(picture);
    }

    /**
     * Searches depth first and returns the first BadgeView found, or null when the tree has none.
     */
    private static BadgeView findBadge(View view) {
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BadgeView badge = findBadge(((ViewGroup) view).getChildAt(i));
                if (badge != null) {
                    return badge;
                }
            }
        }
        return null;
    }
}
