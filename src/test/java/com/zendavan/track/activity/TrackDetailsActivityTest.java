/*
 * Opens a stored track's details by router id and checks the map, details and marks pages, a
 * place-name lookup, and delete and share from the more menu. The open helper waits until the map
 * holds the expected markers. The menu helper taps the more icon and then an entry of the latest
 * popup. Tracks come from the shared Tracks helper, whose last argument becomes the data id of
 * queued tasks and the id in the share link.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;
import com.zendavan.commonlib.bean.ShareBean;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;
import com.zendavan.map.views.MapView;
import com.zendavan.track.fragment.TrackMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.database.TrackRepository;
import app.sync.model.SyncLog;
import stubs.host.AppHost;
import stubs.server.StandInServer;

/** Track details (map, details, marks), delete and share, from the track details' menu. */
@RunWith(RobolectricTestRunner.class)
public class TrackDetailsActivityTest {
    private final AppHost host = new AppHost();

    private TrackDetailsActivity open(Track track) throws Exception {
        ARouter.getInstance().build("/track/TrackDetailsActivity").withLong("autoincrementId", track.getAutoincrementId()).navigation();
        // The map fragment draws after the screen appears, so the markers are waited for
        // separately. The expected count is two plus the track's number of marks.
        TrackDetailsActivity details = (TrackDetailsActivity) host.runUntil(() -> host.current() instanceof TrackDetailsActivity, 3000);
        // The route is drawn with its start, end and marks.
        Tracks.settleUntil(() -> details.findViewById(R.id.mapView) != null && ((MapView) details.findViewById(R.id.mapView))
                .getOverlays().stream().filter(o -> o instanceof Marker).count() == 2 + track.getNumber(), 5000);
        return details;
    }

    /** Taps an entry of the more menu. */
    private void menu(TrackDetailsActivity details, int entry) {
        Tracks.tap(details.ivMore);
        // The popup opened by the more icon is taken as the latest one the application shows.
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tracks.tap(more.getContentView().findViewById(entry));
    }

    @Test
    public void showsTheTrackOnTheMapWithItsStatisticsDetailsAndMarks() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        Tracks.mark(lake, "观景台", 11);
        TrackDetailsActivity details = open(lake);
        String screen = AppHost.screenText(details);
        // The map page shows the title, distance, duration and climb texts built from the helper's
        // track.
        assertTrue(screen, screen.contains("地图") && screen.contains("0.4") && screen.contains("00:04:00") && screen.contains("20m"));
        TrackMapFragment map = null;
        // The map fragment is found by type among the screen's fragments, and its map view is then
        // inspected.
        for (androidx.fragment.app.Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackMapFragment) {
                map = (TrackMapFragment) fragment;
            }
        }
        int lines = 0;
        int markers = 0;
        for (Overlay overlay : map.mapView.getOverlays()) {
            // Only a polyline with exactly 5 points is counted, so any other line overlays do not
            // count toward the single route line.
            if (overlay instanceof Polyline && ((Polyline) overlay).getActualPoints().size() == 5) {
                lines++;
            } else if (overlay instanceof Marker) {
                markers++;
            }
        }
        assertEquals(1, lines);
        assertEquals(3, markers); // start, end and the mark

        details.vpTrackDetails.setCurrentItem(1);
        // The details page fills in lazily, so the wait is on its duration text.
        Tracks.settleUntil(() -> AppHost.screenText(details).contains("4分钟"), 5000);
        screen = AppHost.screenText(details);
        assertTrue(screen, screen.contains("从\"环湖骑行起点\"到\"环湖骑行终点\"") && screen.contains("4分钟"));

        details.vpTrackDetails.setCurrentItem(2);
        Tracks.settleUntil(() -> AppHost.screenText(details).contains("距离：200"), 5000);
        screen = AppHost.screenText(details);
        assertTrue(screen, screen.contains("观景台") && screen.contains("距离：200"));
    }

    @Test
    public void aRecordingWithoutPlacesGetsThemLookedUpOnceAndStored() throws Exception {
        // The server is started here because only this test needs it; it answers the place lookup
        // for blank names.
        StandInServer server = new StandInServer();
        server.start();
        try {
            Tracks.logIn();
            Track recorded = Tracks.track("环湖骑行", "", "", 7);
            // Both names are blanked and stored before opening, so the details page has to look
            // them up.
            recorded.setStartName("");
            recorded.setEndName("");
            TrackRepository.updateTrack(recorded);
            TrackDetailsActivity details = open(recorded);
            details.vpTrackDetails.setCurrentItem(1);
            // The wait is on the end name, which is the last text to appear.
            Tracks.settleUntil(() -> AppHost.screenText(details).contains("东经114.05360°附近\""), 5000);
            // The extra second lets any repeated lookup or save reach the store and the queue
            // before the checks.
            Tracks.settle(1000);

            // The stand-in's geocoder has names but no provinces: stored once, not looked up again.
            String screen = AppHost.screenText(details);
            assertTrue(screen, screen.contains("从\"北纬22.54000° 东经114.05000°附近\"到\"北纬22.54360° 东经114.05360°附近\""));
            assertEquals("北纬22.54000° 东经114.05000°附近", TrackRepository.getTrack(recorded.getAutoincrementId()).getStartName());
            // A single queued task means the looked-up names were stored once.
            assertEquals(1, Tracks.uploadTasks().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void deleteRemovesTheTrackAndQueuesTheServerDelete() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        TrackDetailsActivity details = open(lake);
        menu(details, R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping the confirm dialog's positive button performs the delete.
        Tracks.tap(confirm.findViewById(com.zendavan.commonlib.R.id.btn_positive));

        assertTrue(details.isFinishing());
        assertNull(TrackRepository.getTrack(lake.getAutoincrementId()));
        List<SyncLog> tasks = Tracks.uploadTasks();
        assertEquals(1, tasks.size());
        assertEquals(1, tasks.get(0).getTableType());
        // The data id is the 7 passed to the helper, and operation type 2 marks this task apart
        // from the save tests' 0 and 1.
        assertEquals(7L, (long) tasks.get(0).getDataId());
        assertEquals(2, tasks.get(0).getOperationType());
    }

    @Test
    public void shareHandsTheTrackLinkToTheShareSheet() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        TrackDetailsActivity details = open(lake);
        menu(details, R.id.tv_share);

        // Share starts a chooser, and the send intent it wraps is read from its extra.
        Intent chooser = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The link ends with the track's encoded id from ShareBean and an app type of 1.
        assertTrue(text, text.contains("环湖骑行") && text.endsWith(
                "/share/track/showTrack?queryString=" + ShareBean.encodeTrack(7) + "&appType=1"));
    }
}
