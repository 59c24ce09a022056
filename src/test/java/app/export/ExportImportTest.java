/*
 * Round-trips one stored track through each export format and back through the matching parser. It
 * then feeds the parsers hand-written GPX and KML text to check which elements are read and which
 * statistics are computed on import. Fixtures build a track with six route points, one of them a
 * separator, and two marks, one of which holds a picture file written to the cache directory.
 * assertSameTrack compares an import against those fixtures point by point. assertWgs undoes the
 * stored coordinate conversion so file coordinates can be compared directly.
 */
package app.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import app.helper.CoordinateUtils;
import app.helper.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File formats: ExportUtils writes GPX, KML and KMZ and ImportUtils reads them, as
 * ExportModelImpl and ImportModelImpl call them. Stored points are GCJ-02, files carry WGS-84.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    /**
     * Tolerance for coordinates, altitudes and speeds; distances use a looser 0.5 m.
     */
    private static final double EPS = 1e-6;
    /**
     * Epoch milliseconds of the first timestamp written in the inline files, so imported times
     * compare with it directly; fixture times step from here by whole minutes.
     */
    private static final long T0 = 1620000000000L;

    @Test
    public void gpxExportImportsBackWithPointsAndMarks() {
        String path = ExportUtils.exportGpx(track(), marks(), route());
        // false skips the speed check and expects resource type 0, which is what this GPX round
        // trip is held to.
        assertSameTrack(ImportUtils.parseGpx(path), false);
    }

    @Test
    public void kmlExportImportsBackWithPointsMarksAndStatistics() {
        String path = ExportUtils.exportKml(track(), marks(), route());
        ImportResult result = ImportUtils.parseKml(path, false, null);
        assertSameTrack(result, true);
        // The picture mark's URL is expected to survive as its resource's encoded URL, and
        // distance, climb and start name are expected back from the file's statistics.
        assertEquals("http://127.0.0.1:18730/files/lake.jpg", resource(result.getTrackPoints().get(1)).getEncodedUrl());
        assertEquals(1234.5, result.getTrack().getDistance(), EPS);
        assertEquals(88, result.getTrack().getClimbSum());
        assertEquals("东湖", result.getTrack().getStartName());
    }

    @Test
    public void kmzExportImportsBackWithItsPictureFile() throws IOException {
        List<TrackPoint> marks = marks();
        // Read before export so the bytes unpacked from the KMZ can be compared with the original
        // picture.
        byte[] picture = Files.readAllBytes(new File(resource(marks.get(1)).getLocalUrl()).toPath());
        String path = ExportUtils.exportKmz(track(), marks, route());
        // The archive is expected to be named after the track title.
        assertTrue(path.endsWith("环湖骑行.kmz"));
        ImportResult result = ImportUtils.parseKmz(path);
        assertSameTrack(result, true);
        File local = new File(resource(result.getTrackPoints().get(1)).getLocalUrl());
        assertEquals("lake.jpg", local.getName());
        // The picture is expected to be unpacked under its original file name with identical
        // bytes.
        assertArrayEquals(picture, Files.readAllBytes(local.toPath()));
    }

    @Test
    public void gpxWaypointsAndRouteImportWithStatistics() {
        // Two waypoints and a three-point route with no track: the metadata gives title, phone and
        // creation time, and each waypoint becomes a mark.
        ImportResult result = ImportUtils.parseGpx(write("route.gpx", "<?xml version=\"1.0\"?>"
                + "<gpx version=\"1.1\" creator=\"t\" xmlns=\"http://www.topografix.com/GPX/1/1\">"
                + "<metadata><name>东湖绿道</name><desc>环湖</desc><author><name>13800000002</name></author>"
                + "<time>2021-05-03T00:00:00Z</time></metadata>"
                + "<wpt lat=\"30.55\" lon=\"114.4\"><ele>25</ele><time>2021-05-03T00:10:00Z</time><name>观景台</name></wpt>"
                + "<wpt lat=\"30.56\" lon=\"114.41\"><name>码头</name></wpt>"
                + "<rte><name>r</name><rtept lat=\"30.550\" lon=\"114.4\"><ele>20</ele></rtept>"
                + "<rtept lat=\"30.551\" lon=\"114.4\"><ele>30</ele></rtept>"
                + "<rtept lat=\"30.552\" lon=\"114.4\"><ele>26</ele></rtept></rte></gpx>"));
        Track track = result.getTrack();
        assertEquals("东湖绿道", track.getTitle());
        assertEquals("13800000002", track.getPhone());
        assertEquals(T0, track.getCreateTime());
        // The number matches the count of waypoints, two here.
        assertEquals(2, track.getNumber());
        assertEquals("观景台", result.getTrackPoints().get(0).getDescription());
        assertWgs(30.55, 114.4, result.getTrackPoints().get(0).getLatitude(), result.getTrackPoints().get(0).getLongitude());
        assertEquals(25, result.getTrackPoints().get(0).getAltitude(), EPS);
        // <rte> points are read when the file has no <trk>
        assertEquals(3, result.getGeoPoints().size());
        assertEquals(3, track.getTrackPointListNumber());
        // Each 0.001° step of latitude is about 110.9 m, so two steps give about 221.7 m.
        assertEquals(221.7, track.getDistance(), 0.5);
        // Altitudes 20, 30 and 26 give the expected max of 30 and min of 20; climb and decline
        // totals are expected at 6 and 0.
        assertEquals(30, track.getMaxAltitude(), EPS);
        assertEquals(20, track.getMinAltitude(), EPS);
        assertEquals(6, track.getClimbSum());
        assertEquals(0, track.getDeclineSum());
    }

    @Test
    public void gpxTrackWithTwoSegmentsImportsAsOneGroup() {
        // Two trkseg blocks with points 0.001° apart merge with no separator, and the gap between
        // segments counts, so three steps give about 332.6 m.
        ImportResult result = ImportUtils.parseGpx(write("两段.gpx", "<gpx version=\"1.1\" creator=\"t\"><trk><name>两段</name>"
                + "<trkseg><trkpt lat=\"30.500\" lon=\"114.3\"><ele>10</ele><time>2021-05-03T00:00:00Z</time></trkpt>"
                + "<trkpt lat=\"30.501\" lon=\"114.3\"><ele>15</ele></trkpt></trkseg>"
                + "<trkseg><trkpt lat=\"30.502\" lon=\"114.3\"><ele>12</ele></trkpt>"
                + "<trkpt lat=\"30.503\" lon=\"114.3\"><ele>20</ele></trkpt></trkseg></trk></gpx>"));
        Track track = result.getTrack();
        assertEquals("两段", track.getTitle());
        assertEquals(4, result.getGeoPoints().size());
        assertEquals(4, track.getTrackPointListNumber());
        assertEquals(332.6, track.getDistance(), 0.5);
        assertEquals(20, track.getMaxAltitude(), EPS);
        assertEquals(10, track.getMinAltitude(), EPS);
        assertEquals(2, track.getClimbSum());
        assertEquals(0, track.getDeclineSum());
        // The first trkpt is the only one with a time, and that time is expected on its
        // RoutePoint.
        assertEquals(T0, ((RoutePoint) result.getGeoPoints().get(0).getObject()).getCreateTime());
    }

    @Test
    public void kmlWithGxTrackAndLineStringImportsWithStatistics() {
        // A Point placemark with extended data, a three-point gx:Track with times and speeds, and
        // a two-point LineString, nested in a Folder.
        ImportResult result = ImportUtils.parseKml(write("山路.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\""
                + " xmlns:gx=\"http://www.google.com/kml/ext/2.2\"><Document><name>山路</name>"
                + "<Placemark><name>标注</name><Point><coordinates>114.4,30.55,12</coordinates></Point>"
                + "<ExtendedData><Data name=\"ResourceType\"><value>1</value></Data>"
                + "<Data name=\"Url\"><value>http://127.0.0.1/a.jpg</value></Data></ExtendedData></Placemark>"
                + "<Folder><Placemark><name>t</name><TimeStamp><when>2021-05-03T00:00:00Z</when></TimeStamp><gx:Track>"
                + "<when>2021-05-03T00:00:00Z</when><when>2021-05-03T00:01:00Z</when><when>2021-05-03T00:02:00Z</when>"
                + "<gx:coord>114.4 30.550 10</gx:coord><gx:coord>114.4 30.551 14</gx:coord><gx:coord>114.4 30.552 13</gx:coord>"
                + "<ExtendedData><Data name=\"Speed\"><value>1.5,2.5,3.5,</value></Data></ExtendedData></gx:Track></Placemark>"
                + "<Placemark><name>线</name><LineString><coordinates>114.5,30.6,5\n 114.5,30.601,9</coordinates>"
                + "</LineString></Placemark></Folder></Document></kml>"), false, null);
        Track track = result.getTrack();
        assertEquals("山路", track.getTitle());
        // The number equals the single Point placemark here.
        assertEquals(1, track.getNumber());
        TrackPoint mark = result.getTrackPoints().get(0);
        assertEquals("标注", mark.getDescription());
        assertEquals(1, mark.getResourceType());
        assertEquals("http://127.0.0.1/a.jpg", resource(mark).getEncodedUrl());
        // three gx:Track points, a separator, two LineString points
        assertEquals(6, result.getGeoPoints().size());
        // The fourth entry is the separator between the two lines, marked by a latitude above 90
        // like the fixture's 1000.
        assertTrue(result.getGeoPoints().get(3).getLatitude() > 90);
        RoutePoint second = (RoutePoint) result.getGeoPoints().get(1).getObject();
        // The Speed list 1.5,2.5,3.5 with its trailing comma still lines up by index, and the
        // second when sets a time one minute after T0.
        assertEquals(2.5, second.getSpeed(), EPS);
        assertEquals(T0 + 60000, second.getCreateTime());
        assertWgs(30.601, 114.5, result.getGeoPoints().get(5).getLatitude(), result.getGeoPoints().get(5).getLongitude());
        assertEquals(5, track.getTrackPointListNumber());
        // Two gx:Track steps plus one LineString step; the jump across the separator is not
        // counted, unlike the GPX segments above.
        assertEquals(221.7 + 110.9, track.getDistance(), 0.5);
        // Max 14 comes from the gx:Track and min 5 from the LineString, so both lines feed the
        // altitude range.
        assertEquals(14, track.getMaxAltitude(), EPS);
        assertEquals(5, track.getMinAltitude(), EPS);
        assertEquals(3, track.getClimbSum());
    }

    @Test
    public void kmlCoordinatesWithoutLatitudeStillImport() {
        // Coordinates holding only a longitude, in both a Point and a gx:coord, must not stop the
        // import: the mark and both track entries are still returned.
        ImportResult result = ImportUtils.parseKml(write("缺纬度.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\""
                + " xmlns:gx=\"http://www.google.com/kml/ext/2.2\"><Document><name>缺纬度</name>"
                + "<Placemark><name>标注</name><Point><coordinates>114.4</coordinates></Point></Placemark>"
                + "<Folder><Placemark><name>t</name><gx:Track><when>2021-05-03T00:00:00Z</when><when>2021-05-03T00:01:00Z</when>"
                + "<gx:coord>114.4 30.550 10</gx:coord><gx:coord>114.4</gx:coord></gx:Track></Placemark></Folder></Document></kml>"), false, null);
        assertEquals("缺纬度", result.getTrack().getTitle());
        assertEquals("标注", result.getTrackPoints().get(0).getDescription());
        assertEquals(2, result.getGeoPoints().size());
    }

    @Test
    public void damagedFilesReturnNoTrack() {
        // A truncated GPX, an unclosed KML and a plain-text file named .kmz should each make their
        // parser return null rather than throw.
        assertNull(ImportUtils.parseGpx(write("broken.gpx", "<gpx version=\"1.1\"><trk><trkseg><trkpt lat=\"30.5\" lon=")));
        assertNull(ImportUtils.parseKml(write("broken.kml", "<kml><Document><name>x</name><Placemark>"), false, null));
        assertNull(ImportUtils.parseKmz(write("broken.kmz", "PK not really a zip")));
    }

    // ---- a stored track: 3 points, a segment separator, 2 points; a text mark and a picture mark

    private static Track track() {
        // Start name, distance and climb are set so the KML and KMZ round trips can check them;
        // the GPX round trip checks only title and description.
        Track track = new Track();
        track.setTitle("环湖骑行");
        track.setDescription("周末骑行");
        track.setPhone("13800000001");
        track.setCreateTime(T0);
        track.setStartName("东湖");
        track.setEndName("磨山");
        track.setDistance(1234.5);
        track.setClimbSum(88);
        return track;
    }

    private static List<GeoPoint> route() {
        List<GeoPoint> points = new ArrayList<>();
        // Rows are latitude, longitude and altitude; the 1000,1000 row is the segment separator,
        // which the assertions find by a latitude above 90.
        double[][] coords = {{30.5, 114.3, 20}, {30.501, 114.3005, 22.5}, {30.502, 114.301, 21}, {1000, 1000, 0},
                {30.51, 114.31, 30}, {30.511, 114.311, 31}};
        for (int i = 0; i < coords.length; i++) {
            GeoPoint g = new GeoPoint(coords[i][0], coords[i][1], coords[i][2]);
            RoutePoint p = new RoutePoint();
            p.setLatitude(coords[i][0]);
            p.setLongitude(coords[i][1]);
            // Point i is i minutes after T0 with speed i, the values assertSameTrack checks by
            // index.
            p.setCreateTime(T0 + i * 60000L);
            p.setSpeed(i);
            g.setObject(p);
            points.add(g);
        }
        return points;
    }

    private static List<TrackPoint> marks() {
        TrackPoint text = mark("路口", 30.501, 114.3005, 22, T0 + 60000);
        // Each mark shares its time and place with a route point: this one with point 4, the text
        // mark with point 1.
        TrackPoint picture = mark("湖景", 30.51, 114.31, 30, T0 + 240000);
        Resource resource = new Resource();
        resource.setUrl("http://127.0.0.1:18730/files/lake.jpg");
        // The picture is a real file in the cache directory, so the KMZ export has bytes to pack.
        resource.setLocalUrl(write("lake.jpg", "jpeg bytes"));
        picture.setResourceType(1);
        picture.setResourceList(JsonUtils.toJson(Arrays.asList(resource)));
        return new ArrayList<>(Arrays.asList(text, picture));
    }

    private static TrackPoint mark(String description, double lat, double lon, double alt, long time) {
        TrackPoint p = new TrackPoint();
        p.setDescription(description);
        p.setLatitude(lat);
        p.setLongitude(lon);
        p.setAltitude(alt);
        p.setCreateTime(time);
        return p;
    }

    private static void assertSameTrack(ImportResult result, boolean kml) {
        assertNotNull(result);
        assertEquals(0, result.getErrorCode());
        assertEquals("环湖骑行", result.getTrack().getTitle());
        assertEquals("周末骑行", result.getTrack().getDescription());
        List<GeoPoint> expected = route();
        List<GeoPoint> points = result.getGeoPoints();
        assertEquals(expected.size(), points.size());
        for (int i = 0; i < points.size(); i++) {
            // Index 3 is the separator; only its out-of-range latitude is checked, not its exact
            // value or time.
            if (i == 3) {
                assertTrue(points.get(i).getLatitude() > 90);
                continue;
            }
            assertEquals(expected.get(i).getLatitude(), points.get(i).getLatitude(), EPS);
            assertEquals(expected.get(i).getLongitude(), points.get(i).getLongitude(), EPS);
            assertEquals(expected.get(i).getAltitude(), points.get(i).getAltitude(), EPS);
            RoutePoint p = (RoutePoint) points.get(i).getObject();
            assertEquals(T0 + i * 60000L, p.getCreateTime());
            if (kml) {
                assertEquals(i, p.getSpeed(), EPS);
            }
        }
        // Five real points, because the separator is not counted.
        assertEquals(5, result.getTrack().getTrackPointListNumber());
        List<TrackPoint> expectedMarks = marks();
        assertEquals(2, result.getTrackPoints().size());
        for (int i = 0; i < 2; i++) {
            TrackPoint e = expectedMarks.get(i);
            TrackPoint m = result.getTrackPoints().get(i);
            assertEquals(e.getDescription(), m.getDescription());
            assertEquals(e.getLatitude(), m.getLatitude(), EPS);
            assertEquals(e.getLongitude(), m.getLongitude(), EPS);
            assertEquals(e.getAltitude(), m.getAltitude(), EPS);
            assertEquals(e.getCreateTime(), m.getCreateTime());
            // A GPX import is expected to leave resource type 0, and a KML one to keep the picture
            // mark's 1.
            assertEquals(kml ? e.getResourceType() : 0, m.getResourceType());
        }
    }

    private static Resource resource(TrackPoint p) {
        // Parses the mark's resource JSON array and takes its first entry.
        return JsonUtils.fromJsonArray(p.getResourceList(), Resource[].class).get(0);
    }

    /** The file's WGS-84 point, stored as GCJ-02. */
    private static void assertWgs(double lat, double lon, double gcjLat, double gcjLon) {
        // Converts the stored GCJ-02 pair back to WGS-84 so it can be compared with the numbers
        // written in the file.
        double[] wgs = CoordinateUtils.convert(gcjLat, gcjLon);
        assertEquals(lat, wgs[0], EPS);
        assertEquals(lon, wgs[1], EPS);
    }

    private static String write(String name, String text) {
        // Overwrites any file of that name in the app cache directory; IOException is rethrown
        // unchecked so the helper fits inside expressions.
        File file = new File(BaseApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }
}
