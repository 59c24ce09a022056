/*
 * Supplies the export model's data from local storage. loadTrackPoints emits the TrackPoint rows
 * stored for a track id, and loadGeoPoints emits the coordinates TrackGeoUtils derives from a
 * Track. Both do their work when subscribed, emit one list and then complete. An exception raised
 * inside is delivered as onError.
 */
package app.track.data;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;

import app.database.TrackPointRepository;
import app.track.contract.ExportDataContract;
import app.upload.TrackGeoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * @类名: TrackPointDataSource
 * @说明: 轨迹点数据源
 */
public class TrackPointDataSource implements ExportDataContract.ExportDataModel {

    @Override
    public Observable<List<TrackPoint>> loadTrackPoints(final Long trackId) {
        return Observable.create(new ObservableOnSubscribe<List<TrackPoint>>() {

            @Override
            public void subscribe(ObservableEmitter<List<TrackPoint>> emitter) throws Exception {
                // TrackLocalRepository and TrackPointRecorder store points with the track's
                // autoincrement id as their source id, so that is the value to pass here.
                emitter.onNext(TrackPointRepository.getTrackPointsBySource(trackId));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<GeoPoint>> loadGeoPoints(final Track track) {
        return Observable.create(new ObservableOnSubscribe<List<GeoPoint>>() {

            @Override
            public void subscribe(ObservableEmitter<List<GeoPoint>> emitter) throws Exception {
                emitter.onNext(TrackGeoUtils.toGeoPoints(track));
                emitter.onComplete();
            }
        });
    }

}
