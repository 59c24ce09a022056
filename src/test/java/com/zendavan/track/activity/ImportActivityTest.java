/*
 * Opens track files the way another app would, with a VIEW intent resolved through the manifest.
 * It then checks the import screen's preview, its save-on-exit dialog and what ends up stored. One
 * case reads a hand-written GPX file. Another reads a KMZ file made by the app's own exporter from
 * a stored track. The third reads a truncated GPX file that must be refused. The cases share two
 * helpers. open waits until the preview pager has an adapter or the screen is closing. importIt
 * goes back, confirms the dialog and returns the newest stored track.
 */
package com.zendavan.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.track.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.export.ExportUtils;
import app.upload.TrackGeoUtils;
import stubs.host.AppHost;

/** A track file opened with the app is previewed and imported into own tracks. */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    private final AppHost host = new AppHost();

    /** Opens a file as a file manager does: a VIEW intent resolved by the manifest's filters. */
    private ImportActivity open(File file, String type) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type);
        // The package manager picks the screen from the manifest's intent filters for this scheme
        // and type. Making the intent explicit afterwards lets the host start exactly that
        // activity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ImportActivity screen = (ImportActivity) host.start(view);
        // A finishing screen also ends the wait, because a file that fails to parse closes the
        // screen without building a preview.
        Tracks.settleUntil(() -> screen.mVPDetails.getAdapter() != null || screen.isFinishing(), 5000);
        return screen;
    }

    /** Back, then 导入 in the exit dialog; gives the stored track. */
    private Track importIt(ImportActivity screen) throws Exception {
        Tracks.tap(screen.mIVBack);
        // The positive button of the exit dialog is the one that imports the file.
        Tracks.tap(((InformationDialog) ShadowDialog.getLatestDialog()).btnPositive);
        Tracks.settleUntil(screen::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertTrue(screen.isFinishing());
        return TrackRepository.searchTracks(Tracks.PHONE, "").get(0); // newest first
    }

    @Test
    public void aGpxFileIsPreviewedAndImportedWithItsMarksAndUploadsQueued() throws Exception {
        Tracks.logIn();
        File gpx = new File(Environment.getExternalStorageDirectory(), "东湖.gpx");
        // The file is a minimal GPX. Its waypoint named 观景台 becomes the mark, and its three-point
        // track segment becomes the route.
        Files.write(gpx.toPath(), ("<gpx version=\"1.1\" creator=\"t\"><metadata><name>东湖</name></metadata>"
                + "<wpt lat=\"30.551\" lon=\"114.4\"><name>观景台</name></wpt><trk><name>东湖</name><trkseg>"
                + "<trkpt lat=\"30.550\" lon=\"114.4\"><ele>10</ele></trkpt><trkpt lat=\"30.551\" lon=\"114.4\"><ele>15</ele></trkpt>"
                + "<trkpt lat=\"30.552\" lon=\"114.4\"><ele>12</ele></trkpt></trkseg></trk></gpx>").getBytes(StandardCharsets.UTF_8));
        ImportActivity screen = open(gpx, "application/gpx+xml");
        String text = AppHost.screenText(screen);
        assertTrue(text, text.contains("地图") && text.contains("标注点"));
        // Page 2 of the preview pager is the marks page. The test waits for the mark's name
        // because that page fills in after the switch.
        screen.mVPDetails.setCurrentItem(2);
        Tracks.settleUntil(() -> AppHost.screenText(screen).contains("观景台"), 5000);
        text = AppHost.screenText(screen);
        assertTrue(text, text.contains("观景台"));

        Track track = importIt(screen);
        assertEquals("东湖", track.getTitle());
        assertEquals(Tracks.PHONE, track.getPhone());
        // The three track points in the file give three stored route points.
        assertEquals(3, TrackGeoUtils.toGeoPoints(track).size());
        List<TrackPoint> marks = TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId());
        assertEquals("观景台", marks.get(0).getDescription());
        assertEquals(2, Tracks.uploadTasks().size()); // the mark and the track
    }

    @Test
    public void aKmzFileImportsWithItsMark() throws Exception {
        Tracks.logIn();
        Track lake = Tracks.track("环湖骑行", "广东省", "深圳市", 7);
        TrackPoint mark = Tracks.mark(lake, "观景台", 11);
        // The KMZ comes from the app's own exporter, so this case checks that export and import
        // agree on the format.
        String kmz = ExportUtils.exportKmz(lake, Collections.singletonList(mark), TrackGeoUtils.toGeoPoints(lake));
        ImportActivity screen = open(new File(kmz), "application/vnd.google-earth.kmz");
        Track track = importIt(screen);
        // Imported before the preview's route is drawn (2 s after it opens): the closed screen draws nothing.
        host.runUntil(screen::isDestroyed, 3000);
        // Advances the looper clock by 3 s, past the preview's delayed drawing, while the screen
        // is already destroyed. A failing delayed draw would surface here.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The import creates a new row; it does not find the exported track again.
        assertNotEquals(lake.getAutoincrementId(), track.getAutoincrementId());
        assertEquals("环湖骑行", track.getTitle());
        assertEquals(5, TrackGeoUtils.toGeoPoints(track).size());
        assertEquals("观景台", TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId()).get(0).getDescription());
    }

    @Test
    public void aDamagedFileIsToldAndNothingIsSaved() throws Exception {
        Tracks.logIn();
        File gpx = new File(Environment.getExternalStorageDirectory(), "坏.gpx");
        // The file stops in the middle of an attribute, so parsing it fails.
        Files.write(gpx.toPath(), "<gpx><trk><trkseg><trkpt lat=".getBytes(StandardCharsets.UTF_8));
        ImportActivity screen = open(gpx, "application/gpx+xml");
        assertEquals("GPX解析失败", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The failed import must leave behind neither a track nor an upload task.
        assertEquals(0, TrackRepository.countTracksByPhone(Tracks.PHONE));
        assertEquals(0, Tracks.uploadTasks().size());
    }
}
