/*
 * Drives the add-mark flow on Robolectric from start to finish. A logged-in user has a five-point
 * track and one gallery photo. The user opens the add-mark screen, steps two points along the
 * route, opens the mark editor, types a text, picks the photo in the gallery picker and saves. The
 * test then reads back the stored mark, the track's mark number and the queued upload tasks. The
 * screens load on background threads, so each wait goes through the Tracks and AppHost helpers,
 * which idle the main looper until the next screen or view is ready.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.PictureSelectorActivity;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.sync.model.SyncLog;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;

/** A mark set on a point stepped to along the route, with a text and a photo from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AddMarkActivityTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * AppHost. The host starts the screens and reports which one is on top.
     */
    private final AppHost host = new AppHost();

    /** A photo in the device's gallery. */
    private static String galleryPhoto() throws Exception {
        HostMediaStore.install();
        // The photo is a blank 64 by 48 bitmap saved as JPEG in the DCIM/Trip storage folder. It
        // is then registered with the media store so the picker can list it. Only the path, MIME
        // type and DATE_ADDED columns are set.
        File file = new File(MediaStoreFiles.getStorageDir("DCIM/Trip"), "lake.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_ADDED, 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Test
    public void aMarkSteppedToAlongTheRouteIsSavedWithItsTextAndPhoto() throws Exception {
        Tracks.logIn();
        galleryPhoto();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        AddMarkActivity add = (AddMarkActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AddMarkActivity.class)
                .putExtra("autoincrementId", lake.getAutoincrementId()));
        // Stepping needs the route loaded, so the test waits until the presenter has picked its
        // starting point before tapping.
        Tracks.settleUntil(() -> add.presenter.getSelectedPoint() != null, 5000);
        Tracks.tap(add.ivNext);
        Tracks.tap(add.ivNext);
        // The five points are 100 m apart. Two steps from the first point land on the third, at
        // 200 m of 400, and the bar shows that as 50.
        assertEquals(50, add.seekBar.getProgress());
        Tracks.tap(add.findViewById(R.id.btn_set_mark));
        MarkEditActivity edit = (MarkEditActivity) host.runUntil(() -> host.current() instanceof MarkEditActivity, 3000);
        // The editor receives the chosen point as the "routePoint" extra. Its 200 m distance shows
        // that the stepped-to point was passed on, not the starting one.
        RoutePoint point = edit.getIntent().getParcelableExtra("routePoint");
        assertEquals(200, point.getDistance(), 1e-9);

        edit.etDesc.setText("观景台");
        Tracks.tap(edit.ivAddPic);
        // The wait requires at least two items so that position 1, which is ticked next, is
        // already bound.
        PictureSelectorActivity picker = (PictureSelectorActivity) host.runUntil(() -> host.current() instanceof PictureSelectorActivity
                && ((PictureSelectorActivity) host.current()).rvPicture.getAdapter().getItemCount() >= 2, 5000);
        Tracks.tap(picker.rvPicture.findViewHolderForAdapterPosition(1).itemView.findViewById(com.zendavan.commonlib.R.id.tv_check));
        Tracks.tap(picker.llOk);
        host.runUntil(() -> host.current() == edit, 3000);
        // The first child of the title bar's menu is taken as the save action.
        Tracks.tap(edit.titleBar.llBarMenu.getChildAt(0));
        Tracks.settleUntil(edit::isFinishing, 5000);

        assertTrue(edit.isFinishing());
        List<TrackPoint> marks = TrackPointRepository.getTrackPointsBySource(lake.getAutoincrementId());
        assertEquals(1, marks.size());
        TrackPoint mark = marks.get(0);
        assertEquals("观景台", mark.getDescription());
        // 1 is the resource type these tests expect for a mark that carries photos.
        assertEquals(1, mark.getResourceType());
        Resource photo = JsonUtils.fromJsonArray(mark.getResourceList(), Resource[].class).get(0);
        assertTrue(new File(photo.getLocalUrl()).isFile());
        // The track's mark number follows the count of its stored marks, which is one here.
        assertEquals(1, TrackRepository.getTrack(lake.getAutoincrementId()).getNumber());
        // The tasks are checked by index, so the queueing order has to stay as mark, then photo,
        // then track.
        List<SyncLog> tasks = Tracks.uploadTasks();
        assertEquals(3, tasks.get(0).getTableType()); // the mark
        assertEquals(0, tasks.get(0).getOperationType());
        assertEquals(2, tasks.get(1).getTableType()); // its photo as a location picture of the track
        assertEquals(1, tasks.get(2).getTableType()); // the track's new mark count
        assertEquals(1, tasks.get(2).getOperationType());
    }
}
