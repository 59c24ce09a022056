package app.core.map.offline.tile;

import org.osmdroid.tileprovider.cachemanager.CacheManager;
import org.osmdroid.util.BoundingBox;

import java.util.List;

public class TileCalculator {

    /**
     * The TileKeys ids of the tiles covering the box at each zoom from zoomMin to zoomMax.
     */
    public static List<Long> computeTileIds(BoundingBox box, int zoomMin, int zoomMax) {
        return CacheManager.getTilesCoverage(box, zoomMin, zoomMax);
    }
}
