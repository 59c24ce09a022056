/*
 * Follows a shared-picture deep link from the viewer's side. The server first holds the owner's
 * picture, and the viewer's login, permissions and device id are set. Starting SplashActivity with
 * a VIEW intent of type 0 and that picture's id must lead to the detail screen showing its
 * description and address. Import from the more menu is then expected to toast, relabel the import
 * view, and, after sync, leave exactly one copy in the viewer's local store with the owner's
 * description, province and latitude.
 */
package com.zendavan.zenvonor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.login.activity.SplashActivity;
import com.zendavan.zenvonor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link of type 0 opens another user's shared picture from the server and imports it; the
 * sync that follows brings the copy to this device.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePictureDetailActivityTest {
    static final String OWNER = "13900000021";
    /**
     * Two accounts on one server: the picture belongs to OWNER and is imported by VIEWER.
     */
    static final String VIEWER = "13900000022";
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
        server.addUser(OWNER, "abc12345", false);
        server.addUser(VIEWER, "abc12345", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void linkOfType0_showsTheSharedPicture_andImportsIt() throws Exception {
        // Must run before login so the link's id names a row the server already holds.
        int id = sharedPicture();
        AppPreferences.getInstance().setPhone(VIEWER);
        AppPreferences.getInstance().setToken("token-of-viewer");
        // Phone-state and storage permissions are granted and ANDROID_ID fixed to the host's
        // device id before anything is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, AppHost.DEVICE_ID);

        // The link is sent explicitly to SplashActivity, so the launch path routes it onward to
        // the detail screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tudingguiji://share?type=0&id=" + id))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        host.start(link);
        SharePictureDetailActivity shared = (SharePictureDetailActivity) host.runUntil(
                () -> host.current() instanceof SharePictureDetailActivity, 10000);
        // The description arrives from the server, so the test waits for it before checking the
        // address.
        host.runUntil(() -> AppHost.screenText(shared).contains("描述：西湖断桥"), 10000);
        assertTrue(AppHost.screenText(shared).contains("浙江省杭州市西湖区北山街"));

        shared.ivMore.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_sp_import).performClick();
        // The toast is the first sign the import request finished; the label check follows it.
        host.runUntil(() -> ShadowToast.showedToast("导入成功"), 10000);
        assertEquals("已导入", shared.tvImport.getText().toString());

        // The imported copy reaches the local store only through the later sync, so this waits up
        // to 20 s.
        host.runUntil(() -> !ZenvoNorStore.getPicturesByPhone(VIEWER).isEmpty(), 20000);
        List<ZenvoNor> mine = ZenvoNorStore.getPicturesByPhone(VIEWER);
        assertEquals(1, mine.size());
        assertEquals("西湖断桥", mine.get(0).getDesc());
        assertEquals("浙江省", mine.get(0).getProvince());
        assertEquals(30.2590, mine.get(0).getLatitude(), 1e-6);
    }

    /** A picture the owner uploaded earlier, as the server holds it; its id. */
    private int sharedPicture() {
        server.putFile("hz.jpg", new byte[] {1, 2, 3});
        JsonObject resource = new JsonObject();
        // The full and thumbnail URLs point at the same stored file.
        resource.addProperty("url", server.getBaseUrl() + "files/hz.jpg");
        resource.addProperty("thumbnailUrl", server.getBaseUrl() + "files/hz.jpg");
        JsonObject row = new JsonObject();
        // The id comes from the server so it cannot clash with rows the server adds itself.
        int id = server.nextId();
        row.addProperty("id", id);
        row.addProperty("phone", OWNER);
        row.addProperty("latitude", 30.2590);
        row.addProperty("longitude", 120.1505);
        row.addProperty("province", "浙江省");
        row.addProperty("city", "杭州市");
        row.addProperty("address", "浙江省杭州市西湖区北山街");
        row.addProperty("desc", "西湖断桥");
        row.addProperty("resourceType", 1);
        row.add("resource", resource);
        // Same epoch milliseconds as the video test's recorded date. createTime is 41 s later.
        row.addProperty("takeTime", 1683170359000L);
        row.addProperty("createTime", 1683170400000L);
        server.pictures.put(id, row);
        return id;
    }
}
