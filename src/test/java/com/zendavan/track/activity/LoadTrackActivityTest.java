/*
 * Opens the load-tracks screen, ticks the one stored track and confirms. It then checks what the
 * home map would receive: the screen closes, the "10019" event is posted on EventBus, and the
 * track is flagged as loaded. The map repository must also build one five-point line for the user.
 * The test class itself subscribes to String events and collects them in events.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.maplib.views.overlay.Polyline;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.views.MapView;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.database.TrackRepository;
import app.map.MapDataRepository;
import stubs.host.AppHost;

/** Loading tracks onto the home map (the home map's track button opens the screen). */
@RunWith(RobolectricTestRunner.class)
public class LoadTrackActivityTest {
    private final AppHost host = new AppHost();
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void aTrackTickedAndConfirmedIsDrawnByTheHomeMap() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        ARouter.getInstance().build("/track/LoadTrackActivity").navigation();
        LoadTrackActivity load = (LoadTrackActivity) host.runUntil(() -> host.current() instanceof LoadTrackActivity, 3000);
        Tracks.settleUntil(() -> load.rvTrack.findViewHolderForAdapterPosition(0) != null, 5000);
        assertTrue(AppHost.screenText(load).contains("环湖骑行"));
        // Registration happens only once the list is shown, so no event posted while the screen
        // loads is collected.
        EventBus.getDefault().register(this);

        Tracks.tap(load.rvTrack.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        // The first menu child is taken as the confirm button, and its text is checked before the
        // tap.
        TextView confirm = (TextView) load.titleBar.llBarMenu.getChildAt(0);
        assertEquals("确定", confirm.getText().toString());
        Tracks.tap(confirm);

        assertTrue(load.isFinishing());
        assertTrue(events.contains("10019"));
        assertTrue(TrackRepository.getTrack(lake.getAutoincrementId()).getIsLoad());
        // What the home map draws on "10019": the loaded tracks' lines.
        List<Polyline> lines = new MapDataRepository().loadTrackLines(Tracks.PHONE, new MapView(load)).blockingFirst();
        // The one loaded track gives one line holding its five route points.
        assertEquals(1, lines.size());
        assertEquals(5, lines.get(0).getActualPoints().size());
    }
}
