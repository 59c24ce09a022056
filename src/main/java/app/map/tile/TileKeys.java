package app.map.tile;

import org.osmdroid.util.MapTileIndex;

/**
 * One long per tile: the zoom level and the tile's x and y packed as osmdroid's MapTileIndex does
 * it, the form tile lists, downloaders and archives use.
 */
public class TileKeys {

    public static long encode(int zoom, int x, int y) {
        return MapTileIndex.getTileIndex(zoom, x, y);
    }
}
