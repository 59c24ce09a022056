/*
 * Tests the picture details screen. One test opens it from the by-date list after seeding two
 * pictures a day apart. It checks address, coordinates and date, opens the map, edits the
 * description, builds the share intent and deletes the picture. The edit and the delete must each
 * leave a pending upload task of their own type. The other two tests open the screen directly by
 * router with sortType 0 and position 0 against a temporary StandInServer. One downloads a
 * remote-only original byte for byte. The other fills in a missing address while the province
 * stays empty.
 */
package com.zendavan.zenvonor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.fragment.ZenvoNorListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.database.UploadTaskRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.GeoUtils;
import app.helper.JsonUtils;
import app.sync.model.SyncLog;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static com.zendavan.zenvonor.activity.ZenvoNorListActivityTest.DAY;
import static com.zendavan.zenvonor.activity.ZenvoNorListActivityTest.PHONE;
import static com.zendavan.zenvonor.activity.ZenvoNorListActivityTest.seed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture's details from the list: its place and map, the description edited and the
 * picture deleted, each change queued for upload, and the share link.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenvoNorDetailsActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void details_showPlaceAndMap_editAndDeleteAreQueued() throws Exception {
        AppPreferences.getInstance().setPhone(PHONE);
        long now = System.currentTimeMillis();
        ZenvoNor older = seed(PHONE, 7, "广东省", "深圳市", now - DAY);
        // Seeded a day after older, so the by-date list shows it first.
        ZenvoNor newer = seed(PHONE, 8, "北京市", "北京市", now);
        ARouter.getInstance().build("/zenvonor/ZenvoNorListActivity").navigation();
        ZenvoNorListActivity list = (ZenvoNorListActivity) host.runUntil(() -> host.current() instanceof ZenvoNorListActivity, 5000);
        // The by-date fragment is found by its tag.
        ZenvoNorListFragment byDate = (ZenvoNorListFragment) list.getSupportFragmentManager().findFragmentByTag("10010");
        host.runUntil(() -> byDate.rvZenvoNor.findViewHolderForAdapterPosition(1) != null, 5000);
        // Position 0 is today's date title, so position 1 is the newer picture.
        byDate.rvZenvoNor.findViewHolderForAdapterPosition(1).itemView.performClick();
        ZenvoNorDetailsActivity details = (ZenvoNorDetailsActivity) host.runUntil(() -> host.current() instanceof ZenvoNorDetailsActivity, 5000);
        host.runUntil(() -> AppHost.screenText(details).contains("北京市北京市某路1号"), 5000);
        String screen = AppHost.screenText(details);
        assertTrue(screen, screen.contains("北京市北京市某路1号"));
        // 22.54, 114.05 are the coordinates every seed gets. They are shown formatted and joined
        // to the take date with a slash.
        assertTrue(screen, screen.contains(GeoUtils.formatCoordinates(22.54, 114.05) + "/" + newer.getTakeTimeFormat()));

        menu(details, R.id.tv_location);
        Activity map = host.runUntil(() -> host.current() instanceof LocationPreviewActivity, 5000);
        // Type 1 and the picture's latitude are what the map screen receives.
        assertEquals(1, map.getIntent().getIntExtra("type", 0));
        assertEquals(22.54, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        map.onBackPressed();
        host.runUntil(() -> host.current() == details, 5000);

        menu(details, R.id.tv_edit_desc);
        InputActivity input = (InputActivity) host.runUntil(() -> host.current() instanceof InputActivity, 5000);
        input.etContent.setText("长城脚下");
        input.titleBar.llBarMenu.getChildAt(0).performClick();
        host.runUntil(() -> host.current() == details, 5000);
        // The store, the screen and the queue must all reflect the edit once the input screen
        // returns.
        assertEquals("长城脚下", ZenvoNorStore.getPicturesById(newer.getAutoincrementId()).get(0).getDesc());
        assertTrue(AppHost.screenText(details).contains("描述：长城脚下"));
        SyncLog update = UploadTaskRepository.getPendingUploadTasks().get(0);
        assertEquals(1, update.getOperationType());
        // An update task has operation type 1 and refers to the row's autoincrementId.
        assertEquals(newer.getAutoincrementId(), update.getDataId());

        menu(details, R.id.tv_share);
        Intent share = shadowOf(details).getNextStartedActivity();
        // The started activity is a chooser; the text being shared is nested under EXTRA_INTENT.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains("showZenvoNor?queryString="));

        menu(details, R.id.tv_delete);
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(com.zendavan.commonlib.R.id.btn_positive).performClick();
        List<ZenvoNor> left = ZenvoNorStore.getPicturesByPhone(PHONE);
        assertEquals(1, left.size());
        assertEquals(older.getAutoincrementId(), left.get(0).getAutoincrementId());
        // The update task is still pending, so the delete is read from the end of the queue.
        SyncLog delete = UploadTaskRepository.getPendingUploadTasks().get(UploadTaskRepository.getPendingUploadTasks().size() - 1);
        assertEquals(2, delete.getOperationType());
        // A delete task has operation type 2 and carries the seeded id 8, not the autoincrementId
        // the update used.
        assertEquals(8L, (long) delete.getDataId());
        // After the delete, the screen moves on to the older picture.
        assertTrue(AppHost.screenText(details).contains("广东省深圳市某路1号")); // the next picture
    }

    @Test
    public void originalOfASyncedPicture_isDownloadedAndKept() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        try {
            byte[] original = new byte[20000];
            // A fixed seed gives 20000 repeatable bytes to compare against after download.
            new java.util.Random(1).nextBytes(original);
            server.putFile("original.jpg", original);
            AppPreferences.getInstance().setPhone(PHONE);
            ZenvoNor picture = seed(PHONE, 9, "广东省", "深圳市", System.currentTimeMillis());
            Resource remote = new Resource();
            remote.setUrl(server.getBaseUrl() + "files/original.jpg");
            // The resource has a URL but no local path, which makes the picture remote-only.
            picture.setResource(JsonUtils.toJson(remote));
            ZenvoNorStore.updatePicture(picture);

            // As the home map's picture markers open it.
            ARouter.getInstance().build("/zenvonor/ZenvoNorDetailsActivity").withInt("sortType", 0).withInt("currentPosition", 0).navigation();
            ZenvoNorDetailsActivity details = (ZenvoNorDetailsActivity) host.runUntil(() -> host.current() instanceof ZenvoNorDetailsActivity, 5000);
            // The original's entry appears only after the screen has loaded the picture.
            host.runUntil(() -> details.tvInfoOriginal.getVisibility() == View.VISIBLE, 5000);
            assertEquals(View.VISIBLE, details.tvInfoOriginal.getVisibility());
            details.tvInfoOriginal.performClick();
            // Completion is detected by a local path being written back into the stored resource.
            host.runUntil(() -> localUrlOf(picture) != null, 10000);

            assertArrayEquals(original, Files.readAllBytes(new File(localUrlOf(picture)).toPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPictureOfUnknownPlace_getsItsAddressAndStaysListedByPlace() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        try {
            AppPreferences.getInstance().setPhone(PHONE);
            // Empty province and city, with the address cleared below, put the picture in the
            // unknown place.
            ZenvoNor picture = seed(PHONE, 10, "", "", System.currentTimeMillis());
            picture.setAddress("");
            ZenvoNorStore.updatePicture(picture);

            ARouter.getInstance().build("/zenvonor/ZenvoNorDetailsActivity").withInt("sortType", 0).withInt("currentPosition", 0).navigation();
            // Polls the store until the screen's lookup has saved an address.
            host.runUntil(() -> !ZenvoNorStore.getPicturesById(picture.getAutoincrementId()).get(0).getAddress().isEmpty(), 10000);

            ZenvoNor looked = ZenvoNorStore.getPicturesById(picture.getAutoincrementId()).get(0);
            assertTrue(AppHost.screenText(host.current()).contains(looked.getAddress()));
            assertEquals("", looked.getProvince()); // the fallback named no province: still unknown
            // Even without a province, the picture still counts in exactly one province group.
            List<ProvinceGroup> places = ZenvoNorStore.getProvinceGroups(PHONE);
            assertEquals(1, places.size());
            assertEquals(1, places.get(0).getCount());
        } finally {
            server.stop();
        }
    }

    /**
     * Re-reads the row from the store each call, so polling sees the path written after download.
     */
    private static String localUrlOf(ZenvoNor picture) {
        return JsonUtils.fromJson(ZenvoNorStore.getPicturesById(picture.getAutoincrementId()).get(0).getResource(), Resource.class).getLocalUrl();
    }

    /** Opens the details' more menu and taps one entry. */
    private void menu(ZenvoNorDetailsActivity details, int entry) {
        host.runFor(50);
        details.ivMore.performClick();
        // Read straight after the tap, so the latest popup is the menu this call opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }
}
