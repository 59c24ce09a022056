package app.base.map.tiles.archive;

import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;

import java.io.File;

import app.base.map.tiles.util.ArchiveContext;

/**
 * Tiles from offline archive files only (osmdroid's OfflineTileProvider), e.g. the .sqlite
 * archives the tile downloader writes.
 */
public class ArchiveTileProvider extends OfflineTileProvider {

    public ArchiveTileProvider(ArchiveContext context, File[] files) throws Exception {
        super(context, files);
    }

    @Override
    public ArchiveLayer[] getArchives() {
        IArchiveFile[] archives = super.getArchives();
        ArchiveLayer[] layers = new ArchiveLayer[archives.length];
        for (int i = 0; i < archives.length; i++) {
            layers[i] = new ArchiveLayer(archives[i]);
        }
        return layers;
    }
}
