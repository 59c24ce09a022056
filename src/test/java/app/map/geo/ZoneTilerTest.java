/*
 * Checks that ZoneTiler.toTileIds covers a track with a corridor of map tiles whose margin comes
 * from the zone, and that the corridor stays inside the map at its edge. The expected tiles are
 * computed separately by tileX and tileY, which use the standard Web Mercator tile formulas, and
 * are then compared with osmdroid tile indices.
 */
package app.map.geo;

import com.zendavan.map.utils.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.MapTileIndex;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZoneTilerTest {

    private static int tileX(double longitude, int zoom) {
        // Longitude maps linearly onto the 2^zoom columns, so -180 gives column 0 and 0 gives
        // column 2^(zoom-1).
        return (int) Math.floor((longitude + 180) / 360 * (1 << zoom));
    }

    private static int tileY(double latitude, int zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        // The rows count down from the north; at latitude 0 the sine is 0 and the log is 0, so the
        // row is 0.5 * 2^zoom, the middle of the map.
        return (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << zoom));
    }

    @Test
    public void corridor_coversTheTrackWithTheZoneMargin() {
        // Two points two tiles apart at zoom 12; a 10 km zone is one tile wide there.
        double lat = 39.9;
        // At zoom 12 the map is 4096 tiles across, so one tile is 360/4096 degrees wide and the
        // second point lies exactly two columns east of the first.
        double lng = 116.3 + 0.5 * 360.0 / 4096;
        List<GeoPoint> track = Arrays.asList(new GeoPoint(lat, lng), new GeoPoint(lat, lng + 2 * 360.0 / 4096));

        List<Long> ids = ZoneTiler.toTileIds(track, 12, 12, ZoneTiler.ZONE_7);

        int x0 = tileX(lng, 12);
        int y0 = tileY(lat, 12);
        Set<Long> expected = new HashSet<>();
        // Five columns (one margin tile, the track's three columns, one margin tile) by three rows
        // (the track's row plus one above and one below) give 15 tiles.
        for (int x = x0 - 1; x <= x0 + 3; x++) {
            for (int y = y0 - 1; y <= y0 + 1; y++) {
                expected.add(MapTileIndex.getTileIndex(12, x, y));
            }
        }
        // The size check catches duplicate ids in the list, which the set comparison alone would
        // hide.
        assertEquals(expected.size(), ids.size());
        assertEquals(expected, new HashSet<>(ids));
    }

    @Test
    public void corridorAtTheMapsEdge_staysOnExistingTiles() {
        // Near the south-east corner of the map: the zone's margin runs past the last tile.
        List<GeoPoint> track = Arrays.asList(new GeoPoint(-85.0, 179.9995), new GeoPoint(-85.0, 179.9999));
        // The last column is 2^zoom - 1; every id must stay within it, and at least one must reach
        // it.
        for (int zoom = 18; zoom <= 19; zoom++) {
            List<Long> ids = ZoneTiler.toTileIds(track, zoom, zoom, ZoneTiler.ZONE_1);
            int last = (1 << zoom) - 1;
            boolean hasLast = false;
            for (long id : ids) {
                assertTrue(MapTileIndex.toString(id), MapTileIndex.getX(id) <= last);
                hasLast |= MapTileIndex.getX(id) == last;
            }
            assertTrue(hasLast);
        }
    }
}
