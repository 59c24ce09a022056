/*
 * Contract for an export progress screen: the view is a map callback that also takes a progress
 * value, and the model loads a track's points and geometry.
 */
package app.track.contract;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;

import app.map.MapCallback;

import io.reactivex.Observable;

import java.util.List;

public interface ExportDataContract {

    interface ExportProgressView extends MapCallback {

        void showExportProgress(int progress);

    }

    interface ExportDataModel {

        Observable<List<TrackPoint>> loadTrackPoints(Long trackId);

        Observable<List<GeoPoint>> loadGeoPoints(Track track);

    }

}
