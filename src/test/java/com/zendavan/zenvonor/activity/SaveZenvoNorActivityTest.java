/*
 * Covers saving location pictures from both ends. One path goes list → picker → save screen. In
 * it, two EXIF-tagged JPEGs are chosen and described, then read back from the store with their
 * coordinates, take time, description and a separate file path. The list is then switched to the
 * by-place view, and the test waits for the upload queue to drain. The other path hands a video
 * straight to the save screen, as a router argument. Its place and time must then come from the
 * faked media metadata and its path must stay unchanged. Each test gets its own StandInServer,
 * with the shared PHONE user, started before and stopped after it.
 */
package com.zendavan.zenvonor.activity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.PictureSelectorActivity;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.zenvonor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.UploadTaskRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;
import stubs.server.StandInServer;

import static com.zendavan.zenvonor.activity.ZenvoNorListActivityTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two photos picked for the list's 添加 are saved as location pictures with the places and
 * times of their EXIF, each a watermarked JPEG file, and queued for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveZenvoNorActivityTest {
    private final AppHost host = new AppHost();
    /**
     * Recreated for every test by startServer, so uploads counted in server.pictures come only
     * from the current test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
        server.addUser(PHONE, "abc12345", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void twoPickedPhotos_areSavedWithTheirExifPlaceAndQueued() throws Exception {
        AppPreferences.getInstance().setPhone(PHONE);
        // Runs before photo() inserts its media rows, so the picker reads the rows written here.
        HostMediaStore.install();
        // The two photos differ in place and in EXIF date. Sorting by take time therefore puts
        // them in a known order.
        String shenzhen = photo("sz.jpg", 22.5431, 114.0579, "2023:05:04 11:19:19");
        String beijing = photo("bj.jpg", 39.9075, 116.3972, "2023:06:01 08:00:00");
        ARouter.getInstance().build("/zenvonor/ZenvoNorListActivity").navigation();
        ZenvoNorListActivity list = (ZenvoNorListActivity) host.runUntil(() -> host.current() instanceof ZenvoNorListActivity, 5000);

        // The first child of the title bar's menu is the add action.
        list.titleBar.llBarMenu.getChildAt(0).performClick(); // 添加
        // The picker is ready only when its adapter reports three entries, which is one more than
        // the two photos inserted above.
        PictureSelectorActivity picker = (PictureSelectorActivity) host.runUntil(() -> host.current() instanceof PictureSelectorActivity
                && ((PictureSelectorActivity) host.current()).rvPicture.getAdapter().getItemCount() == 3, 5000);
        // Child views exist only once the third row has a view holder. Without this wait,
        // getChildAt below could return null.
        host.runUntil(() -> picker.rvPicture.findViewHolderForAdapterPosition(2) != null, 5000);
        // Selects the rows at positions 1 and 2 and leaves position 0 unpicked.
        picker.rvPicture.getChildAt(1).findViewById(com.zendavan.commonlib.R.id.tv_check).performClick();
        picker.rvPicture.getChildAt(2).findViewById(com.zendavan.commonlib.R.id.tv_check).performClick();
        // The selection counter reading 2 confirms both checks registered before OK is pressed.
        host.runUntil(() -> "2".contentEquals(picker.tvImgNum.getText()), 5000);
        picker.llOk.performClick();
        SaveZenvoNorActivity save = (SaveZenvoNorActivity) host.runUntil(() -> host.current() instanceof SaveZenvoNorActivity, 5000);
        // Saving before both previews are loaded could store fewer pictures.
        host.runUntil(() -> save.previewViewPager.getAdapter().getCount() == 2, 5000);
        save.etDescribe.setText("登山");
        save.btnSave.performClick();
        // The save screen finishing is the signal that both rows are written to the store.
        host.runUntil(save::isFinishing, 5000);

        List<ZenvoNor> saved = ZenvoNorStore.getPicturesByPhoneOrderedByTakeTime(PHONE);
        assertEquals(2, saved.size());
        // The list is newest first: Beijing, dated June, is at index 0 and Shenzhen, dated May, at
        // index 1.
        ZenvoNor first = saved.get(1);
        assertEquals(22.5431, first.getLatitude(), 1e-4);
        assertEquals(114.0579, first.getLongitude(), 1e-4);
        // The EXIF DATETIME string is parsed by the same helper the app uses, so the stored take
        // time must equal that parse exactly.
        assertEquals(TimeUtils.parseDateTime("2023:05:04 11:19:19"), first.getTakeTime());
        assertEquals("2023年05月04日", first.getTakeTimeFormat());
        assertEquals("登山", first.getDesc());
        // Resource type 1 marks a photo; the video test below expects 2.
        assertEquals(1, first.getResourceType());
        String file = JsonUtils.fromJson(first.getResource(), Resource.class).getLocalUrl();
        assertTrue(file, new File(file).isFile());
        // The stored path points to a new watermarked file that must exist on disk, not to the
        // photo inserted into the media store.
        assertNotEquals(shenzhen, file); // the watermarked copy
        assertEquals(39.9075, saved.get(0).getLatitude(), 1e-4);
        // The list screen behind the save screen must already show the new count.
        assertTrue(AppHost.screenText(list).contains("位置照片(2)"));
        list.tvSort.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_place).performClick();
        // Each picture's province is required on screen. A picture the geocoder left without one
        // appears under 未知 instead.
        host.runUntil(() -> saved.stream().allMatch(p -> AppHost.screenText(list).contains(StringUtils.isEmpty(p.getProvince()) ? "未知" : p.getProvince())), 5000);
        for (ZenvoNor picture : saved) { // by place: as the geocoder named it, 未知 when it had none
            assertTrue(AppHost.screenText(list).contains(StringUtils.isEmpty(picture.getProvince()) ? "未知" : picture.getProvince()));
        }
        // Uploads run in the background. Up to 20 s is allowed for every pending task to be sent
        // before the server's copy is counted.
        host.runUntil(() -> UploadTaskRepository.getPendingUploadTasks().isEmpty(), 20000);
        assertEquals(2, server.pictures.size());
        // Both uploads carry the same description, so the entry the iterator returns first is
        // enough.
        assertEquals("登山", server.pictures.values().iterator().next().get("desc").getAsString());
    }

    @Test
    public void aVideoFromTheHomeMapsCamera_isSavedAsItIsWithItsRecordedPlace() throws Exception {
        AppPreferences.getInstance().setPhone(PHONE);
        File clip = new File(MediaStoreFiles.getStorageDir("DCIM/Camera"), "clip.mp4");
        // The file only needs to exist. Its four bytes are not real video, and all metadata comes
        // from the shadow registrations below.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24});
        // ISO 6709 style location: +30.2590 is latitude and +120.1505 longitude, which the save
        // must split into two coordinates.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_LOCATION, "+30.2590+120.1505/");
        // The UTC date string 20230504T031919.000Z converts to 1683170359000 epoch milliseconds,
        // the take time asserted below.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DATE, "20230504T031919.000Z");

        // As MapFragment hands on what its camera recorded.
        ARouter.getInstance().build("/zenvonor/SaveZenvoNorActivity")
                .withParcelableArrayList("localMedias", new ArrayList<>(Arrays.asList(new LocalMedia(clip.getAbsolutePath(), "video/mp4"))))
                .navigation();
        SaveZenvoNorActivity save = (SaveZenvoNorActivity) host.runUntil(() -> host.current() instanceof SaveZenvoNorActivity, 5000);
        host.runUntil(() -> save.previewViewPager.getAdapter().getCount() == 1, 5000);
        save.btnSave.performClick();
        host.runUntil(save::isFinishing, 5000);

        ZenvoNor video = ZenvoNorStore.getPicturesByPhone(PHONE).get(0);
        assertEquals(2, video.getResourceType());
        // A video is stored under its original path, unlike photos, which get a watermarked copy.
        assertEquals(clip.getAbsolutePath(), JsonUtils.fromJson(video.getResource(), Resource.class).getLocalUrl());
        assertEquals(30.2590, video.getLatitude(), 1e-6);
        assertEquals(120.1505, video.getLongitude(), 1e-6);
        assertEquals(1683170359000L, video.getTakeTime());
    }

    /** A JPEG with GPS and date tags in its EXIF, as a camera writes them. */
    static String photo(String name, double latitude, double longitude, String dateTime) throws Exception {
        // Written into DCIM/Camera, where a camera would leave it.
        File file = new File(MediaStoreFiles.getStorageDir("DCIM/Camera"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64×48 bitmap compressed to JPEG gives ExifInterface a real JPEG to add tags
            // to.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setLatLong(latitude, longitude);
        exif.setAltitude(120);
        exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
        // The tags reach the file only after saveAttributes.
        exif.saveAttributes();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Registering the path and MIME type in the external images table is what lets the picker
        // list the photo.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }
}
