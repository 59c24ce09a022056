/*
 * Opens PictureSelectorActivity the way the camera popup does, with a headless CallerFragment on a
 * plain FragmentActivity, and checks what comes back to that fragment. One path hands off to the
 * camera app and returns the photo it writes. The other path picks two of three photos from a
 * MediaStore, checks the count and order in the preview, and confirms with the preview's OK
 * button. tapCameraPopup sets the screen and caller fields that both tests check afterwards.
 */
package com.zendavan.commonlib.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.widget.CameraPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import app.gallery.GalleryPicker;
import app.helper.MediaStoreFiles;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorActivityTest {

    /** Stands for MapFragment: the picker's result comes back to it. */
    public static class CallerFragment extends Fragment {
        /**
         * This stays null until a result arrives with request code 7 and RESULT_OK.
         */
        List<LocalMedia> picked;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request code 7 is the one both popup options pass to forResult.
            if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
                picked = GalleryPicker.obtainResult(data);
            }
        }
    }

    private final AppHost host = new AppHost();
    private FragmentActivity screen;
    private CallerFragment caller;

    /**
     * Opens the picker as MapFragment's camera popup does (拍照 takes a photo, 录像 opens the
     * gallery) and gives it once its grid holds this many cells.
     */
    private PictureSelectorActivity tapCameraPopup(int option, int cells) {
        screen = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        caller = new CallerFragment();
        // commitNow attaches the fragment at once, so it can start the picker and receive its
        // result.
        screen.getSupportFragmentManager().beginTransaction().add(caller, "map").commitNow();
        CameraPopupWindow cameraPopup = new CameraPopupWindow(screen);
        cameraPopup.setPopupGravity(Gravity.BOTTOM);
        cameraPopup.setActionListener(new CameraPopupWindow.OnCameraOptionListener() {
            @Override
            public void onCameraClick() {
                GalleryPicker.create(caller).type(PictureTypeHelper.camera()).forResult(7);
            }

            @Override
            public void onVideoClick() {
                GalleryPicker.create(caller).type(PictureTypeHelper.gallery()).forResult(7);
            }
        });
        cameraPopup.showPopupWindow();
        // The option id chooses the popup entry that is clicked, so it decides whether the camera
        // or the gallery opens.
        cameraPopup.getContentView().findViewById(option).performClick();
        // Waits up to 5000 ms until the picker is in front and, unless cells is 0, its grid holds
        // at least that many items.
        return (PictureSelectorActivity) host.runUntil(() -> host.current() instanceof PictureSelectorActivity && (cells == 0
                || ((PictureSelectorActivity) host.current()).rvPicture.getAdapter().getItemCount() >= cells), 5000);
    }

    @Test
    public void theCameraOptionHandsOnToTheCameraAndReturnsItsPhoto() throws Exception {
        PictureSelectorActivity picker = tapCameraPopup(R.id.tv_camera, 0);
        // The picker's first step is to start the camera app for a result.
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes its photo where the picker asked (file_paths: "external" is the
        // storage root).
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI path starts with "/external", which maps to the storage root, so removing that
        // prefix gives the file's place under the external storage directory.
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        // Three bytes, so the file length checked below identifies this file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Delivering RESULT_OK to the picker makes it finish and hand the photo back to the
        // caller.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        host.runUntil(() -> host.current() == screen, 3000);
        assertEquals(1, caller.picked.size());
        assertEquals(3, new File(caller.picked.get(0).getPath()).length());
    }

    @Test
    public void picksTwoPhotosOfTheMediaStoreAndHandsThemBack() throws Exception {
        // The host MediaStore is installed before the inserts, so the rows go into it.
        HostMediaStore.install();
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            File file = new File(MediaStoreFiles.getStorageDir("DCIM/Trip"), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths[i] = file.getAbsolutePath();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, paths[i]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // The DATE_ADDED values 1000, 1001 and 1002 make p2 the newest photo and p0 the
            // oldest.
            values.put(MediaStore.MediaColumns.DATE_ADDED, 1000 + i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        PictureSelectorActivity picker = tapCameraPopup(R.id.tv_video, 4);
        // Waits until the last cell is bound, so the views at positions 1 and 3 exist.
        host.runUntil(() -> picker.rvPicture.findViewHolderForAdapterPosition(3) != null, 5000);
        RecyclerView grid = picker.rvPicture;
        assertEquals(4, grid.getAdapter().getItemCount()); // the camera cell and the three photos
        assertEquals("相机胶卷", picker.tvTitle.getText().toString());
        // Position 0 is the camera cell, and the photos are listed newest first, so position 1
        // holds p2 and position 3 holds p0.
        View first = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_check);
        View third = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_check);
        first.performClick();
        third.performClick();
        // The counter shows how many photos are picked.
        assertEquals("2", picker.tvImgNum.getText().toString());

        // Runs pending main-looper work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        picker.tvPreview.performClick();
        PicturePreviewActivity preview = (PicturePreviewActivity) host.runUntil(() -> host.current() instanceof PicturePreviewActivity, 3000);
        // The preview opens on the first of the two picked photos.
        assertEquals("1/2", preview.tvTitle.getText().toString());
        preview.previewViewPager.setCurrentItem(1);
        assertEquals("2/2", preview.tvTitle.getText().toString());
        // The check mark on the second page shows the order in which that photo was picked.
        assertEquals("2", preview.tvCheck.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        preview.llOk.performClick();
        // The preview's 确定 closes the picker too; the picked photos come back to the caller.
        host.runUntil(() -> host.current() == screen, 3000);
        // The picker closes along with the preview.
        assertTrue(picker.isFinishing());
        // Newest first: the grid's first and third photos.
        assertEquals(2, caller.picked.size());
        // The photos come back in the order they were picked: p2 (position 1) first, then p0
        // (position 3).
        assertEquals(paths[2], caller.picked.get(0).getPath());
        assertEquals(paths[0], caller.picked.get(1).getPath());
    }
}
