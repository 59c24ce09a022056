/*
 * Builds the area covered by a recorded track at a given level. When the Observable is subscribed,
 * the track is turned into geo points and copied into the latitude/longitude type that ZoneTiler
 * takes. ZoneTiler.buildPath then returns the area outline, and one TrackArea carrying both point
 * lists is emitted before the stream completes.
 */
package app.mine.api;

import app.map.MapDataRepository;
import app.map.geo.SphericalMercator;
import app.map.geo.ZoneTiler;
import app.mine.contract.OfflineMapContract;
import app.upload.TrackGeoUtils;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.mine.bean.TrackArea;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TrackAreaService extends MapDataRepository implements OfflineMapContract.Model {
    @Override
    public Observable<TrackArea> queryTrackArea(final Track track, final int level) {
        return Observable.create(new ObservableOnSubscribe<TrackArea>() {
            @Override
            public void subscribe(ObservableEmitter<TrackArea> emitter) throws Exception {
                // All work runs on the subscribing thread, so the caller picks the scheduler, and
                // nothing happens until subscription.
                List<GeoPoint> trackPoints = TrackGeoUtils.toGeoPoints(track);
                List<SphericalMercator.LatLngPoint> latLngPoints = new ArrayList<>();
                for (GeoPoint trackPoint : trackPoints) {
                    latLngPoints.add(new SphericalMercator.LatLngPoint(trackPoint.getLatitude(), trackPoint.getLongitude()));
                }
                List<GeoPoint> areaPoints = ZoneTiler.buildPath(latLngPoints, level);
                TrackArea trackArea = new TrackArea();
                trackArea.setTrackPoints(trackPoints);
                trackArea.setAreaPoints(areaPoints);
                emitter.onNext(trackArea);
                emitter.onComplete();
            }
        });
    }
}
