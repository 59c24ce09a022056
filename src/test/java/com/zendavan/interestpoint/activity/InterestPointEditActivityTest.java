/*
 * Opens the editor with coordinates, the way the home map's flag does, and waits for the address
 * lookup to fill it. The test then sets the title in InputActivity, the type in
 * InterestPointTypeActivity and two photos in PictureSelectorActivity, waiting after each for the
 * editor to be current again. Saving must store the point with the shown address, type 2 and
 * watermarked copies of both photos, add two picture rows tied to the point, and deliver the point
 * and both pictures to StandInServer. Setup is the same as in the details test: server started,
 * PHONE logged in, HostMediaStore installed.
 */
package com.zendavan.interestpoint.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.PictureSelectorActivity;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;
import stubs.server.StandInServer;

import static com.zendavan.interestpoint.PoiScreens.PHONE;
import static com.zendavan.interestpoint.PoiScreens.photo;
import static com.zendavan.interestpoint.PoiScreens.shows;
import static com.zendavan.interestpoint.PoiScreens.tapRow;
import static com.zendavan.interestpoint.PoiScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A point added from the home map's point flag, with a type, a title and two photos from the
 * gallery picker; stored with its geocoded address and its watermarked photos, and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestPointEditActivityTest {
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        server.start();
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
        HostMediaStore.install();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pointFromTheMapWithTypeTitleAndTwoPhotos_isStoredAndUploaded() throws Exception {
        // Two camera JPEGs added with dateAdded 1000 and 2000; the picker is then expected to list
        // three items.
        String first = photo("a.jpg", 1000);
        String second = photo("b.jpg", 2000);
        // As the map's "设为感兴趣" flag opens it.
        ARouter.getInstance().build("/interestpoint/InterestPointEditActivity")
                .withDouble("latitude", 22.58).withDouble("longitude", 114.19).navigation();
        // The address arrives after the screen opens, so the wait needs the editor both current
        // and with a non-empty address view.
        InterestPointEditActivity edit = (InterestPointEditActivity) host.runUntil(() ->
                host.current() instanceof InterestPointEditActivity && ((InterestPointEditActivity) host.current()).tvAddress.length() > 0, 10000);
        assertTrue(edit.tvAddress.getText().toString(), edit.tvAddress.getText().toString().contains("附近"));

        // Fully qualified because the imported R is commonlib's, and ll_title belongs to the
        // interestpoint module.
        edit.findViewById(com.zendavan.interestpoint.R.id.ll_title).performClick();
        InputActivity input = (InputActivity) host.runUntil(() -> host.current() instanceof InputActivity, 5000);
        input.etContent.setText("山顶茶馆");
        // Confirming in the title bar closes the input screen and hands the text back to the
        // editor.
        tapText(input.titleBar, "确定");
        host.runUntil(() -> host.current() == edit, 5000);
        edit.findViewById(com.zendavan.interestpoint.R.id.ll_type).performClick();
        InterestPointTypeActivity types = (InterestPointTypeActivity) host.runUntil(() -> host.current() instanceof InterestPointTypeActivity, 5000);
        // The type list fills after the screen opens, and tapRow only sees rows that are laid out,
        // so it waits for a row showing "餐饮".
        host.runUntil(() -> shows(types.rvType, "餐饮"), 5000);
        tapRow(types.rvType, "餐饮");
        host.runUntil(() -> host.current() == edit, 5000);

        // With no photo chosen yet, the first cell of the picture grid is the add tile that opens
        // the picker.
        edit.rvPicture.getChildAt(0).findViewById(com.zendavan.interestpoint.R.id.iv_picture).performClick();
        PictureSelectorActivity picker = (PictureSelectorActivity) host.runUntil(() -> host.current() instanceof PictureSelectorActivity
                && ((PictureSelectorActivity) host.current()).rvPicture.getAdapter().getItemCount() == 3, 5000);
        // Waits until adapter position 2 is bound, so grid children 1 and 2 exist to be checked.
        host.runUntil(() -> picker.rvPicture.findViewHolderForAdapterPosition(2) != null, 5000);
        RecyclerView grid = picker.rvPicture;
        // tv_check comes from commonlib's R, since the picker's cells are laid out there.
        grid.getChildAt(1).findViewById(R.id.tv_check).performClick();
        grid.getChildAt(2).findViewById(R.id.tv_check).performClick();
        // The counter must read "2" before confirming, so both checks have registered.
        host.runUntil(() -> "2".contentEquals(picker.tvImgNum.getText()), 5000);
        picker.llOk.performClick();
        host.runUntil(() -> host.current() == edit, 5000);
        assertEquals("餐饮", edit.tvType.getText().toString());
        // Three items: the two photos and the add tile.
        assertEquals(3, edit.rvPicture.getAdapter().getItemCount()); // two photos and the add tile

        // Read before saving, so the stored address can be compared with what the screen showed.
        String address = edit.tvAddress.getText().toString();
        tapText(edit.titleBar, "保存");
        // Saving and uploading run in the background; up to 20000 ms for the editor to finish and
        // the server to hold two pictures and one point.
        host.runUntil(() -> edit.isFinishing() && server.pictures.size() == 2 && server.interestPoints.size() == 1, 20000);

        InterestPoint point = InterestPointQuery.getInterestPoints(PHONE).get(0);
        assertEquals("山顶茶馆", point.getTitle());
        // Type 2 is the value stored for the "餐饮" row chosen above.
        assertEquals(2, point.getType());
        assertEquals(address, point.getAddress());
        assertEquals(1, point.getResourceType());
        List<Resource> photos = JsonUtils.fromJsonArray(point.getResourceList(), Resource[].class);
        assertEquals(2, photos.size());
        for (Resource resource : photos) {
            assertTrue(new File(resource.getLocalUrl()).exists());
            // The stored paths point at existing files other than the two originals: the
            // watermarked copies.
            assertNotEquals(first, resource.getLocalUrl()); // the watermarked copy
            assertNotEquals(second, resource.getLocalUrl());
        }
        List<ZenvoNor> pictures = ZenvoNorStore.getPicturesByPhone(PHONE);
        assertEquals(2, pictures.size());
        // The picture rows link to the point's local autoincrement id.
        assertEquals(point.getAutoincrementId(), pictures.get(0).getSourceId());
        // The server keeps points by server id, and the id on the stored point must match it after
        // upload.
        JsonObject uploaded = server.interestPoints.get(point.getId());
        assertEquals("山顶茶馆", uploaded.get("title").getAsString());
        JsonArray uploadedPhotos = uploaded.getAsJsonArray("resourceList");
        assertEquals(2, uploadedPhotos.size());
    }
}
