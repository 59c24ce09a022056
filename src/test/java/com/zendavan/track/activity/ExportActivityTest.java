/*
 * Exports a stored track that has one mark as GPX, through the details screen's more menu. The
 * test then follows the share intent to its content URI, copies the shared file out and parses it
 * back with the import parser. The checks cover the chooser and send intents, the MIME type, the
 * URI scheme, and the parsed title, points and mark. A change in either the export format or the
 * share path therefore fails here.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.track.R;
import com.zendavan.track.Tracks;
import com.zendavan.track.bean.ImportResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.export.ImportUtils;
import stubs.host.AppHost;

/** A track with its mark exported from the details menu and handed to the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {
    private final AppHost host = new AppHost();

    @Test
    public void gpxExportIsSharedAsAFileThatParsesBack() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        Tracks.mark(lake, "观景台", 11);
        ARouter.getInstance().build("/track/TrackDetailsActivity").withLong("autoincrementId", lake.getAutoincrementId()).navigation();
        TrackDetailsActivity details = (TrackDetailsActivity) host.runUntil(() -> host.current() instanceof TrackDetailsActivity, 3000);
        // Gives the details screen time to load the track before its menu is opened.
        Tracks.settle(500);
        Tracks.tap(details.ivMore);
        // The more menu is a platform PopupWindow, so Robolectric's latest-popup lookup finds it.
        // The popups found with Tracks.popupView need the other lookup.
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tracks.tap(more.getContentView().findViewById(R.id.tv_export));
        ExportActivity export = (ExportActivity) host.runUntil(() -> host.current() instanceof ExportActivity, 3000);

        Tracks.tap(export.findViewById(R.id.tv_gpx));
        // Peeking leaves the started intent in the queue, so the next line can still take it.
        Tracks.settleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent, which holds both the type and the stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/gpx+xml", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI rather than a file path, so reading it back has
        // to go through the content resolver.
        assertEquals("content", uri.getScheme());

        File copy = File.createTempFile("shared", ".gpx");
        try (InputStream in = export.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Parsing the copy with the import code shows that the export reads back: the title, all
        // five points with the first at 22.54, and the one mark.
        ImportResult result = ImportUtils.parseGpx(copy.getPath());
        assertEquals("环湖骑行", result.getTrack().getTitle());
        assertEquals(5, result.getGeoPoints().size());
        assertEquals(22.54, result.getGeoPoints().get(0).getLatitude(), 1e-5);
        assertEquals(1, result.getTrackPoints().size());
        // The check is only for containment, so the exported mark's text may carry more than its
        // description.
        assertTrue(result.getTrackPoints().get(0).getDescription().contains("观景台"));
    }
}
