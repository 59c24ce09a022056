/*
 * Static notify helpers for the import view, one for each of its callbacks, taking the receiving
 * view plus the save flag, error text, or parsed track with its point lists.
 */
package app.track.contract;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;

import java.util.List;

public final class ImportMessages {

    public static void notifyImportResult(ImportContract.ImportView receiver, boolean success) {
    }

    public static void notifyImportMessage(ImportContract.ImportView receiver, String errorMessage) {
    }

    public static void notifyImportedTrack(ImportContract.ImportView receiver, Track track,
                                           List<TrackPoint> trackPoints, List<GeoPoint> geoPoints) {
    }
}
