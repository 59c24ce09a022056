/*
 * Writes two route points to a point file, serves that file from a StandInServer, and stores a
 * track that knows only the file's URL. TrackGeoUtils.toGeoPoints then has to download and decode
 * the file, and record a local copy on the stored track.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.utils.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.database.TrackRepository;
import stubs.server.StandInServer;

/**
 * A synced track arrives with its point file's URL only (a second install): its points are
 * downloaded once and kept with the track.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackGeoUtilsTest {

    @Test
    public void aSyncedTrackGetsItsPointFileDownloadedAndKept() throws Exception {
        RoutePoint a = new RoutePoint();
        a.setLatitude(22.54);
        a.setLongitude(114.05);
        a.setCreateTime(1000);
        RoutePoint b = new RoutePoint();
        b.setLatitude(22.55);
        b.setLongitude(114.06);
        b.setDistance(1450);
        b.setCreateTime(2000);
        // The bytes served are exactly what writeRoutePoints produced, so the download is decoded
        // in the same format it was written in.
        File written = new File(TrackGeoUtils.writeRoutePoints(Arrays.asList(a, b)));
        StandInServer server = new StandInServer();
        server.start();
        try {
            // The key points.bin matches the files/points.bin path in the track's URL.
            server.files.put("points.bin", Files.readAllBytes(written.toPath()));
            Track track = new Track();
            track.setTrackPointListUrl(server.getBaseUrl() + "files/points.bin");
            // Inserting the track gives it the autoincrement id that is used later to read it
            // back.
            TrackRepository.insertTrack(track);

            List<GeoPoint> points = TrackGeoUtils.toGeoPoints(track);

            assertEquals(2, points.size());
            assertEquals(22.55, points.get(1).getLatitude(), 1e-9);
            // The distance travels in the RoutePoint attached to each GeoPoint, so it shows that
            // the whole record survives the round trip, not just the coordinates.
            assertEquals(1450, ((RoutePoint) points.get(1).getObject()).getDistance(), 1e-9);
            // The track is read again from the repository, not from the object in memory, so this
            // checks that the local path was saved.
            String kept = TrackRepository.getTrack(track.getAutoincrementId()).getTrackPointListLocalUrl();
            assertTrue(new File(kept).isFile());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
