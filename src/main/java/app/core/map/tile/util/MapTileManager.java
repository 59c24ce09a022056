package app.core.map.tile.util;

import app.core.map.tile.source.TileSources;

/**
 * Zoom range of each tile type (numbered 1-6 as the server config numbers them) and the tile type
 * in use.
 */
public class MapTileManager {
    private static final int[][] zoomRanges = new int[7][];
    private static int currentType;

    public static void setZoomRange(int type, int minZoom, int maxZoom) {
        zoomRanges[type] = new int[]{minZoom, maxZoom};
    }

    /**
     * {min, max} as the config gave it for this type, or null when it gave none.
     */
    public static int[] getZoomRange(int type) {
        return type > 0 && type < zoomRanges.length ? zoomRanges[type] : null;
    }

    /**
     * Makes this type the one in use; map views opened from now on show its layer.
     */
    public static void applyTile(int type) {
        currentType = type;
        TileSources.select(type);
    }
}
