/*
 * Runs the official-track screens against a test server that is started fresh before each test and
 * stopped after it. The stored phone and token are set first, so requests go out as a logged-in
 * user. Each test adds official tracks to the server, opens the list through its router path, and
 * then pages, searches, opens a detail or checks how a failed load is handled. Waits use the
 * host's polling with time limits, not fixed sleeps.
 */
package com.zendavan.track.activity;

import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.track.R;
import com.zendavan.track.response.RoadBookTrackListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.TrackRepository;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;
import stubs.server.SyncActs;

import static com.zendavan.roadbook.activity.RoadBookListActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Official tracks from the route Mine opens: pages, search, a detail that imports one. */
@RunWith(RobolectricTestRunner.class)
public class OfficialTrackListActivityTest {
    static final String PHONE = "13900000030";
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private OfficialTrackListActivity openList() {
        ARouter.getInstance().build("/track/OfficialTrackListActivity").navigation();
        // Returns only when the list is the live screen and the latest dialog exists but is no
        // longer showing. That means the first load has ended, whether it succeeded or failed.
        return (OfficialTrackListActivity) host.runUntil(() -> host.current() instanceof OfficialTrackListActivity
                && host.current().isFinishing() == false && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing(), 10000);
    }

    @Test
    public void pagesAndSearches_aDetailImportsItsTrack() {
        // These 20 tracks are added to the ones the server already holds, such as the one whose
        // title is checked on screen below.
        for (int i = 1; i <= 20; i++) {
            server.roadBookActs.addOfficialTrack(new JsonParser().parse("{title:'城市环线" + i
                    + "',hours:1,restHours:0,date:'2022-01-01',route:[[22.50,114.00,10],[22.52,114.02,20]]}").getAsJsonObject());
        }
        OfficialTrackListActivity list = openList();
        // The first page stops at 20 rows even though the server holds more.
        assertEquals(20, list.rvOtlTrackList.getAdapter().getItemCount());
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains("独库公路 独山子-库车"));
        list.rvOtlTrackList.scrollBy(0, 100000);
        // Scrolling far past the end asks for the next page. Reaching 24 rows means that page
        // brought 4.
        host.runUntil(() -> list.rvOtlTrackList.getAdapter().getItemCount() == 24, 5000);
        assertEquals(24, list.rvOtlTrackList.getAdapter().getItemCount());

        list.cetSearch.requestFocus();
        list.cetSearch.setText("青海");
        // Firing the IME search action is what starts the search; setting the text alone does not.
        list.cetSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait also needs a holder at position 0, so the row is laid out before tapRow looks
        // for its title.
        host.runUntil(() -> list.rvOtlTrackList.getAdapter().getItemCount() == 1
                && list.rvOtlTrackList.findViewHolderForAdapterPosition(0) != null, 5000);
        assertTrue(tapRow(list.rvOtlTrackList, "青海湖环湖一日"));
        // Waiting for the place text makes sure the detail's data has loaded before import is
        // pressed.
        OfficialTrackDetailActivity detail = (OfficialTrackDetailActivity) host.runUntil(() -> host.current() instanceof OfficialTrackDetailActivity
                && AppHost.screenText(host.current()).contains("西宁市城中区"), 10000);

        detail.findViewById(R.id.rl_import).performClick();
        // Both conditions are needed. The toast answers the import request, while the local store
        // only gains the copy through the sync that follows.
        host.runUntil(() -> ShadowToast.showedToast("导入成功")
                && !TrackRepository.getTracksByLocation(PHONE, null, null).isEmpty(), 10000);
        // Adds of the copy and of its mark in the user's operation log.
        JsonObject track = server.opLog.get(server.opLog.size() - 2);
        assertEquals(PHONE, track.get("phone").getAsString());
        assertEquals(SyncActs.TRACK, track.get("tableType").getAsInt());
        assertEquals(SyncActs.TRACK_POINT, server.opLog.get(server.opLog.size() - 1).get("tableType").getAsInt());
        // The next sync brought the copy: the user's own track now, with the official author.
        List<Track> tracks = TrackRepository.getTracksByLocation(PHONE, null, null);
        assertEquals("青海湖环湖一日", tracks.get(0).getTitle());
        assertEquals("10000000001", tracks.get(0).getAuthor());
        assertTrue(AppHost.screenText(detail).contains("已导入"));
    }

    @Test
    public void searchLoadMore_keepsToTheSearchedWord() {
        // With 25 titles per line there are 50 tracks. Every A title contains the search word, so
        // the A search matches 25.
        for (int i = 1; i <= 25; i++) {
            for (String line : new String[]{"A线", "B线"}) {
                server.roadBookActs.addOfficialTrack(new JsonParser().parse("{title:'" + line + i
                        + "',hours:1,restHours:0,date:'2022-01-01',route:[[22.50,114.00,10],[22.52,114.02,20]]}").getAsJsonObject());
            }
        }
        OfficialTrackListActivity list = openList();
        list.cetSearch.requestFocus();
        list.cetSearch.setText("A线");
        list.cetSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.runUntil(() -> list.rvOtlTrackList.getAdapter().getItemCount() == 20, 5000);
        // The box now holds another word, but no search action is fired.
        list.cetSearch.setText("B线");
        list.rvOtlTrackList.scrollBy(0, 100000);
        // 25 rows means the next page brought the last 5 A tracks. Paging therefore kept the word
        // of the last search rather than the box's current text, which row 24 confirms.
        host.runUntil(() -> list.rvOtlTrackList.getAdapter().getItemCount() == 25, 5000);

        CommonRvAdapter<?> rows = (CommonRvAdapter<?>) list.rvOtlTrackList.getAdapter();
        assertEquals(25, rows.getItemCount());
        assertTrue(((RoadBookTrackListResponse.TrackListBean) rows.getItem(24)).getTitle().startsWith("A线"));
    }

    @Test
    public void listThatCannotLoad_closesItsLoadingDialog() {
        // Stopping the server before the list opens makes its first load fail.
        server.stop();
        OfficialTrackListActivity list = openList();
        // openList already waited for the dialog to close, so these checks cover the closed
        // dialog, a non-empty error toast and an empty list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(0, list.rvOtlTrackList.getAdapter().getItemCount());
    }
}
