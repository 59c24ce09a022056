/*
 * Opens another user's shared track through a type-2 share link that enters at the splash screen,
 * then imports it. The test server holds the owner, with a nickname, and the owner's track with
 * two marks. The link's id is taken from the server's reply to the batch add. The import is first
 * tried with the server stopped and then again once it is back. Afterwards the server's track
 * table must hold exactly one copy for the current phone.
 */
package com.zendavan.track.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zendavan.login.activity.SplashActivity;
import com.zendavan.track.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;
import stubs.server.SyncActs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A link of type 2 opens another user's shared track with its marks, and imports it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTrackDetailActivityTest {
    private static final String PHONE = "13900000040";
    private static final String OWNER = "13900000041";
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

    @Test
    public void linkOpensTheTrackWithItsMarks_importWorksAfterAFailedTry() throws Exception {
        // The nickname is what the detail screen is later waited on, proving the owner's data
        // loaded.
        server.addUser(OWNER, "secret1", false).nickname = "老王";
        // The id is read from the first trackList entry of the server's reply, so the link points
        // at the stored track.
        int id = server.syncActs().batchAddTrack(new JsonParser().parse("{user:{phone:'" + OWNER + "'},trackList:[{"
                + "title:'梧桐山骑行',startName:'罗湖',endName:'盐田',distance:'12500',duration:'3600000',"
                + "trackPointList:[{latitude:'22.58',longitude:'114.19',altitude:'900',description:'山顶观景台'},"
                + "{latitude:'22.57',longitude:'114.22',altitude:'40',description:'大梅沙'}]}]}").getAsJsonObject())
                .getAsJsonArray("trackList").get(0).getAsJsonObject().get("id").getAsInt();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("track://share?type=2&id=" + id))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // As a user who allowed the permissions earlier taps the link.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Granting every permission the package requests lets the splash screen move straight on
        // to the link's target without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        host.start(link);
        ShareTrackDetailActivity screen = (ShareTrackDetailActivity) host.runUntil(() -> host.current() instanceof ShareTrackDetailActivity
                && AppHost.screenText(host.current()).contains("老王"), 10000);
        // Page 2 of the detail pager holds the marks list, which is expected to fill with the two
        // marks from the added track.
        screen.mVPDetails.setCurrentItem(2);
        host.runUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_mark)).getAdapter().getItemCount() == 2, 5000);
        assertTrue(AppHost.screenText(screen), AppHost.screenText(screen).contains("山顶观景台"));

        // Without the server the import fails; the button still answers the next tap.
        server.stop();
        // The toast count is taken before the tap, so any new toast, error or otherwise, ends the
        // wait.
        int told = ShadowToast.shownToastCount();
        screen.findViewById(R.id.rl_import).performClick();
        host.runUntil(() -> ShadowToast.shownToastCount() > told, 5000);
        server.start();
        // The same button is tapped again after the server restarts, which shows the failed try
        // left it usable.
        screen.findViewById(R.id.rl_import).performClick();
        host.runUntil(() -> ShadowToast.showedToast("导入成功"), 5000);
        assertTrue(ShadowToast.showedToast("导入成功"));
        int copies = 0;
        // Every server track row is scanned, and only those with the current phone count as
        // copies.
        for (com.google.gson.JsonObject track : server.syncActs().table(SyncActs.TRACK).values()) {
            if (PHONE.equals(track.get("phone").getAsString())) {
                copies++;
                assertEquals("梧桐山骑行", track.get("title").getAsString());
                // The copy's number is 2, the count of marks in the shared track.
                assertEquals(2, track.get("number").getAsInt());
            }
        }
        // Exactly one copy is counted, so the failed try left nothing behind on the server.
        assertEquals(1, copies);
    }
}
