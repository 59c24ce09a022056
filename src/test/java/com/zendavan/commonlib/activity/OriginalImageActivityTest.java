/*
 * Saves an 8x8 JPEG under DCIM/Trip, then goes from a plain FragmentActivity through
 * MediaPreviewHelper and PicturePreviewActivity to OriginalImageActivity. There it long-presses
 * the picture and taps save in the popup. The toast gives the saved path, and the saved file is
 * compared byte for byte with the photo. The static find helper is shared with the video test,
 * whose popup hides its children in the same way.
 */
package com.zendavan.commonlib.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.PicturePreviewActivity;
import com.zendavan.commonlib.gallery.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import app.core.common.media.MediaPreviewHelper;
import app.helper.MediaStoreFiles;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OriginalImageActivityTest {

    /** The popup's window (BasePopup's proxy) hides its children from findViewById. */
    static View find(View view, int id) {
        // Checks the view itself first, then its children depth first; the instanceof test in the
        // loop condition guards the cast, and null means the id is nowhere in the tree.
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void opensALocalPhotoFullScreenAndSavesIt() throws Exception {
        File photo = new File(MediaStoreFiles.getStorageDir("DCIM/Trip"), "mark.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real, decodable JPEG rather than arbitrary bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia(photo.getAbsolutePath(), "image/jpeg");
        // The write permission is granted before the save is attempted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A detail screen previews its photos; a tap on the page shown opens it full screen.
        AppHost host = new AppHost();
        FragmentActivity detail = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // The "/DgTravel/Images" destination is what the saved file's parent folder is checked
        // against below.
        MediaPreviewHelper.with(detail).previewImages(0, "/DgTravel/Images", Collections.singletonList(media));
        PicturePreviewActivity preview = (PicturePreviewActivity) host.runUntil(() -> host.current() instanceof PicturePreviewActivity, 3000);
        // Tapping the page shown in the preview opens the full-screen viewer.
        preview.previewViewPager.getChildAt(0).performClick();
        OriginalImageActivity viewer = (OriginalImageActivity) host.runUntil(() -> host.current() instanceof OriginalImageActivity, 3000);

        viewer.pvPicture.performLongClick();
        // Running the main looper lets the long-press popup appear.
        shadowOf(Looper.getMainLooper()).idle();
        View save = null;
        // The popup is its own window outside the activity's view tree, so every root view the
        // window manager holds is searched, and the first match is kept.
        ShadowWindowManagerImpl windows = Shadow.extract(viewer.getWindowManager());
        for (View root : windows.getViews()) {
            save = save != null ? save : find(root, R.id.tv_save);
        }
        save.performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing; the save finishes within 5000 ms.
        host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存"), 5000);

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存成功"));
        // The saved path is the text after the toast's first line break.
        File saved = new File(toast.substring(toast.indexOf('\n') + 1));
        assertTrue(saved.getPath(), saved.getParent().endsWith("DgTravel/Images"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath()));
    }
}
