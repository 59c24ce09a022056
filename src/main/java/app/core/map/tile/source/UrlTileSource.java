package app.core.map.tile.source;

import org.osmdroid.tileprovider.modules.SqliteArchiveTileWriter;

/**
 * The offline archive a download task writes: an osmdroid SQLite tile archive at this path (table
 * tiles, keyed by tile and layer name), which ArchiveTileProvider reads back.
 */
public class UrlTileSource extends SqliteArchiveTileWriter {

    public UrlTileSource(String path) throws Exception {
        super(path);
    }
}
