package app.base.map.tiles.archive;

import org.osmdroid.tileprovider.modules.ArchiveFileFactory;

public class ArchiveUtils {

    /**
     * Whether files with this extension (without the dot: zip, sqlite, mbtiles, gemf) can be read
     * as offline archives.
     */
    public static boolean isArchiveExtension(String extension) {
        return ArchiveFileFactory.isFileExtensionRegistered(extension);
    }
}
