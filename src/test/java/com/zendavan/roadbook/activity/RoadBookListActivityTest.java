/*
 * Walks the road-book screens through the same ARouter path that Mine uses. It adds twenty type-1
 * road books to the test server and opens the list. It switches to the second tab and checks
 * paging, then searches, opens a road book's detail and opens one section's track detail. tapRow
 * and shows find a list row by the exact text of any TextView inside it.
 */
package com.zendavan.roadbook.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.zendavan.roadbook.R;
import com.zendavan.roadbook.fragment.RoadBookListFragment;
import com.zendavan.track.activity.RoadBookTrackDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Road books by type (paged), search and a road book's detail, from the route Mine opens;
 * the road-book track detail that a section opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoadBookListActivityTest {
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
        // A phone and token are stored before each test so requests are sent as a logged-in user.
        AppPreferences.getInstance().setPhone("13900000020");
        AppPreferences.getInstance().setToken("token");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the row of the list that shows this text. */
    public static boolean tapRow(RecyclerView list, String text) {
        // Only attached children are scanned, so the row must already be laid out; it returns
        // performClick's result, or false when no row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i).performClick();
            }
        }
        return false;
    }

    /**
     * The whole text must match through contentEquals, and partial matches do not count; groups
     * are searched depth-first through all descendants.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void typesPageSearchAndOpenADetail_aSectionOpensItsTrack() {
        // The twenty added books are titled 沙漠路线1 to 沙漠路线20, all of type 1.
        for (int i = 1; i <= 20; i++) {
            server.roadBookActs.addRoadBook(new JsonParser().parse("{title:'沙漠路线" + i
                    + "',type:1,date:'2022-01-01',description:'',details:[]}").getAsJsonObject());
        }
        ARouter.getInstance().build("/roadbook/RoadBookListActivity").navigation();
        // 318川藏南线进藏全攻略 is not added by this test, so it comes from the server's own data; its
        // appearance means the first tab has loaded.
        RoadBookListActivity screen = (RoadBookListActivity) host.runUntil(() -> host.current() instanceof RoadBookListActivity
                && AppHost.screenText(host.current()).contains("318川藏南线进藏全攻略"), 10000);
        // The second page is expected to be the type-1 list.
        screen.vpRoadBookList.setCurrentItem(1);
        RecyclerView crossing = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The pager may hold fragments of several types; the one whose road.book.type argument
            // is 1 is kept.
            if (fragment instanceof RoadBookListFragment && fragment.getArguments().getInt("road.book.type") == 1) {
                crossing = ((RoadBookListFragment) fragment).rvRoadBookList;
            }
        }
        // Copied to an effectively final local so the lambdas below can use it.
        RecyclerView tab = crossing;
        // The first request fills 20 rows.
        host.runUntil(() -> tab.getAdapter().getItemCount() == 20, 5000);
        assertTrue(shows(tab, "库木塔格沙漠穿越"));
        // Scrolling far past the end asks for the next page, giving 21: the twenty added books
        // plus the server's own 库木塔格沙漠穿越, which is not one of them.
        tab.scrollBy(0, 100000);
        host.runUntil(() -> tab.getAdapter().getItemCount() == 21, 5000);
        assertEquals(21, tab.getAdapter().getItemCount());
        assertTrue(AppHost.screenText(screen), AppHost.screenText(screen).contains("原创：行者示例"));

        // The search runs through the IME search action, as the keyboard's search key would send
        // it.
        screen.cetSearch.requestFocus();
        screen.cetSearch.setText("川藏");
        screen.cetSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait also needs a bound view holder at position 0, because tapRow only sees rows
        // that have been laid out.
        host.runUntil(() -> screen.rvRoadBookList.getAdapter().getItemCount() == 1
                && screen.rvRoadBookList.findViewHolderForAdapterPosition(0) != null, 5000);
        assertTrue(tapRow(screen.rvRoadBookList, "318川藏南线进藏全攻略"));
        RoadBookDetailActivity detail = (RoadBookDetailActivity) host.runUntil(() -> host.current() instanceof RoadBookDetailActivity
                && AppHost.screenText(host.current()).contains("第二天 康定-新都桥"), 5000);
        assertTrue(AppHost.screenText(detail).contains("成都到拉萨十日行程，每段附轨迹。"));

        // A section's track opens the road-book track detail with its marks.
        assertTrue(tapRow(detail.findViewById(R.id.rv_rbd_details_list), "第一天 成都-康定"));
        RoadBookTrackDetailActivity track = (RoadBookTrackDetailActivity) host.runUntil(() -> host.current() instanceof RoadBookTrackDetailActivity
                && AppHost.screenText(host.current()).contains("康定市炉城镇"), 10000);
        // Page index 2 of the track detail holds the marks whose text is checked next.
        track.mVPDetails.setCurrentItem(2);
        host.runUntil(() -> AppHost.screenText(track).contains("二郎山隧道入口，隧道内限速60"), 5000);
        assertTrue(AppHost.screenText(track), AppHost.screenText(track).contains("康定情歌广场，可住宿补给"));
    }
}
