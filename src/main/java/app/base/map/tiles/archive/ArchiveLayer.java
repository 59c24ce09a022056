/*
 * Wraps an already opened osmdroid archive and forwards every IArchiveFile call to it unchanged.
 * It adds getSourceNames for callers that list an archive's layers, and initialising or closing
 * the wrapper acts on the wrapped archive itself.
 */
package app.base.map.tiles.archive;

import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.tilesource.ITileSource;

import java.io.File;
import java.io.InputStream;
import java.util.Set;

/**
 * One opened offline archive (an osmdroid IArchiveFile) that also tells its layer names.
 */
public class ArchiveLayer implements IArchiveFile {
    /**
     * The archive that every call goes to; the wrapper keeps no state of its own.
     */
    private final IArchiveFile archive;

    public ArchiveLayer(IArchiveFile archive) {
        this.archive = archive;
    }

    /**
     * Names of the layers whose tiles the archive holds.
     */
    public Set<String> getSourceNames() {
        // Gives the same set as getTileSources, read from the wrapped archive on each call.
        return archive.getTileSources();
    }

    @Override
    public void init(File file) throws Exception {
        archive.init(file);
    }

    @Override
    public InputStream getInputStream(ITileSource tileSource, long tileIndex) {
        return archive.getInputStream(tileSource, tileIndex);
    }

    @Override
    public void close() {
        archive.close();
    }

    @Override
    public Set<String> getTileSources() {
        return archive.getTileSources();
    }

    @Override
    public void setIgnoreTileSource(boolean ignoreTileSource) {
        archive.setIgnoreTileSource(ignoreTileSource);
    }
}
