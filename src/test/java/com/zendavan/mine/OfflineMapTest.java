/*
 * Covers offline map download tasks from Mine, built on a MineTest instance whose setup starts the
 * server and logs in and whose helpers open screens and tap menus. The test also registers itself
 * on the default EventBus and collects String events while it runs. Popup items are found through
 * the Robolectric window manager's root views, because they do not sit in the activity's own view
 * tree. One test draws an area, downloads it, pauses and resumes it, checks the SQLite archive's
 * tile count and previews it offline. The other saves a track file and row, then compares the 超清
 * tile counts of a 1 km and a 10 km corridor.
 */
package com.zendavan.mine;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.mine.activity.OfflineLevelActivity;
import com.zendavan.mine.activity.OfflineMapPreviewActivity;
import com.zendavan.mine.activity.OfflineTileManagerActivity;
import com.zendavan.mine.activity.SelectAreaActivity;
import com.zendavan.mine.activity.TrackAreaActivity;
import com.zendavan.task.proto.TrackPointListBean;
import com.zendavan.track.activity.TrackSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.map.tiles.archive.ArchiveTileProvider;
import app.database.OfflineTileStore;
import app.database.TrackRepository;
import app.helper.MediaStoreFiles;
import app.sync.model.OfflineTile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline map tasks from Mine, on the server stand-in and its tile routes. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {
    private final MineTest app = new MineTest();
    /** The events the screens post to the home screen's downloader. */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The server must be running before the login; this object registers on the bus only once
        // the app is logged in.
        app.startServer();
        app.logIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default bus is shared across the process, so this instance leaves it before the
        // server stops.
        EventBus.getDefault().unregister(this);
        app.stopServer();
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    /** A view of the popup window shown last (BasePopup's window hides it from findViewById). */
    private static View popupView(Activity activity, int id) {
        // The shadow window manager lists the root view of every attached window, popups included.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> roots = windows.getViews();
        // Scans from the newest root backwards, so when several windows hold the id, the popup
        // shown last is used.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no popup view " + id);
    }

    /** The popup item showing this text. */
    private static View popupText(Activity activity, String text) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // Unlike popupView, this scans the roots oldest first and returns the first TextView whose
        // text matches.
        for (View root : windows.getViews()) {
            for (View view : MineTest.find(root, TextView.class)) {
                if (text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    /**
     * Depth-first; returns the first view with the id, or null when there is none.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // The instanceof check in the condition makes the loop skip leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger tap on the map: down, up, then the double-tap wait after which it counts. */
    static void mapTap(View map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same point 50 ms apart, so the map reads them as a tap and not a
        // drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling for the double-tap timeout plus 100 ms lets the single-tap confirmation fire
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    private OfflineTileManagerActivity manager() {
        return app.open(app.mine().mMineOfflineMapView, OfflineTileManagerActivity.class);
    }

    /** The text of the task list's first row. */
    private static String firstRow(OfflineTileManagerActivity manager) {
        // The looper runs first so the list has bound its rows before the first one is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        // The row's TextViews are joined in tree order with '|' after each one; the pause test's
        // expected prefix uses this format.
        for (View view : MineTest.find(manager.rvOfflineTile.getChildAt(0), TextView.class)) {
            text.append(((TextView) view).getText()).append('|');
        }
        return text.toString();
    }

    private int countShown(OfflineLevelActivity level) {
        // Waits for a count starting with a nonzero digit, so a blank or zero count keeps the wait
        // going.
        app.host.runUntil(() -> level.tvTileCount.getText().toString().matches("瓦片数：[1-9].*"), 5000);
        String shown = level.tvTileCount.getText().toString();
        // Reads the number between the label and the first space: 瓦片数：1234 followed by more text
        // gives 1234.
        return Integer.parseInt(shown.substring("瓦片数：".length(), shown.indexOf(' ')));
    }

    /** Confirms the corridor, picks detail 超清 and gives the tile count the level screen shows. */
    private int superFineCount(TrackAreaActivity area) {
        // 确定 on the corridor screen opens the level screen, which is expected to take the track's
        // title as the task name.
        MineTest.tapMenu(area.titleBar, "确定");
        OfflineLevelActivity level = (OfflineLevelActivity) app.host.runUntil(() -> app.host.current() instanceof OfflineLevelActivity, 5000);
        assertEquals("环湖骑行", level.etName.getText().toString());
        // The trailing space stops the check below from passing wrongly when the new count starts
        // with the same digits, as with 12 and 120.
        String atDetail10 = "瓦片数：" + countShown(level) + " ";
        MineTest.tap(level.tvSuperFine);
        app.host.runUntil(() -> !level.tvTileCount.getText().toString().startsWith(atDetail10), 5000);
        int count = countShown(level);
        // Goes back instead of confirming, which returns to the same area screen so another range
        // can be counted.
        level.onBackPressed();
        app.host.runUntil(() -> app.host.current() == area, 5000);
        return count;
    }

    private static OfflineTile task() {
        // Each test creates one task, so the first stored row is that task.
        return OfflineTileStore.queryAllOfflineTiles().get(0);
    }

    @Test
    public void drawnArea_atDetail10_downloadsPausesResumesAndPreviewsOffline() throws Exception {
        OfflineTileManagerActivity manager = manager();
        assertEquals(View.VISIBLE, manager.tvNoData.getVisibility());
        MineTest.tapMenu(manager.titleBar, "添加");
        SelectAreaActivity select = app.open(popupView(manager, R.id.tv_area_download), SelectAreaActivity.class);
        // The user zooms in on the place, then taps two corners.
        select.mapView.getController().setZoom(6.0);
        // Starts from zoom 6 and zooms in once before the two corner taps.
        MineTest.tap(select.ivZoomIn);
        mapTap(select.mapView, 100, 150);
        mapTap(select.mapView, 220, 300);
        assertEquals(2, select.presenter.getSelectedPoints().size());

        OfflineLevelActivity level = app.open(select.btnNext, OfflineLevelActivity.class);
        // The default detail 一般 is selected, and its count goes with a top zoom of 10, as checked
        // below.
        assertTrue(level.tvCommonly.isSelected());
        int tiles = countShown(level);
        level.etName.setText("华北");
        MineTest.tapMenu(level.titleBar, "确定");
        // The level screen hands the task back; the area screen closes on it.
        app.host.runUntil(() -> app.host.current() == manager, 5000);
        assertTrue(select.isFinishing());
        assertEquals(10, task().getZoomMax());
        assertEquals(tiles, task().getTileCount());

        // The home map's downloader takes the new task; a tap pauses it midway.
        app.host.runUntil(() -> task().getDownloadStatus() == 0 && task().getProgress() > 0, 10000);
        // Tapping the row opens the task popup; its start/stop item is then found among the window
        // roots.
        MineTest.tap(manager.rvOfflineTile.getChildAt(0));
        MineTest.tap(popupView(manager, R.id.tv_task_start_stop));
        // Status 1 is the state the row then shows as 已暂停.
        app.host.runUntil(() -> task().getDownloadStatus() == 1, 5000);
        // Progress below the full count shows that the pause stopped the download before it
        // finished.
        assertTrue(task().getProgress() < tiles);
        assertTrue(firstRow(manager), firstRow(manager).startsWith("华北|已暂停|地图层级：一般|卫星混合，瓦片数：" + tiles));

        // A tap resumes it; it finishes with every tile in the archive (osmdroid's table "tiles").
        MineTest.tap(manager.rvOfflineTile.getChildAt(0));
        // While paused, the popup offers 开始下载.
        assertEquals("开始下载", ((TextView) popupView(manager, R.id.tv_task_start_stop)).getText().toString());
        MineTest.tap(popupView(manager, R.id.tv_task_start_stop));
        // Status 3 is the finished state; this wait is longer than the others because every
        // remaining tile must download.
        app.host.runUntil(() -> task().getDownloadStatus() == 3, 20000);
        assertEquals(3, task().getDownloadStatus());
        // The task's URL is the archive's path, opened read-only so it is not changed.
        try (SQLiteDatabase archive = SQLiteDatabase.openDatabase(task().getUrl(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor count = archive.rawQuery("SELECT COUNT(*) FROM tiles", null)) {
            count.moveToFirst();
            assertEquals(tiles, count.getInt(0));
        }

        // Its preview reads the archive with no connection.
        MineTest.tap(manager.rvOfflineTile.getChildAt(0));
        OfflineMapPreviewActivity preview = app.open(popupView(manager, R.id.tv_task_preview), OfflineMapPreviewActivity.class);
        // With no connection the preview must show no error and must draw from the archive
        // provider, using the GoogleBlend tile source.
        assertEquals(View.GONE, preview.tvError.getVisibility());
        assertTrue(preview.mapView.getTileProvider() instanceof ArchiveTileProvider);
        assertEquals("GoogleBlend", preview.mapView.getTileProvider().getTileSource().name());
    }

    @Test
    public void trackCorridor_countsItsTiles_widerCountsMore() throws Exception {
        // A saved 3 km ride along the lake: its point file and its row.
        File points = new File(MediaStoreFiles.getStorageDir("DgTravel/Track"), "ride.pb");
        TrackPointListBean.TrackPointList.Builder list = TrackPointListBean.TrackPointList.newBuilder();
        for (int i = 0; i <= 30; i++) {
            // 31 points along latitude 30.25 from 120.13 to 120.16: 0.03° × 111.3 km × cos 30.25°
            // ≈ 2.9 km, the 3 km ride.
            list.addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(30.25).setLongitude(120.13 + i * 0.001));
        }
        try (FileOutputStream out = new FileOutputStream(points)) {
            // Written as one protobuf message, read back from the path stored on the track row.
            list.build().writeTo(out);
        }
        Track track = new Track();
        track.setPhone(MineTest.PHONE);
        track.setTitle("环湖骑行");
        track.setTrackPointListLocalUrl(points.getAbsolutePath());
        track.setStartLatitude(30.25);
        track.setStartLongitude(120.13);
        track.setEndLatitude(30.25);
        track.setEndLongitude(120.16);
        // The start and end coordinates match the first and last points in the file.
        TrackRepository.insertTrack(track);

        // 添加 → 轨迹范围下载 picks the track in the track search, then shows its corridor.
        OfflineTileManagerActivity manager = manager();
        // The 添加 popup's track item opens the track search.
        MineTest.tapMenu(manager.titleBar, "添加");
        TrackSearchActivity search = app.open(popupView(manager, R.id.tv_track_download), TrackSearchActivity.class);
        // Typing filters the list; the wait gives the search time to bind a first row.
        search.cetSearch.setText("环湖");
        app.host.runUntil(() -> search.rvTrackList.findViewHolderForAdapterPosition(0) != null, 3000);
        // The tap goes to the row's ll_item view, not to the item root.
        MineTest.tap(search.rvTrackList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zendavan.track.R.id.ll_item));
        TrackAreaActivity area = (TrackAreaActivity) app.host.runUntil(() -> app.host.current() instanceof TrackAreaActivity, 5000);
        // Each corridor starts at the 1KM range.
        assertEquals("1KM", area.tvRange.getText().toString());
        int narrow = superFineCount(area);
        MineTest.tap(area.tvRange);
        // The range popup's 10KM item is found by its text.
        MineTest.tap(popupText(area, "10KM"));
        assertEquals("10KM", area.tvRange.getText().toString());
        // A wider corridor covers more area at the same detail, so its 超清 count must be larger.
        assertTrue(superFineCount(area) > narrow);
    }
}
