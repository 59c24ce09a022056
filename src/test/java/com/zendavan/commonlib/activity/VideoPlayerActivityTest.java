/*
 * Writes a small file named ride.mp4 under DCIM/Trip and starts VideoPlayerActivity on it through
 * VideoPlayer from a plain FragmentActivity. It then checks the player's source and preparing
 * state, long-presses the video surface, and taps save in the popup, which it finds with
 * OriginalImageActivityTest.find. The toast's second line gives the saved path, which must lie
 * under Movies/DgTravel with the original file name.
 */
package com.zendavan.commonlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;

import app.helper.MediaStoreFiles;
import stubs.host.AppHost;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsALocalVideoAndSavesItToTheGallery() throws Exception {
        File video = new File(MediaStoreFiles.getStorageDir("DCIM/Trip"), "ride.mp4");
        // Eight bytes that start an MP4 "ftyp" box, written as the file's entire content.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A detail screen's play button.
        AppHost host = new AppHost();
        FragmentActivity detail = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        VideoPlayer.get(detail).play(video.getAbsolutePath());
        VideoPlayerActivity player = (VideoPlayerActivity) host.runUntil(() -> host.current() instanceof VideoPlayerActivity, 3000);
        assertEquals(video.getAbsolutePath(), player.jzvdStd.jzDataSource.getCurrentUrl());
        // Right after it starts, the player is preparing its source.
        assertEquals(Jzvd.STATE_PREPARING, player.jzvdStd.state);

        // A long press on the picture offers to save the video.
        player.jzvdStd.textureViewContainer.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(player.getWindowManager());
        View save = null;
        for (View root : windows.getViews()) {
            // The popup sits in its own window, so each root view is searched, and the first save
            // button found is kept.
            save = save != null ? save : OriginalImageActivityTest.find(root, R.id.tv_save);
        }
        save.performClick();
        // A single looper run is enough here: the toast is read with no polling.
        shadowOf(Looper.getMainLooper()).idle();

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存成功"));
        // The text after the first line break is the path of the saved copy.
        File saved = new File(toast.substring(toast.indexOf('\n') + 1));
        assertTrue(saved.getPath(), saved.getPath().endsWith("Movies/DgTravel/ride.mp4"));
        assertTrue(saved.exists());
    }
}
