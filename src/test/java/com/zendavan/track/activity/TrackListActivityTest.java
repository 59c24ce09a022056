/*
 * Checks the user's own track list: the plain list, grouping by province, the cities of a
 * province, and manage mode with delete. The list is opened through its router path and counts as
 * ready once the newer track's title shows. Grouping is switched through the classify popup, and
 * tapping a group opens a manage screen limited to that group. Delete in manage mode removes only
 * the selected track and queues one server delete for it.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;
import com.zendavan.track.fragment.ProvinceFragment;
import com.zendavan.track.fragment.TrackListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.database.TrackRepository;
import app.sync.model.SyncLog;
import stubs.host.AppHost;

/** The own tracks' list from the mine screen's entry, by province and by city, manage mode. */
@RunWith(RobolectricTestRunner.class)
public class TrackListActivityTest {
    private final AppHost host = new AppHost();

    private Activity openList() {
        // This router path opens TrackListActivity, as the wait below requires.
        ARouter.getInstance().build("/track/TrackListFragment").navigation();
        // The wait is on the second track's title, so both tracks are on screen.
        return host.runUntil(() -> host.current() instanceof TrackListActivity
                && AppHost.screenText(host.current()).contains("城市夜跑"), 5000);
    }

    @Test
    public void showsTheTracksThenByProvinceAndByCity() throws Exception {
        Tracks.logIn();
        Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        Tracks.track("城市夜跑", "湖北省", "武汉市", -1);
        Activity list = openList();
        String screen = AppHost.screenText(list);
        // The row line shows distance, duration and the count of marks, which is 0 because no mark
        // was added.
        assertTrue(screen, screen.contains("环湖骑行") && screen.contains("(0.4千米，4分钟，0个标注点)"));

        Tracks.tap(list.findViewById(R.id.tv_classify));
        PopupWindow classify = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tracks.tap(classify.getContentView().findViewById(R.id.tv_province));
        // Each province shows its name followed by its count of 1, in this order.
        host.runUntil(() -> AppHost.screenText(list).contains("广东省\n1\n湖北省\n1"), 5000);
        ProvinceFragment provinces = (ProvinceFragment) ((TrackListActivity) list).getSupportFragmentManager().findFragmentByTag("10011");
        assertTrue(provinces.isVisible());
        screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("广东省\n1\n湖北省\n1"));

        RecyclerView grid = provinces.rvProvinceGroup;
        // Position 0 is the first province in the grid, and only its track may appear on the
        // manage screen.
        Tracks.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Activity province = host.runUntil(() -> host.current() instanceof TrackManageActivity, 3000);
        host.runUntil(() -> AppHost.screenText(province).contains("环湖骑行"), 5000);
        screen = AppHost.screenText(province);
        assertTrue(screen, screen.contains("广东省") && screen.contains("环湖骑行") && !screen.contains("城市夜跑"));

        // A province of over 50 tracks opens its cities first.
        Activity cities = host.start(new Intent(RuntimeEnvironment.getApplication(), TrackCityActivity.class).putExtra("province", "广东省"));
        host.runUntil(() -> AppHost.screenText(cities).contains("深圳市\n1"), 5000);
        screen = AppHost.screenText(cities);
        assertTrue(screen, screen.contains("深圳市\n1"));
        Tracks.tap(((TrackCityActivity) cities).rvCity.findViewHolderForAdapterPosition(0).itemView);
        // The city's manage screen must be a new activity, distinct from the province one still on
        // the stack.
        Activity city = host.runUntil(() -> host.current() instanceof TrackManageActivity && host.current() != province, 3000);
        host.runUntil(() -> AppHost.screenText(city).contains("环湖骑行"), 5000);
        screen = AppHost.screenText(city);
        assertTrue(screen, screen.contains("深圳市") && screen.contains("环湖骑行"));
    }

    @Test
    public void manageModeDeletesTheSelectedTracksAndQueuesTheServerDelete() throws Exception {
        Tracks.logIn();
        Track synced = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        Track local = Tracks.track("城市夜跑", "湖北省", "武汉市", -1);
        Activity list = openList();
        Tracks.tap(list.findViewById(R.id.tv_manage));
        TrackListFragment fragment = (TrackListFragment) ((TrackListActivity) list).getSupportFragmentManager().findFragmentByTag("10010");
        Tracks.settleUntil(() -> fragment.rvTrackList.findViewHolderForAdapterPosition(2) != null, 5000);
        // Row 0 is the search header; the newest track comes first.
        Tracks.tap(fragment.rvTrackList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item));
        // The clear-all text appears once a row is selected in manage mode.
        assertTrue(AppHost.screenText(list).contains("清空"));
        Tracks.tap(list.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Tracks.tap(confirm.findViewById(com.zendavan.commonlib.R.id.btn_positive));
        // The wait ends when the deleted title leaves the list.
        Tracks.settleUntil(() -> !AppHost.screenText(list).contains("环湖骑行"), 5000);

        assertNull(TrackRepository.getTrack(synced.getAutoincrementId()));
        // The unselected track stays in the store.
        assertTrue(TrackRepository.getTrack(local.getAutoincrementId()) != null);
        List<SyncLog> tasks = Tracks.uploadTasks();
        // One task is queued, for the selected track, carrying the data id 7 given to the helper.
        assertEquals(1, tasks.size());
        assertEquals(1, tasks.get(0).getTableType());
        assertEquals(7L, (long) tasks.get(0).getDataId());
        assertEquals(2, tasks.get(0).getOperationType());
        String screen = AppHost.screenText(list);
        // The delete text is gone too, so the screen has left manage mode after the delete.
        assertFalse(screen, screen.contains("环湖骑行") || screen.contains("删除"));
    }
}
