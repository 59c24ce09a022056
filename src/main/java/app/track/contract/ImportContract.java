/*
 * MVP contract for importing a track file: the model parses a file into an ImportResult and then
 * saves the track, points and geometry; the view shows the parsed track, the save outcome or an
 * error.
 */
package app.track.contract;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ImportContract {

    interface ImportView extends BaseView {

        void showImportedTrack(Track track, List<TrackPoint> trackPoints, List<GeoPoint> geoPoints);

        void onSaveResult(boolean success);

        void showImportError(String message);
    }

    interface ImportModel {

        /**
         * ImportModelImpl picks the parser from the file extension and always emits exactly one
         * result, including for unsupported files.
         */
        Observable<ImportResult> importTrackFile(String uri);

        /**
         * ImportModelImpl emits a single Boolean, the outcome of inserting the track row.
         */
        Observable<Boolean> saveImportedTrack(Track track, List<TrackPoint> trackPoints, List<GeoPoint> geoPoints);
    }
}
