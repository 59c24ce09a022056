/*
 * Checks that the save screen stores a new recording and an edited track, and queues their
 * uploads. For a new recording, the test fills the route-point store, the session statistics and a
 * mark point. It opens the screen with no id, types the title and places through the input screen,
 * and saves. It then reads back the stored track, its mark, the cleared route points and the
 * upload queue. Opening the screen with an id edits the existing track, and only that track's
 * update is queued.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.database.MarkPointStore;
import app.database.RoutePointStore;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.TrackSession;
import app.sync.model.GeoResource;
import app.sync.model.SyncLog;
import app.upload.TrackGeoUtils;
import stubs.host.AppHost;


/** A new recording saved with its title, places and description; a saved track edited. */
@RunWith(RobolectricTestRunner.class)
public class SaveTrackActivityTest {
    private final AppHost host = new AppHost();

    /** Types a text into the row's input screen and hands it back, as the user does. */
    private void enter(SaveTrackActivity save, int row, String text) {
        Tracks.tap(save.findViewById(row));
        InputActivity input = (InputActivity) host.runUntil(() -> host.current() instanceof InputActivity, 3000);
        input.etContent.setText(text);
        Tracks.tap(input.titleBar.llBarMenu.getChildAt(0));
        // Waiting for the save screen to come back again means the typed text has been handed back
        // before the next row is tapped.
        host.runUntil(() -> host.current() == save, 3000);
    }

    /**
     * A null id opens the screen for the current recording; any other id opens that stored track
     * for editing. The short settle lets the screen fill its rows before they are tapped.
     */
    private static SaveTrackActivity openSave(AppHost host, Long autoincrementId) throws Exception {
        if (autoincrementId == null) {
            ARouter.getInstance().build("/track/SaveTrackActivity").navigation();
        } else {
            ARouter.getInstance().build("/track/SaveTrackActivity").withLong("autoincrementId", autoincrementId).navigation();
        }
        Activity shown = host.runUntil(() -> host.current() instanceof SaveTrackActivity, 3000);
        Tracks.settle(300);
        return (SaveTrackActivity) shown;
    }

    private static void save(SaveTrackActivity save) throws Exception {
        Tracks.tap(save.titleBar.llBarMenu.getChildAt(0));
        // Saving counts as finished only once the screen is finishing, up to 5 s.
        Tracks.settleUntil(save::isFinishing, 5000);
    }

    @Test
    public void aRecordingIsSavedWithItsPlacesStatisticsAndMarkAndQueued() throws Exception {
        Tracks.logIn();
        // Four route points are inserted with rising create times, and all four end up in the
        // saved track's geometry.
        for (int i = 0; i < 4; i++) {
            RoutePoint p = new RoutePoint();
            p.setLatitude(30.5 + i * 0.001);
            p.setLongitude(114.3);
            p.setCreateTime(1000L + i);
            RoutePointStore.insertRoutePoint(p);
        }
        TrackSession.setBeginTime(0);
        TrackSession.setEndTime(600500);
        TrackSession.setMotionDuration(500000);
        TrackSession.setDistance(1500);
        TrackSession.setClimbSum(12.9);
        GeoResource mark = new GeoResource();
        mark.setLatitude(30.501);
        mark.setLongitude(114.3);
        mark.setDescription("观景台");
        // The create time 1001 falls within the route points' times.
        mark.setCreateTime(1001);
        MarkPointStore.insertMarkPoint(mark);

        SaveTrackActivity save = openSave(host, null);
        enter(save, R.id.ll_title, "东湖绿道");
        enter(save, R.id.ll_start, "东湖宾馆");
        enter(save, R.id.ll_end, "磨山");
        save(save);

        assertTrue(save.isFinishing());
        // The search word is a prefix of the typed title, so the first match is the track just
        // saved.
        Track track = TrackRepository.searchTracks(Tracks.PHONE, "东湖").get(0);
        assertEquals("东湖宾馆", track.getStartName());
        assertEquals("磨山", track.getEndName());
        // 1500 m in 600 s is 9 km/h; moving 500 s, 10.8 km/h; 100.5 s of rest.
        assertEquals(9.0, track.getSpeed(), 1e-9);
        assertEquals(10.8, track.getMotionSpeed(), 1e-9);
        assertEquals(100500, track.getRestTime());
        // The climb was set to 12.9 but is stored as 12, so the fraction is dropped.
        assertEquals(12, track.getClimbSum());
        assertEquals(4, TrackGeoUtils.toGeoPoints(track).size());
        List<TrackPoint> marks = TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId());
        assertEquals("观景台", marks.get(0).getDescription());
        // The count is 1, matching the single mark point inserted before the save.
        assertEquals(1, track.getNumber());
        // Saving empties the route-point store, so the next recording starts clean.
        assertTrue(RoutePointStore.loadRoutePoints().isEmpty());
        List<SyncLog> tasks = Tracks.uploadTasks();
        // The first queued task names the new track's id. The second has a different table type,
        // asserted as 3.
        assertEquals(2, tasks.size());
        assertEquals(1, tasks.get(0).getTableType());
        assertEquals(track.getAutoincrementId(), tasks.get(0).getDataId());
        assertEquals(0, tasks.get(0).getOperationType());
        assertEquals(3, tasks.get(1).getTableType());
    }

    @Test
    public void anEditedTitleIsSavedAndQueued() throws Exception {
        Tracks.logIn();
        // The last argument, 7, is the value that other tests see as the queued task's data id.
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        SaveTrackActivity save = openSave(host, lake.getAutoincrementId());
        // The start row shows the title followed by the start suffix, which proves the stored
        // track was loaded before editing.
        assertEquals("环湖骑行起点", ((TextView) save.findViewById(R.id.tv_start)).getText().toString());
        enter(save, R.id.ll_title, "环湖骑行（春）");
        save(save);

        assertEquals("环湖骑行（春）", TrackRepository.getTrack(lake.getAutoincrementId()).getTitle());
        List<SyncLog> tasks = Tracks.uploadTasks();
        // Only one task is queued, with operation type 1. The new recording's track task carried
        // 0.
        assertEquals(1, tasks.size());
        assertEquals(1, tasks.get(0).getTableType());
        assertEquals(1, tasks.get(0).getOperationType());
    }
}
