package app.core.map.tile.util;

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

    public static void applyTile(int type) {
        currentType = type;
    }
}
