package app.base.map.tiles.sources;

import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

public class TileSourceFactory {

    /**
     * A tile source by layer name only, for tiles read from an offline archive.
     */
    public static ITileSource create(String name, int minZoom, int maxZoom, int tileSize) {
        return new XYTileSource(name, minZoom, maxZoom, tileSize, ".png", new String[0]);
    }
}
