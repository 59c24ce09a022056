package com.zendavan.interestpoint.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.interestpoint.R;
import com.zendavan.login.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.InterestPointQuery;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static com.zendavan.interestpoint.PoiScreens.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An official point (detail, map, import) and a point another user shared (opened from a
 * link: detail, import); an import reaches the user's own points through the sync it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedAndOfficialPointTest {
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        server.start();
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The user's own points once the sync that an import starts has run. */
    private List<InterestPoint> ownPointsAfterSync() {
        // Done when the operation id the app keeps for PHONE equals the newest one the server
        // holds and the local table has a row for PHONE; up to 20000 ms.
        host.runUntil(() -> AppPreferences.getInstance().getOpId(PHONE) == server.syncActs().newestOperationId()
                && !InterestPointQuery.getInterestPoints(PHONE).isEmpty(), 20000);
        return InterestPointQuery.getInterestPoints(PHONE);
    }

    @Test
    public void officialPointShowsOnTheMapAndImports() {
        // addOfficialPoint returns the new point's id, which the route takes as poiId.
        int poiId = server.poiActs.addOfficialPoint("东湖客栈", 1, "湖北省", "武汉市", "东湖路1号", 30.55, 114.37, "027-1234", "住宿");
        // As the map of official points opens one.
        ARouter.getInstance().build("/interestpoint/OfficialInterestPointDetailActivity").withInt("poiId", poiId).navigation();
        OfficialInterestPointDetailActivity detail = (OfficialInterestPointDetailActivity) host.runUntil(() ->
                AppHost.screenText(host.current()).contains("东湖客栈"), 10000);
        // The address line must be followed by a newline in the screen text.
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("东湖路1号\n"));

        detail.findViewById(R.id.tv_poi_detail_map).performClick();
        Activity map = host.runUntil(() -> host.current() instanceof LocationPreviewActivity, 5000);
        // The map gets the official point's latitude 30.55, compared within 1e-9.
        assertEquals(30.55, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);

        // A short run after coming back from the map, before the import click.
        host.runFor(50);
        detail.tvPoiDetailImport.performClick();
        host.runUntil(() -> "已导入".contentEquals(detail.tvPoiDetailImport.getText()), 5000);
        assertTrue(ShadowToast.showedToast("导入成功"));
        InterestPoint own = ownPointsAfterSync().get(0);
        assertEquals("东湖客栈", own.getTitle());
        assertEquals("湖北省", own.getProvince());
    }

    @Test
    public void sharedPointLinkOpensTheDetailAndImports() {
        // Parsed leniently, so unquoted keys and single-quoted strings are accepted. The phone
        // differs from PHONE, so the point belongs to another user.
        JsonObject request = new JsonParser().parse("{user:{phone:'13900000077'},interestPointList:[{associatedId:'p-7',"
                + "title:'山顶茶馆',type:2,province:'广东省',city:'深圳市',address:'梧桐山顶',latitude:22.58,longitude:114.19,"
                + "contactNumber:'0755-1',description:'好茶',resourceType:0,createTime:1000}]}").getAsJsonObject();
        // The act answers with an idList; its first entry is the new point's server id, which the
        // link carries.
        int shared = server.syncActs().handle("batchAddInterestPoint", request).getAsJsonArray("idList").get(0).getAsInt();
        // The share link of a point (type 1) opens the launcher.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("track://share?type=1&id=" + shared));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Location, storage and phone-state permissions are granted before the launch, so the
        // launcher runs with them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        host.start(link);
        ShareInterestPointDetailActivity detail = (ShareInterestPointDetailActivity) host.runUntil(() ->
                host.current() instanceof ShareInterestPointDetailActivity && AppHost.screenText(host.current()).contains("山顶茶馆"), 10000);
        // Contact number, then description, each followed by a newline.
        assertTrue(AppHost.screenText(detail), AppHost.screenText(detail).contains("0755-1\n好茶\n"));

        detail.tvPoiDetailImport.performClick();
        host.runUntil(() -> "已导入".contentEquals(detail.tvPoiDetailImport.getText()), 5000);
        InterestPoint own = ownPointsAfterSync().get(0);
        assertEquals("山顶茶馆", own.getTitle());
        // The imported copy is stored under the importing PHONE, not the sharer's number.
        assertEquals(PHONE, own.getPhone());
    }
}
