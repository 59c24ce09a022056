package app.core.map.tile.download;

import android.content.Context;

import org.osmdroid.tileprovider.cachemanager.CacheManager;

import java.util.List;

import app.core.map.tile.provider.MapType;
import app.core.map.tile.source.UrlTileSource;

/**
 * Downloads a list of tiles of one online layer into an offline archive, in the background
 * (osmdroid's CacheManager), and reports to a Callback on the main thread: the total, the start,
 * the progress (tiles done, with the failures so far), then completion or the number of tiles
 * that failed. Tiles already in the archive are not fetched again, so a stopped task resumes
 * where it was.
 */
public class TileDownloader extends CacheManager {

    public interface Callback {
        void onTotalCounted(int total);

        void onStarted();

        void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax);

        void onProgressChanged(int progress, int currentZoomLevel, int zoomMin, int zoomMax, int errors);

        void onCompleted();

        void onFailed(int errors);
    }

    private final UrlTileSource archive;

    public TileDownloader(MapType mapType, UrlTileSource archive, int zoomMin, int zoomMax) {
        super(mapType, archive, zoomMin, zoomMax);
        this.archive = archive;
    }

    /**
     * Starts downloading the tiles (TileKeys ids) whose zoom lies in zoomMin..zoomMax.
     */
    public void download(Context context, List<Long> tiles, int zoomMin, int zoomMax, final Callback callback) {
        final CacheManagerAction download = getDownloadingAction(context);
        final int[] errors = new int[1];
        CacheManagerAction counting = new CacheManagerAction() {
            @Override
            public boolean preCheck() {
                return download.preCheck();
            }

            @Override
            public int getProgressModulo() {
                return download.getProgressModulo();
            }

            @Override
            public boolean tileAction(long tile) {
                boolean failed = download.tileAction(tile);
                if (failed) {
                    errors[0]++;
                }
                return failed;
            }
        };
        CacheManagerTask task = new CacheManagerTask(this, counting, tiles, zoomMin, zoomMax);
        task.addCallback(new CacheManagerCallback() {
            @Override
            public void onTaskComplete() {
                archive.onDetach();
                callback.onCompleted();
            }

            @Override
            public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {
                callback.updateProgress(progress, currentZoomLevel, zoomMin, zoomMax);
                callback.onProgressChanged(progress, currentZoomLevel, zoomMin, zoomMax, errors[0]);
            }

            @Override
            public void downloadStarted() {
                callback.onStarted();
            }

            @Override
            public void setPossibleTilesInArea(int total) {
                callback.onTotalCounted(total);
            }

            @Override
            public void onTaskFailed(int failed) {
                archive.onDetach();
                callback.onFailed(failed);
            }
        });
        execute(task);
    }

    /**
     * Stops the running download; the tiles fetched so far stay in the archive.
     */
    public void stop() {
        cancelAllJobs();
        archive.onDetach();
    }

    /**
     * Number of downloads still running.
     */
    public int getActiveCount() {
        return getPendingJobs();
    }
}
