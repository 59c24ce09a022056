package app.core.map.tile.provider;

import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * One of the online map layers (tile types 1-6) as a tile source; see MapTypes.
 */
public interface MapType extends ITileSource {
}
