/*
 * Drives the track search screen in picker mode from start to finish. The test logs in and stores
 * two tracks. It opens the search screen through the router with isSelect set and types part of
 * one name. Once only the matching track is listed, it taps the first row. The screen must then
 * finish with RESULT_OK and an intent carrying that track's autoincrementId.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.track.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.host.AppHost;

/** Track search by name, also as a picker (the offline maps' track area). */
@RunWith(RobolectricTestRunner.class)
public class TrackSearchActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void findsATrackByNameAndAsAPickerHandsItBack() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        Tracks.track("城市夜跑", "湖北省", "武汉市", -1);
        ARouter.getInstance().build("/track/TrackSearchActivity").withBoolean("isSelect", true).navigation();
        TrackSearchActivity search = (TrackSearchActivity) host.runUntil(() -> host.current() instanceof TrackSearchActivity, 3000);
        search.cetSearch.setText("环湖");
        // Filtering is polled for up to 5000 ms rather than checked at once, and the wait needs
        // both parts: the lake track shown and the night-run track gone.
        Tracks.settleUntil(() -> AppHost.screenText(search).contains("环湖骑行") && !AppHost.screenText(search).contains("城市夜跑"), 5000);
        String screen = AppHost.screenText(search);
        assertTrue(screen, screen.contains("环湖骑行") && !screen.contains("城市夜跑"));

        // Position 0 is the only row left after filtering. The tap targets the row's ll_item view
        // rather than the item root.
        Tracks.tap(search.rvTrackList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zendavan.track.R.id.ll_item));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(search).getResultCode());
        Intent result = Shadows.shadowOf(search).getResultIntent();
        // The missing-extra default of -1 makes an absent result fail instead of matching by
        // accident.
        assertEquals((long) lake.getAutoincrementId(), result.getLongExtra("autoincrementId", -1));
    }
}
