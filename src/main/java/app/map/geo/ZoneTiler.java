/*
 * Works out which map tiles at given zoom levels cover a list of geographic points. The tiles are
 * taken either as the plain bounding box of the points or as a zone that pads every point and
 * every segment by a tile margin derived from the zone's radius and the level. The bounding-box
 * methods convert each point with SphericalMercator.latLngToTile, then enumerate or multiply out
 * the min/max rectangle. The zone methods mark tiles in a per-call map of column to rows so each
 * tile is reported once, whether to a TileVisitor, into a list or into a counter. buildPath marks
 * tiles the same way at one level chosen for the zone, then turns each column's top and bottom
 * rows into GeoPoints that trace the outline of the covered area. Every call builds its own maps,
 * and the only data shared between calls are the constant tables.
 */
package app.map.geo;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.map.geo.SphericalMercator.LatLngPoint;
import app.map.geo.SphericalMercator.TilePoint;
import app.map.tile.TileKeys;

import com.amap.api.maps.model.LatLng;
import com.zendavan.map.utils.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and each call allocates its own SparseArrays, so nothing is carried from
 * one call to the next apart from the constant tables below.
 */
public class ZoneTiler {
    // Lowest and highest tile Y covered in one tile column.
    public static class Span {
        /**
         * Both bounds are inclusive tile Y indices, set from values that were already clamped to
         * 0..LEVEL_MAX_INDEX[level].
         */
        public int min, max;
    }
    /**
     * Zone ids 1 to 7 index ZONE_MAX_LEVEL and ZONE_RADIUS; the zone methods return null, 0 or
     * true for any id outside this range before touching either table.
     */
    public static final int ZONE_1 = 1;
    public static final int ZONE_2 = 2;
    public static final int ZONE_3 = 3;
    public static final int ZONE_4 = 4;
    public static final int ZONE_5 = 5;
    public static final int ZONE_6 = 6;
    public static final int ZONE_7 = 7;
    private static final String ZONE_TAG = "AMapZone";
    /**
     * Indexed by zone id, with slot 0 unused: the level buildPath starts from before stepping
     * down, e.g. 20 for zone 1 and 15 for zone 7.
     */
    private static final int ZONE_MAX_LEVEL[] = {0, 20, 20, 19, 18, 17, 16, 15,};
    /**
     * Indexed by zone id: the target that repeated additions of LEVEL_STEP[level] must reach; the
     * number of additions needed beyond the first becomes the tile margin around points and
     * segments.
     */
    private static final int ZONE_RADIUS[] = {0, 100, 200, 500, 1000, 2000, 5000, 10000,};
    /**
     * Indexed by level 0..20: the amount added per margin step. The value is the same up to level
     * 9, and from level 10 on each entry is the previous one halved and truncated (29985, 14992,
     * 7496 ...).
     */
    private static final int LEVEL_STEP[] = {0, 59971, 59971, 59971, 59971, 59971, 59971, 59971, 59971, 59971, 29985, 14992, 7496, 3748, 1874,
            937, 468, 234, 117, 58, 29,};
    /**
     * Indexed by level 0..20, each entry equals 2^level - 1; it serves as the upper clamp for tile
     * X and Y at that level, so no margin pushes an index past it.
     */
    private static final int LEVEL_MAX_INDEX[] = {0, 1, 3,
            7, 15, 31,
            63, 127, 255,
            511, 1023, 2047,
            4095, 8191, 16383,
            32767, 65535, 131071,
            262143, 524287, 1048575,};
    /**
     * Return true to keep going. A false makes the walker return false at once, which also ends
     * the per-level loops, so no later tile or level is visited. userData is handed through
     * unchanged.
     */
    public interface TileVisitor {
        boolean onTile(int tileX, int tileY, int level, Object userData);
    }
    /**
     * Levels are clamped to 4..19 before the loop, so a request for 0..25 walks levels 4 to 19,
     * and a start above the end walks nothing. The loop ends early the first time visitLevel
     * reports that the visitor asked to stop.
     */
    public static void forEachLevel(List<LatLngPoint> points, int startLevel, int endLevel, Object userData, TileVisitor visitor) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        for (int level = startLevel; level <= endLevel; level++) {
            if (visitLevel(points, level, userData, visitor)) {
                continue;
            } else {
                break;
            }
        }
    }
    /**
     * Returns true without calling the visitor for null or fewer than two points, so the level
     * loop simply moves on. Otherwise it takes the min and max tile X and Y of all points at this
     * level and calls the visitor for every tile of that rectangle, column by column with Y rising
     * inside each column.
     */
    public static Boolean visitLevel(List<LatLngPoint> points, int level, Object userData, TileVisitor visitor) {
        if (points == null || points.size() < 2) {
            return true;
        }
        int tileX1, tileX2;
        int tileY1, tileY2;
        // -1 means unset, so the first point fills all four bounds and later points only widen
        // them.
        tileX1 = tileX2 = tileY1 = tileY2 = -1;
        for (LatLngPoint pt : points) {
            TilePoint tile = SphericalMercator.latLngToTile(pt, level);
            if (tileX1 == -1 || tileX1 > tile.tileX) {
                tileX1 = tile.tileX;
            }
            if (tileX2 == -1 || tileX2 < tile.tileX) {
                tileX2 = tile.tileX;
            }
            if (tileY1 == -1 || tileY1 > tile.tileY) {
                tileY1 = tile.tileY;
            }
            if (tileY2 == -1 || tileY2 < tile.tileY) {
                tileY2 = tile.tileY;
            }
        }
        // Example: points in tiles (10,20) and (12,21) give columns 10..12 and rows 20..21, i.e.
        // six calls in the order (10,20), (10,21), (11,20) and so on.
        for (int tileX = tileX1; tileX <= tileX2; tileX++) {
            for (int tileY = tileY1; tileY <= tileY2; tileY++) {
                // A null visitor is accepted: the rectangle is walked with no effect and the
                // method returns true.
                if (visitor != null) {
                    if (visitor.onTile(tileX, tileY, level, userData)) {
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Uses the same 4..19 clamping and early stop as forEachLevel, but fills each level with
     * fillZone, so tiles are padded around the points by the zone margin instead of taken from the
     * bounding box.
     */
    public static void forEachZoneLevel(List<LatLngPoint> spts, int startLevel, int endLevel, int zone, Object userData, TileVisitor visitor) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        for (int level = startLevel; level <= endLevel; level++) {
            if (fillZone(spts, level, zone, userData, visitor)) {
                continue;
            } else {
                break;
            }
        }
    }
    /**
     * Returns true for a null list or an unknown zone. A non-null list must hold at least one
     * point because the first one is read unconditionally, but unlike visitLevel one point is
     * enough: it yields the square around that point's tile. Each distinct tile goes to the
     * visitor once, and a false from the visitor returns false immediately, leaving the remaining
     * tiles unvisited.
     */
    public static boolean fillZone(List<LatLngPoint> spts, int level, int zone, Object userData, TileVisitor visitor) {
        if (spts == null) {
            return true;
        }
        if ((zone < ZONE_1 || zone > ZONE_7)) {
            return true;
        }
        int ptsCount = spts.size( );
        // Number of tiles needed to cover the zone radius at this level
        int step = LEVEL_STEP[level];
        int myCount = 0;
        // Example: level 19 adds 58 per pass, so zone 7 (10000) loops until 58 x 173 >= 10000,
        // leaving myCount at 172; level 12 adds 7496, already >= zone 1's 100, so myCount stays 0.
        while( step < ZONE_RADIUS[zone]) {
            myCount++;
            step += LEVEL_STEP[level];
        }
        // From level 16 up the margin gets three more tiles, and the cap of 10 below bounds every
        // margin, so the level-19 zone-7 case ends at 10 and the square around a point is at most
        // 21 tiles wide.
        if( level >= 16 ) {
            myCount += 3;
        }
        if( myCount > 10 ) {
            myCount = 10;
        }
        // visits maps tile X to a map of tile Y to 1 for every tile already emitted in this call,
        // which keeps overlapping squares and rectangles from reporting a tile twice; limits keeps
        // one Span of rows per column.
        SparseArray<SparseIntArray> visits = new SparseArray<SparseIntArray>( );
        SparseArray<Span> limits = new SparseArray<Span>( );
        // Reading element 0 means an empty list throws IndexOutOfBoundsException here, so callers
        // must pass at least one point.
        TilePoint tile = SphericalMercator.latLngToTile(spts.get(0), level );
        // Square around the first point: with its tile at (5,3) and myCount 4 this is columns 1..9
        // and rows -1..7, which the clamp below turns into rows 0..7.
        int minX = tile.tileX - myCount;
        int minY = tile.tileY - myCount;
        int maxX = tile.tileX + myCount;
        int maxY = tile.tileY + myCount;
        // Indices at or below 0 become 0 and indices at or above LEVEL_MAX_INDEX become that
        // value, so margins near the map edge are cut off instead of wrapping.
        if( minX <= 0 ) {
            minX = 0;
        }
        if( maxX >= LEVEL_MAX_INDEX[level] ) {
            maxX = LEVEL_MAX_INDEX[level];
        }
        if( minY <= 0 ) {
            minY = 0;
        }
        if( maxY >= LEVEL_MAX_INDEX[level] ) {
            maxY = LEVEL_MAX_INDEX[level];
        }
        // Columns run left to right and rows by increasing Y inside each column, which fixes the
        // order in which the visitor sees the tiles.
        for( int tx = minX; tx <= maxX; tx++ ) {
            SparseIntArray sty = visits.get(tx, null);
            if( sty == null ) {
                sty = new SparseIntArray( );
                visits.put(tx, sty);
            }
            Span span;
            if( limits.get(tx, null) != null ) {
                span = limits.get(tx);
                if( span.max < maxY ) {
                    span.max = maxY;
                }
                if( span.min > minY ) {
                    span.min = minY;
                }
            }
            else {
                span = new Span( );
                span.min = minY;
                span.max = maxY;
                limits.put(tx, span);
            }
            for( int ty = minY; ty <= maxY; ty++ ) {
                int st = sty.get(ty, 0);
                // get(ty, 0) yields 0 for rows never stored, so only first-time tiles reach the
                // visitor, and each one is marked before the call.
                if( st == 0 ) {
                    sty.put(ty, 1);
                    if (visitor != null) {
                        if (visitor.onTile(tx, ty, level, userData)) {
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        // Each consecutive pair of points adds the bounding rectangle of their two tiles widened
        // by myCount on every side, so a diagonal segment covers the whole rectangle between its
        // ends, not a narrow strip. Example: tiles (10,10) and (14,12) with myCount 1 cover
        // columns 9..15 and rows 9..13.
        for( int pt = 1; pt < ptsCount; pt++ ) {
            TilePoint tp1 = SphericalMercator.latLngToTile(spts.get(pt - 1), level);
            TilePoint tp2 = SphericalMercator.latLngToTile(spts.get(pt), level);
            int minX12 = tp1.tileX > tp2.tileX ? tp2.tileX : tp1.tileX;
            int maxX12 = tp1.tileX > tp2.tileX ? tp1.tileX : tp2.tileX;
            int minY12 = tp1.tileY > tp2.tileY ? tp2.tileY : tp1.tileY;
            int maxY12 = tp1.tileY > tp2.tileY ? tp1.tileY : tp2.tileY;
            int minX1 = minX12 - myCount;
            int maxX1 = maxX12 + myCount;
            int minY1 = minY12 - myCount;
            int maxY1 = maxY12 + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[level] ) {
                maxX1 = LEVEL_MAX_INDEX[level];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[level] ) {
                maxY1 = LEVEL_MAX_INDEX[level];
            }
            // minX, minY, maxX and maxY widen so that together they enclose every rectangle marked
            // so far.
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            // ty1 runs over tile X here, one column per pass; the inner loop walks that column's
            // rows.
            for( int ty1 = minX1; ty1 <= maxX1; ty1++ ) {
                SparseIntArray sty = visits.get(ty1, null);
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visits.put(ty1, sty);
                }
                Span span;
                if( limits.get(ty1, null) != null ) {
                    span = limits.get(ty1);
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put(ty1, span);
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        if (visitor != null) {
                            if (visitor.onTile(ty1, ty, level, userData)) {
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
            // Then the square of myCount around the second point's tile is marked; tiles it shares
            // with the rectangle just walked are skipped by the visits check, so the visitor never
            // sees them twice.
            minX1 = tp2.tileX - myCount;
            maxX1 = tp2.tileX + myCount;
            minY1 = tp2.tileY - myCount;
            maxY1 = tp2.tileY + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[level] ) {
                maxX1 = LEVEL_MAX_INDEX[level];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[level] ) {
                maxY1 = LEVEL_MAX_INDEX[level];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            for( int tx = minX1; tx <= maxX1; tx++ ) {
                SparseIntArray sty = visits.get( tx, null );
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visits.put( tx, sty );
                }
                Span span;
                if( limits.get( tx, null ) != null ) {
                    span = limits.get( tx );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( tx, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        if (visitor != null) {
                            if (visitor.onTile(tx, ty, level, userData)) {
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns null for null or fewer than two points. Works at level 20, the last slot in the
     * tables: it takes the min and max tile indices of all points and converts four tile positions
     * back to LatLng in the order (minX,minY), (minX,maxY+1), (maxX+1,maxY+1), (maxX+1,minY).
     */
    public static List<LatLng> boundingCorners(List<LatLngPoint> points) {
        if (points == null || points.size() < 2) {
            return null;
        }
        int level = 20;
        List<LatLng> corners = new ArrayList<LatLng>();
        int minX, maxX;
        minX = maxX = -1;
        int minY, maxY;
        minY = maxY = -1;
        for (LatLngPoint pt : points) {
            TilePoint tile = SphericalMercator.latLngToTile(pt, level);
            if (minX == -1 || minX > tile.tileX) {
                minX = tile.tileX;
            }
            if (maxX == -1 || maxX < tile.tileX) {
                maxX = tile.tileX;
            }
            if (minY == -1 || minY > tile.tileY) {
                minY = tile.tileY;
            }
            if (maxY == -1 || maxY < tile.tileY) {
                maxY = tile.tileY;
            }
        }
        TilePoint tp0 = new TilePoint(minX, minY);
        LatLngPoint pt0 = SphericalMercator.tileToLatLng(tp0, level);
        corners.add(new LatLng(pt0.lat, pt0.lng));
        // The prefix increments change maxY and maxX in place, so tp2 and tp3 reuse the bumped
        // values. Example: bounds x 100..102 and y 50..51 give tile corners (100,50), (100,52),
        // (103,52), (103,50).
        TilePoint tp1 = new TilePoint(minX, ++maxY);
        LatLngPoint pt1 = SphericalMercator.tileToLatLng(tp1, level);
        corners.add(new LatLng(pt1.lat, pt1.lng));
        TilePoint tp2 = new TilePoint(++maxX, maxY);
        LatLngPoint pt2 = SphericalMercator.tileToLatLng(tp2, level);
        corners.add(new LatLng(pt2.lat, pt2.lng));
        TilePoint tp3 = new TilePoint(maxX, minY);
        LatLngPoint pt3 = SphericalMercator.tileToLatLng(tp3, level);
        corners.add(new LatLng(pt3.lat, pt3.lng));
        return corners;
    }
    /**
     * Levels are clamped to 4..19 and each level maps to its bounding-box tile list. Levels where
     * tilesAtLevel returns null (null or fewer than two points) are left out, so such input gives
     * an empty array rather than null.
     */
    public static SparseArray<List<TilePoint>> tilesByLevel( List<LatLngPoint> pts, int startLevel, int endLevel) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        SparseArray<List<TilePoint>> array = new SparseArray<List<TilePoint>>();
        for (int level = startLevel; level <= endLevel; level++) {
            List<TilePoint> tiles = tilesAtLevel(pts, level);
            if (tiles != null) {
                array.put(level, tiles);
            }
        }
        return array;
    }

    /**
     * Unlike tilesByLevel, every level in the clamped range gets an entry, with 0 when the points
     * are null or fewer than two.
     */
    public static SparseIntArray countsByLevel(List<LatLngPoint> pts, int startLevel, int endLevel) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        SparseIntArray array = new SparseIntArray();
        for (int level = startLevel; level <= endLevel; level++) {
            int count = countAtLevel(pts, level);
            array.put(level, count);
        }
        return array;
    }
    /**
     * Sums countAtLevel over the clamped levels; e.g. for levels 4..5, a 3 x 2 box at level 4 and
     * a 5 x 3 box at level 5 give 6 + 15 = 21.
     */
    public static int totalCount(List<LatLngPoint> pts, int startLevel, int endLevel) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        int total = 0;
        for (int level = startLevel; level <= endLevel; level++) {
            total += countAtLevel(pts, level);
        }
        return total;
    }
    /**
     * Lists every tile of the points' bounding rectangle at this level, column by column, so for
     * the same input its size equals countAtLevel; returns null for null or fewer than two points.
     */
    public static List<TilePoint> tilesAtLevel(List<LatLngPoint> points, int level) {
        if (points == null || points.size() < 2) {
            return null;
        }
        int min_x = -1, max_x = -1;
        int min_y = -1, max_y = -1;
        int tile_x, tile_y;
        for (LatLngPoint point : points) {
            TilePoint tile = SphericalMercator.latLngToTile(point, level);
            if (min_x == -1 || min_x > tile.tileX) min_x = tile.tileX;
            if (max_x == -1 || max_x < tile.tileX) max_x = tile.tileX;
            if (min_y == -1 || min_y > tile.tileY) min_y = tile.tileY;
            if (max_y == -1 || max_y < tile.tileY) max_y = tile.tileY;
        }
        List<TilePoint> tiles = new ArrayList<TilePoint>();
        for (tile_x = min_x; tile_x <= max_x; tile_x++) {
            for (tile_y = min_y; tile_y <= max_y; tile_y++) {
                TilePoint tp = new TilePoint(tile_x, tile_y);
                tiles.add(tp);
            }
        }
        return tiles;
    }

    /**
     * Counts the same rectangle as tilesAtLevel without building it, as width times height in
     * tiles; e.g. columns 10..12 and rows 20..21 give 3 x 2 = 6. Returns 0, not null, for null or
     * fewer than two points.
     */
    public static int countAtLevel(List<LatLngPoint> points, int level) {
        if (points == null || points.size() < 2) {
            return 0;
        }
        int min_x = -1, max_x = -1;
        int min_y = -1, max_y = -1;
        for (LatLngPoint point : points) {
            TilePoint tile = SphericalMercator.latLngToTile(point, level);
            if (min_x == -1 || min_x > tile.tileX) min_x = tile.tileX;
            if (max_x == -1 || max_x < tile.tileX) max_x = tile.tileX;
            if (min_y == -1 || min_y > tile.tileY) min_y = tile.tileY;
            if (max_y == -1 || max_y < tile.tileY) max_y = tile.tileY;
        }
        int x_count = max_x - min_x + 1;
        int y_count = max_y - min_y + 1;
        return x_count * y_count;
    }
    /**
     * Returns null for a null list or unknown zone, and needs at least one point because the first
     * and last points are read. It marks zone tiles at one chosen level the same way tilesInZone
     * does (square around the first point, padded segment rectangles, squares around later
     * points), keeping per-column Spans and the overall column range. It then walks the top edge
     * left to right and the bottom edge right to left, returning tile-corner positions as
     * GeoPoints; the first point is not appended again at the end.
     */
    public static List<GeoPoint> buildPath( List<LatLngPoint> points, int zone) {
        if( points == null ) {
            return null;
        }
        if( ZONE_1 > zone || zone > ZONE_7 ) {
            return null;
        }
        List<GeoPoint> path = new ArrayList<GeoPoint>( );
        SparseArray<SparseIntArray> visited = new SparseArray<SparseIntArray>( );
        SparseArray<Span> limits = new SparseArray<Span>( );
        int myLevel = ZONE_MAX_LEVEL[zone];
        int ptsCount = points.size( );
        // Step down the level until the first and last points are at most 500 tiles apart
        for( ; myLevel > 15; myLevel-- ) {
            TilePoint tile1 = SphericalMercator.latLngToTile(points.get(0), myLevel);
            TilePoint tile2 = SphericalMercator.latLngToTile(points.get(ptsCount - 1), myLevel);
            // Only the first and last points are compared, using the larger of the X and Y
            // distances. E.g. zone 1 starts at 20; tiles 1200 apart there are about 600 apart at
            // 19 and 300 at 18, so 18 is used. The loop never goes below 15, and zone 7 starts at
            // 15, so for zone 7 the body never runs.
            int count = Math.max(Math.abs(tile2.tileX - tile1.tileX), Math.abs(tile2.tileY - tile1.tileY));
            String msgCount = "getPathZone: count = " + count;
            if( count <= 500 ) {
                break;
            }
        }
        String msgZoom = "getPathZone: zoom = " + myLevel;
        // Margin as in fillZone, but the three extra tiles are always added because myLevel is
        // never below 15. E.g. zone 1 at level 20 adds 29 per pass: 29, 58 and 87 are below 100,
        // so myCount is 3, then 6 after the bonus, capped at 10.
        int step = LEVEL_STEP[myLevel];
        int myCount = 0;
        while( step < ZONE_RADIUS[zone]) {
            myCount++;
            step += LEVEL_STEP[myLevel];
        }
        myCount += 3;
        if( myCount > 10 ) {
            myCount = 10;
        }
        String msgCount = "getPathZone: many = " + myCount;
        // From here to the edge walk the marking matches tilesInZone but emits nothing; what
        // matters afterwards is visited, the per-column limits and the overall minX..maxX range
        // that bounds the walk.
        TilePoint point = SphericalMercator.latLngToTile( points.get( 0 ), myLevel );
        int minX = point.tileX - myCount;
        int minY = point.tileY - myCount;
        int maxX = point.tileX + myCount;
        int maxY = point.tileY + myCount;
        if (minX <= 0) {
            minX = 0;
        }
        if (maxX >= LEVEL_MAX_INDEX[myLevel]) {
            maxX = LEVEL_MAX_INDEX[myLevel];
        }
        if (minY <= 0) {
            minY = 0;
        }
        if (maxY >= LEVEL_MAX_INDEX[myLevel]) {
            maxY = LEVEL_MAX_INDEX[myLevel];
        }
        for( int tx = minX; tx <= maxX; tx++ ) {
            SparseIntArray sty = visited.get( tx, null );
            if( sty == null ) {
                sty = new SparseIntArray( );
                visited.put( tx, sty );
            }
            Span span;
            if( limits.get( tx, null ) != null ) {
                span = limits.get( tx );
                if( span.max < maxY ) {
                    span.max = maxY;
                }
                if( span.min > minY ) {
                    span.min = minY;
                }
            }
            else {
                span = new Span( );
                span.min = minY;
                span.max = maxY;
                limits.put( tx, span );
            }
            for( int ty = minY; ty <= maxY; ty++ ) {
                int st = sty.get( ty, 0 );
                if( st == 0 ) {
                    sty.put( ty, 1 );
                }
            }
        }
        for( int pt = 1; pt < ptsCount; pt++ ) {
            TilePoint tp1 = SphericalMercator.latLngToTile( points.get( pt - 1 ), myLevel );
            TilePoint tp2 = SphericalMercator.latLngToTile( points.get( pt ), myLevel );
            int minX12 = tp1.tileX > tp2.tileX ? tp2.tileX : tp1.tileX;
            int maxX12 = tp1.tileX > tp2.tileX ? tp1.tileX : tp2.tileX;
            int minY12 = tp1.tileY > tp2.tileY ? tp2.tileY : tp1.tileY;
            int maxY12 = tp1.tileY > tp2.tileY ? tp1.tileY : tp2.tileY;
            int minX1 = minX12 - myCount;
            int maxX1 = maxX12 + myCount;
            int minY1 = minY12 - myCount;
            int maxY1 = maxY12 + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[myLevel] ) {
                maxX1 = LEVEL_MAX_INDEX[myLevel];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[myLevel] ) {
                maxY1 = LEVEL_MAX_INDEX[myLevel];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            // ty1 runs over tile X, as in fillZone.
            for( int ty1 = minX1; ty1 <= maxX1; ty1++ ) {
                SparseIntArray sty = visited.get( ty1, null );
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visited.put( ty1, sty );
                }
                Span span;
                if( limits.get( ty1, null ) != null ) {
                    span = limits.get( ty1 );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( ty1, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get( ty, 0 );
                    if( st == 0 ) {
                        sty.put( ty, 1 );
                    }
                }
            }
            minX1 = tp2.tileX - myCount;
            maxX1 = tp2.tileX + myCount;
            minY1 = tp2.tileY - myCount;
            maxY1 = tp2.tileY + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[myLevel] ) {
                maxX1 = LEVEL_MAX_INDEX[myLevel];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[myLevel] ) {
                maxY1 = LEVEL_MAX_INDEX[myLevel];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            for( int tx = minX1; tx <= maxX1; tx++ ) {
                SparseIntArray sty = visited.get( tx, null );
                if( sty == null )  {
                    sty = new SparseIntArray( );
                    visited.put( tx, sty );
                }
                Span span;
                if( limits.get( tx, null ) != null ) {
                    span = limits.get( tx );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( tx, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get( ty, 0 );
                    if( st == 0 ) {
                        sty.put( ty, 1 );
                    }
                }
            }
        }
        // Upper edge: walk the columns left to right along span.min
        int idx = 0;
        // idx counts columns already emitted on this edge, ptY holds the top row of the last
        // emitted column, and geoPoint holds a deferred corner of a flat run that has not been
        // written yet.
        int ptY = 0;
        GeoPoint geoPoint = null;
        for (int tx = minX; tx <= maxX; tx++) {
            Span span = limits.get(tx, null);
            // Columns with no Span are skipped without touching ptY, so the edge continues from
            // the last covered column.
            if (span == null) {
                continue;
            }
            // Run compression: when this column's top equals the previous one, its corner is only
            // held in geoPoint and overwritten by the next flat column, so equal tops in columns
            // 5..9 (column 4 differing) yield corners at 5 and 9 only. Within myCount columns of
            // maxX this is switched off and every column's corner is emitted.
            if (idx > 0 && ptY == span.min && tx + myCount < maxX ) {
                LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(tx, span.min), myLevel);
                geoPoint = new GeoPoint(latLng.lat, latLng.lng);
                continue;
            }
            // A pending flat-run corner is flushed before anything for this column, which keeps
            // the points in left-to-right order.
            if (geoPoint != null) {
                path.add(geoPoint);
                geoPoint = null;
            }
            if( idx > 0 ) {
                // The top row index fell by more than 2 x myCount. Rows from ptY - 2 x myCount
                // down to just past the new top are scanned, and in each row the first marked tile
                // at or right of tx, searched only while x < maxX - 2 x myCount, becomes a corner.
                // Example: ptY 40, new top 30, myCount 2 scans rows 36 to 31.
                if ( ptY - span.min > 2 * myCount ) {
                    // Starting lastX at tx - 1 makes the first hit count even when it is column tx
                    // itself; later hits in the same column are suppressed.
                    int lastX = tx - 1;
                    for (int ty = ptY - 2 * myCount; ty > span.min; ty--) {
                        int x = tx;
                        while (x < maxX - 2 * myCount) {
                            SparseIntArray sty = visited.get(x, null);
                            if (sty == null || sty.get(ty, 0) != 1) {
                                x++;
                                continue;
                            }
                            if (lastX != x) {
                                LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(x, ty), myLevel);
                                path.add(new GeoPoint(latLng.lat, latLng.lng));
                                lastX = x;
                            }
                            break;
                        }
                    }
                }
                else if( span.min - ptY > 2 * myCount ) {
                    int lastX = tx + 1;
                    for (int ty = ptY + 2 * myCount; ty < span.min; ty++) {
                        int x = tx;
                        while (x > minX + 2 * myCount) {
                            SparseIntArray sty = visited.get(x, null);
                            if (sty == null || sty.get(ty, 0) != 1) {
                                x--;
                                continue;
                            }
                            if (lastX != x) {
                                LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(x, ty), myLevel);
                                path.add(new GeoPoint(latLng.lat, latLng.lng));
                                lastX = x;
                            }
                            break;
                        }
                    }
                }
            }
            // Each column that is not absorbed into a flat run ends by emitting its own top corner
            // and becoming the reference row for the next column.
            LatLngPoint latLng = SphericalMercator.tileToLatLng( new TilePoint( tx, span.min ), myLevel );
            geoPoint = new GeoPoint( latLng.lat, latLng.lng );
            ptY = span.min;
            path.add( geoPoint );
            geoPoint = null;
            idx++;
        }
        // A flat run that reaches the last covered column is written here, since no later column
        // flushes it.
        if (geoPoint != null) {
            path.add(geoPoint);
            geoPoint = null;
        }
        String msgPt = "onCreate [UP]: " + path.size( );
        // Lower edge: walk the columns right to left along span.max
        idx = 0;
        for (int tx = maxX; tx >= minX; tx--) {
            Span span = limits.get(tx, null);
            if (span == null) {
                continue;
            }
            // Same run compression along span.max, switched off within myCount columns of minX
            // because this walk moves leftwards.
            if (idx > 0 && ptY == span.max && tx - myCount > minX ) {
                LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(tx, span.max), myLevel);
                geoPoint = new GeoPoint(latLng.lat, latLng.lng);
                continue;
            }
            if (geoPoint != null) {
                path.add(geoPoint);
                geoPoint = null;
            }
            if( idx > 0 ) {
                // Step handling mirrors the upper edge but compares against span.max: a shrinking
                // row index scans right from tx, a growing one scans left, with the same 2 x
                // myCount thresholds and lastX suppression.
                if ( ptY - span.max > 2 * myCount ) {
                    int lastX = tx - 1;
                    for (int ty = ptY - 2 * myCount; ty > span.max; ty--) {
                        int x = tx;
                        while (x < maxX - 2 * myCount) {
                            SparseIntArray sty = visited.get(x, null);
                            if (sty == null || sty.get(ty, 0) != 1) {
                                x++;
                                continue;
                            }
                            if (lastX != x) {
                                LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(x, ty), myLevel);
                                path.add(new GeoPoint(latLng.lat, latLng.lng));
                                lastX = x;
                            }
                            break;
                        }
                    }
                }
                else if( span.max - ptY > 2 * myCount ) {
                    int lastX = tx + 1;
                    for (int ty = ptY + 2 * myCount; ty < span.max; ty++) {
                        // This for loop stops at the first marked tile in row ty while moving left
                        // from tx, just as the while loops in the other branches do.
                        for (int x = tx; x > minX + 2 * myCount; x--) {
                            SparseIntArray sty = visited.get(x, null);
                            if (sty != null && sty.get(ty, 0) == 1) {
                                if (lastX != x) {
                                    LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(x, ty), myLevel);
                                    path.add(new GeoPoint(latLng.lat, latLng.lng));
                                    lastX = x;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Each column that is not absorbed contributes its bottom corner at (tx, span.max),
            // carrying the outline back toward minX.
            LatLngPoint latLng = SphericalMercator.tileToLatLng(new TilePoint(tx, span.max), myLevel);
            geoPoint = new GeoPoint(latLng.lat, latLng.lng);
            ptY = span.max;
            path.add( geoPoint );
            geoPoint = null;
            idx++;
        }
        // Flushes a flat run that reached the leftmost covered column; the list then holds the top
        // edge followed by the bottom edge.
        if (geoPoint != null) {
            path.add(geoPoint);
        }
        msgPt = "onCreate [DOWN]: " + path.size( );
        return path;
    }
    /**
     * Here the start level is clamped only to 3, so levels 3..19 can appear. Each GeoPoint becomes
     * a LatLngPoint, tilesInZone gives each level's tiles, and each tile is packed with
     * TileKeys.encode(level, x, y); ids are ordered by level, then in the order tilesInZone lists
     * them. For levels up to 11, LEVEL_STEP is at least every ZONE_RADIUS, so the margin there is
     * 0.
     */
    public static List<Long> toTileIds(List<GeoPoint> geoPoints, int startLevel, int endLevel, int zone) {
        if (startLevel < 3) {
            startLevel = 3;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        List<LatLngPoint> pts = new ArrayList<LatLngPoint>();
        for (GeoPoint geoPoint : geoPoints) {
            LatLngPoint pt = new LatLngPoint(geoPoint.getLatitude(), geoPoint.getLongitude());
            pts.add(pt);
        }
        List<Long> tileids = new ArrayList<Long>();
        for (int level = startLevel; level <= endLevel; level++) {
            List<TilePoint> tiles = tilesInZone(pts, level, zone);
            for ( TilePoint tp : tiles ) {
                tileids.add(TileKeys.encode(level, tp.tileX, tp.tileY));
            }
        }
        return tileids;
    }
    /**
     * Levels are clamped to 4..19; a level is left out when tilesInZone returns null, which
     * happens for a null list or unknown zone, so such input yields an empty array.
     */
    public static SparseArray<List<TilePoint>> tilesByLevelInZone( List<LatLngPoint> pts, int startLevel, int endLevel, int zone) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        SparseArray<List<TilePoint>> array = new SparseArray<List<TilePoint>>();
        for (int level = startLevel; level <= endLevel; level++) {
            List<TilePoint> tiles = tilesInZone(pts, level, zone);
            if (tiles != null) {
                array.put(level, tiles);
            }
        }
        return array;
    }

    /**
     * Each level in 4..19 gets an entry, 0 for a null list or unknown zone; for the same input the
     * counts match the list sizes from tilesByLevelInZone.
     */
    public static SparseIntArray countsByLevelInZone(List<LatLngPoint> pts, int startLevel, int endLevel, int zone) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        SparseIntArray array = new SparseIntArray();
        for (int level = startLevel; level <= endLevel; level++) {
            int count = countInZone(pts, level, zone);
            array.put(level, count);
        }
        return array;
    }
    /**
     * Sums countInZone over the clamped levels, which equals adding up the sizes of tilesInZone's
     * lists for those levels.
     */
    public static int totalInZone(List<LatLngPoint> pts, int startLevel, int endLevel, int zone) {
        if (startLevel < 4) {
            startLevel = 4;
        }
        if (endLevel > 19) {
            endLevel = 19;
        }
        int total = 0;
        for (int level = startLevel; level <= endLevel; level++) {
            total += countInZone(pts, level, zone);
        }
        return total;
    }
    /**
     * Collects the zone tiles for one level into a list instead of calling a visitor, each tile
     * added once in the order it is first marked. Returns null for a null list or unknown zone; an
     * empty list throws because the first point is read unconditionally. A single point gives just
     * the square, e.g. 9 tiles when myCount is 1 away from the map edge.
     */
    public static List<TilePoint> tilesInZone(List<LatLngPoint> spts, int globalZoom, int zone) {
        if (spts == null) {
            return null;
        }
        if ((zone < ZONE_1 || zone > ZONE_7)) {
            return null;
        }
        int pointCount = spts.size();
        // Example at level 17 (234 per pass): zone 4 (1000) loops while 234, 468, 702 and 936 are
        // below 1000, so myCount is 4, then 7 after the level >= 16 bonus.
        int step = LEVEL_STEP[globalZoom];
        int myCount = 0;
        while( step < ZONE_RADIUS[zone]) {
            myCount++;
            step += LEVEL_STEP[globalZoom];
        }
        // The bonus and the cap of 10 are the same as in fillZone and countInZone, so all three
        // produce the same tile set for the same level and zone.
        if( globalZoom >= 16 ) {
            myCount += 3;
        }
        if( myCount > 10 ) {
            myCount = 10;
        }
        List<TilePoint> tiles = new ArrayList<TilePoint>();
        // The same per-column row marking as fillZone; the list order matches the order fillZone
        // would pass tiles to a visitor that never stops.
        SparseArray<SparseIntArray> visits = new SparseArray<SparseIntArray>( );
        SparseArray<Span> limits = new SparseArray<Span>( );
        TilePoint tile = SphericalMercator.latLngToTile( spts.get(0), globalZoom );
        int minX = tile.tileX - myCount;
        int minY = tile.tileY - myCount;
        int maxX = tile.tileX + myCount;
        int maxY = tile.tileY + myCount;
        if( minX <= 0 ) {
            minX = 0;
        }
        if( maxX >= LEVEL_MAX_INDEX[globalZoom] ) {
            maxX = LEVEL_MAX_INDEX[globalZoom];
        }
        if( minY <= 0 ) {
            minY = 0;
        }
        if( maxY >= LEVEL_MAX_INDEX[globalZoom] ) {
            maxY = LEVEL_MAX_INDEX[globalZoom];
        }
        // The square around the first point comes first in the list, column by column.
        for( int tx = minX; tx <= maxX; tx++ ) {
            SparseIntArray sty = visits.get( tx, null );
            if( sty == null ) {
                sty = new SparseIntArray( );
                visits.put( tx, sty );
            }
            Span span;
            if( limits.get( tx, null ) != null ) {
                span = limits.get( tx );
                if( span.max < maxY ) {
                    span.max = maxY;
                }
                if( span.min > minY ) {
                    span.min = minY;
                }
            }
            else {
                span = new Span( );
                span.min = minY;
                span.max = maxY;
                limits.put( tx, span );
            }
            for( int ty = minY; ty <= maxY; ty++ ) {
                int st = sty.get(ty, 0);
                if( st == 0 ) {
                    sty.put(ty, 1);
                    tiles.add(new TilePoint(tx, ty));
                }
            }
        }
        // With one point this loop does not run and the list holds only the first square.
        for( int pt = 1; pt < pointCount; pt++ ) {
            TilePoint tp1 = SphericalMercator.latLngToTile( spts.get( pt - 1 ), globalZoom );
            TilePoint tp2 = SphericalMercator.latLngToTile( spts.get( pt ), globalZoom );
            int minX12 = tp1.tileX > tp2.tileX ? tp2.tileX : tp1.tileX;
            int maxX12 = tp1.tileX > tp2.tileX ? tp1.tileX : tp2.tileX;
            int minY12 = tp1.tileY > tp2.tileY ? tp2.tileY : tp1.tileY;
            int maxY12 = tp1.tileY > tp2.tileY ? tp1.tileY : tp2.tileY;
            int minX1 = minX12 - myCount;
            int maxX1 = maxX12 + myCount;
            int minY1 = minY12 - myCount;
            int maxY1 = maxY12 + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[globalZoom] ) {
                maxX1 = LEVEL_MAX_INDEX[globalZoom];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[globalZoom] ) {
                maxY1 = LEVEL_MAX_INDEX[globalZoom];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            // ty1 runs over tile X here, one column per pass.
            for( int ty1 = minX1; ty1 <= maxX1; ty1++ ) {
                SparseIntArray sty = visits.get( ty1, null );
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visits.put( ty1, sty );
                }
                Span span;
                if( limits.get( ty1, null ) != null ) {
                    span = limits.get( ty1 );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( ty1, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        tiles.add(new TilePoint(ty1, ty));
                    }
                }
            }
            // Square around the segment's second point, clamped as before; tiles already marked
            // are not added again.
            minX1 = tp2.tileX - myCount;
            maxX1 = tp2.tileX + myCount;
            minY1 = tp2.tileY - myCount;
            maxY1 = tp2.tileY + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[globalZoom] ) {
                maxX1 = LEVEL_MAX_INDEX[globalZoom];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[globalZoom] ) {
                maxY1 = LEVEL_MAX_INDEX[globalZoom];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            for( int tx = minX1; tx <= maxX1; tx++ ) {
                SparseIntArray sty = visits.get( tx, null );
                if( sty == null )  {
                    sty = new SparseIntArray( );
                    visits.put( tx, sty );
                }
                Span span;
                if( limits.get( tx, null ) != null ) {
                    span = limits.get( tx );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( tx, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        tiles.add(new TilePoint(tx, ty));
                    }
                }
            }
        }
        return tiles;
    }
    /**
     * Counts the distinct tiles tilesInZone would list for the same arguments, using the same
     * marking but only incrementing a counter, so no TilePoints are built. Returns 0 for a null
     * list or unknown zone; an empty list fails when the first point is read.
     */
    public static int countInZone(List<LatLngPoint> spts, int level, int zone) {
        if (spts == null) {
            return 0;
        }
        if ((zone < ZONE_1 || zone > ZONE_7)) {
            return 0;
        }
        int ptsCount = spts.size( );
        int step = LEVEL_STEP[level];
        int myCount = 0;
        while( step < ZONE_RADIUS[zone]) {
            myCount++;
            step += LEVEL_STEP[level];
        }
        // Example: level 16 and zone 1 (100) leave the loop at once because 468 >= 100, so myCount
        // is 0 + 3 = 3 and a single point clear of the edges counts 7 x 7 = 49 tiles.
        if( level >= 16 ) {
            myCount += 3;
        }
        if( myCount > 10 ) {
            myCount = 10;
        }
        SparseArray<SparseIntArray> visits = new SparseArray<SparseIntArray>( );
        SparseArray<Span> limits = new SparseArray<Span>( );
        TilePoint tile = SphericalMercator.latLngToTile(spts.get(0), level );
        int minX = tile.tileX - myCount;
        int minY = tile.tileY - myCount;
        int maxX = tile.tileX + myCount;
        int maxY = tile.tileY + myCount;
        if( minX <= 0 ) {
            minX = 0;
        }
        if( maxX >= LEVEL_MAX_INDEX[level] ) {
            maxX = LEVEL_MAX_INDEX[level];
        }
        if( minY <= 0 ) {
            minY = 0;
        }
        if( maxY >= LEVEL_MAX_INDEX[level] ) {
            maxY = LEVEL_MAX_INDEX[level];
        }
        int count = 0;
        for( int tx = minX; tx <= maxX; tx++ ) {
            SparseIntArray sty = visits.get(tx, null);
            if( sty == null ) {
                sty = new SparseIntArray( );
                visits.put(tx, sty);
            }
            Span span;
            if( limits.get(tx, null) != null ) {
                span = limits.get(tx);
                if( span.max < maxY ) {
                    span.max = maxY;
                }
                if( span.min > minY ) {
                    span.min = minY;
                }
            }
            else {
                span = new Span( );
                span.min = minY;
                span.max = maxY;
                limits.put(tx, span);
            }
            for( int ty = minY; ty <= maxY; ty++ ) {
                int st = sty.get(ty, 0);
                // count rises only for rows seen for the first time in this column, so tiles
                // shared between the start square and later rectangles are counted once.
                if( st == 0 ) {
                    sty.put(ty, 1);
                    count++;
                }
            }
        }
        // Example: points in tiles (10,10) and (14,12) with myCount 1 give a start square of
        // columns 9..11 and rows 9..11 (9 tiles); the segment rectangle of columns 9..15 and rows
        // 9..13 adds 35 - 9 = 26, and the end square around (14,12) lies inside it, so the count
        // is 35.
        for( int pt = 1; pt < ptsCount; pt++ ) {
            TilePoint tp1 = SphericalMercator.latLngToTile(spts.get(pt - 1), level);
            TilePoint tp2 = SphericalMercator.latLngToTile(spts.get(pt), level);
            int minX12 = tp1.tileX > tp2.tileX ? tp2.tileX : tp1.tileX;
            int maxX12 = tp1.tileX > tp2.tileX ? tp1.tileX : tp2.tileX;
            int minY12 = tp1.tileY > tp2.tileY ? tp2.tileY : tp1.tileY;
            int maxY12 = tp1.tileY > tp2.tileY ? tp1.tileY : tp2.tileY;
            int minX1 = minX12 - myCount;
            int maxX1 = maxX12 + myCount;
            int minY1 = minY12 - myCount;
            int maxY1 = maxY12 + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[level] ) {
                maxX1 = LEVEL_MAX_INDEX[level];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[level] ) {
                maxY1 = LEVEL_MAX_INDEX[level];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            // ty1 runs over tile X here, one column per pass.
            for( int ty1 = minX1; ty1 <= maxX1; ty1++ ) {
                SparseIntArray sty = visits.get(ty1, null);
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visits.put(ty1, sty);
                }
                Span span;
                if( limits.get(ty1, null) != null ) {
                    span = limits.get(ty1);
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put(ty1, span);
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        count++;
                    }
                }
            }
            // Square around the segment's second point, clamped as before; rows already marked add
            // nothing to count.
            minX1 = tp2.tileX - myCount;
            maxX1 = tp2.tileX + myCount;
            minY1 = tp2.tileY - myCount;
            maxY1 = tp2.tileY + myCount;
            if( minX1 <= 0 ) {
                minX1 = 0;
            }
            if( maxX1 >= LEVEL_MAX_INDEX[level] ) {
                maxX1 = LEVEL_MAX_INDEX[level];
            }
            if( minY1 <= 0 ) {
                minY1 = 0;
            }
            if( maxY1 >= LEVEL_MAX_INDEX[level] ) {
                maxY1 = LEVEL_MAX_INDEX[level];
            }
            if( minX == -1 || minX > minX1 ) {
                minX = minX1;
            }
            if( minY == -1 || minY > minY1 ) {
                minY = minY1;
            }
            if( maxX == -1 || maxX < maxX1 ) {
                maxX = maxX1;
            }
            if( maxY == -1 || maxY < maxY1 ) {
                maxY = maxY1;
            }
            for( int tx = minX1; tx <= maxX1; tx++ ) {
                SparseIntArray sty = visits.get( tx, null );
                if( sty == null ) {
                    sty = new SparseIntArray( );
                    visits.put( tx, sty );
                }
                Span span;
                if( limits.get( tx, null ) != null ) {
                    span = limits.get( tx );
                    if( span.max < maxY1 ) {
                        span.max = maxY1;
                    }
                    if( span.min > minY1 ) {
                        span.min = minY1;
                    }
                }
                else {
                    span = new Span( );
                    span.min = minY1;
                    span.max = maxY1;
                    limits.put( tx, span );
                }
                for( int ty = minY1; ty <= maxY1; ty++ ) {
                    int st = sty.get(ty, 0);
                    if( st == 0 ) {
                        sty.put(ty, 1);
                        count++;
                    }
                }
            }
        }
        // With myCount capped at 10, each square holds at most 21 x 21 tiles, while segment
        // rectangles grow with the distance between consecutive points.
        return count;
    }
}
