/*
 * Works through the mark details screen opened from a track. The first case pages between marks,
 * saves a mark's photo to the gallery, deletes a mark and opens the mark list. The second case
 * edits a mark's text. Marks are stored first with Tracks.mark, and one is given a photo by hand.
 * Each menu action is reached through the title bar's menu popup, found with Tracks.popupView.
 * Besides what the screens show, the checks read the stored marks, the track's mark number and the
 * queued upload tasks. The tests expect an operation type of 1 for an edit and 2 for a delete.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.sync.model.SyncLog;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;

/** Mark details from the marks tab: pager, saving the photo to the gallery, delete, list. */
@RunWith(RobolectricTestRunner.class)
public class MarkDetailsActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void pagesTheMarksSavesThePhotoAndDeletesAMark() throws Exception {
        Tracks.logIn();
        // The media store and write permission are set up for saving the photo to the gallery
        // later in the test.
        HostMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        TrackPoint photoMark = Tracks.mark(lake, "观景台", 11);
        // An 8 by 8 JPEG in the app's files folder becomes the mark's photo. Its path goes into a
        // Resource, the list is stored as JSON, and the resource type is set to 1.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mark.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Resource resource = new Resource();
        resource.setLocalUrl(photo.getAbsolutePath());
        photoMark.setResourceType(1);
        photoMark.setResourceList(JsonUtils.toJson(Collections.singletonList(resource)));
        TrackPointRepository.updateTrackPoint(photoMark);
        // This mark is added after the photo mark, so it is the newest.
        Tracks.mark(lake, "补给点", 12);

        ARouter.getInstance().build("/track/MarkDetailsActivity").withLong("autoincrementId", lake.getAutoincrementId())
                .withInt("currentPosition", 1).navigation();
        MarkDetailsActivity details = (MarkDetailsActivity) host.runUntil(() -> host.current() instanceof MarkDetailsActivity, 3000);
        Tracks.settleUntil(() -> "2/2".contentEquals(details.tvPosition.getText()), 5000);
        // Newest first: the text mark, then the photo.
        assertEquals("2/2", details.tvPosition.getText().toString());
        // Stepping back shows the newest mark, which is the text mark. The forward button then
        // returns to the photo mark.
        Tracks.tap(details.ivPrevious);
        assertEquals("1/2", details.tvPosition.getText().toString());
        assertEquals("补给点", details.tvDescription.getText().toString());
        Tracks.tap(details.tvNext);
        assertEquals("观景台", details.tvDescription.getText().toString());

        // A long press on the photo opens a popup with a save entry. The popup has its own window,
        // which is why Tracks.popupView looks it up.
        details.previewViewPager.findViewById(R.id.pv_picture).performLongClick();
        Tracks.settleUntil(() -> Tracks.popupView(details, com.zendavan.commonlib.R.id.tv_save) != null, 5000);
        Tracks.tap(Tracks.popupView(details, com.zendavan.commonlib.R.id.tv_save));
        String toast = ShadowToast.getTextOfLatestToast();
        // Only the start of the toast is checked, so any text after it is allowed.
        assertTrue(toast, toast.startsWith("保存成功"));

        // Deleting from this menu removes the mark on show, which is the photo mark.
        Tracks.tap(details.titleBar.llBarMenu.getChildAt(0));
        Tracks.settleUntil(() -> Tracks.popupView(details, R.id.tv_delete) != null, 5000);
        Tracks.tap(Tracks.popupView(details, R.id.tv_delete));
        Tracks.settleUntil(() -> "1/1".contentEquals(details.tvPosition.getText()), 5000);
        assertEquals("1/1", details.tvPosition.getText().toString());
        // One mark is left, both in the store and in the track's mark number.
        assertEquals(1, TrackPointRepository.countTrackPointsBySource(lake.getAutoincrementId()));
        assertEquals(1, TrackRepository.getTrack(lake.getAutoincrementId()).getNumber());
        List<SyncLog> tasks = Tracks.uploadTasks();
        assertEquals(3, tasks.get(0).getTableType());
        // The delete task carries 11, the id given to the photo mark when it was stored.
        assertEquals(11L, (long) tasks.get(0).getDataId());
        assertEquals(2, tasks.get(0).getOperationType());

        Tracks.tap(details.titleBar.llBarMenu.getChildAt(0));
        Tracks.settleUntil(() -> Tracks.popupView(details, R.id.tv_list) != null, 5000);
        Tracks.tap(Tracks.popupView(details, R.id.tv_list));
        // The started intent is taken from the shadow and checked for its target class before the
        // host starts it.
        Intent list = shadowOf(details).getNextStartedActivity();
        assertEquals(MarkListActivity.class.getName(), list.getComponent().getClassName());
        MarkListActivity marks = (MarkListActivity) host.start(list);
        Tracks.settleUntil(() -> AppHost.screenText(marks).contains("补给点"), 5000);
        String screen = AppHost.screenText(marks);
        // The list shows the track's title and the remaining mark, and no longer shows the deleted
        // one.
        assertTrue(screen, screen.contains("环湖骑行") && screen.contains("补给点") && !screen.contains("观景台"));
    }

    @Test
    public void aMarkEditedFromItsDetailsIsSavedAndQueued() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        TrackPoint mark = Tracks.mark(lake, "观景台", 11);
        ARouter.getInstance().build("/track/MarkDetailsActivity").withLong("autoincrementId", lake.getAutoincrementId()).navigation();
        MarkDetailsActivity details = (MarkDetailsActivity) host.runUntil(() -> host.current() instanceof MarkDetailsActivity, 3000);
        Tracks.tap(details.titleBar.llBarMenu.getChildAt(0));
        Tracks.settleUntil(() -> Tracks.popupView(details, R.id.tv_edit) != null, 5000);
        Tracks.tap(Tracks.popupView(details, R.id.tv_edit));
        // The editor intent is started by hand through the host, as in the list case.
        MarkEditActivity edit = (MarkEditActivity) host.start(shadowOf(details).getNextStartedActivity());
        // The editor opens with the mark's current text filled in.
        assertEquals("观景台", edit.etDesc.getText().toString());
        edit.etDesc.setText("南岸观景台");
        Tracks.tap(edit.titleBar.llBarMenu.getChildAt(0));
        Tracks.settleUntil(edit::isFinishing, 5000);

        assertTrue(edit.isFinishing());
        assertEquals("南岸观景台", TrackPointRepository.getTrackPointsBySource(lake.getAutoincrementId()).get(0).getDescription());
        SyncLog task = Tracks.uploadTasks().get(0);
        assertEquals(3, task.getTableType());
        // The edit task is keyed by the mark's autoincrement id.
        assertEquals(mark.getAutoincrementId(), task.getDataId());
        assertEquals(1, task.getOperationType());
        // The details screen, still open under the editor, refreshes to the new text after the
        // editor closes.
        Tracks.settleUntil(() -> "南岸观景台".contentEquals(details.tvDescription.getText()), 5000);
        assertEquals("南岸观景台", details.tvDescription.getText().toString());
    }
}
