/*
 * Builds map overlay data for a phone number from local stores. Each method wraps its work in
 * Observable.create, so the database reads and object building run only when the Observable is
 * subscribed to, and each emits one list and then completes. Tracks from
 * TrackRepository.getFlaggedTracks become orange polylines and clickable per-point markers.
 * Pictures become Clusters indexed by list position, and clusterTracks regroups those Clusters for
 * the current viewport by greedily merging nearby ones. No state is kept between calls, but
 * clusterTracks changes the counts of the Cluster objects it is given.
 */
package app.map;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.R;
import com.zendavan.basemap.bean.Cluster;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;

import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.upload.TrackGeoUtils;

import com.app.maplib.api.MapPoint;
import com.app.maplib.util.ScaleUtils;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图数据相关实现类
 */
public class MapDataRepository implements MapDataSource {

    /**
     * Copies each cluster's GeoPoint into a list of MapPoint, keeping input order; an empty input
     * emits an empty list.
     */
    @Override
    public Observable<List<MapPoint>> toMapPoints(List<Cluster> list) {
        return Observable.create(new ObservableOnSubscribe<List<MapPoint>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MapPoint>> emitter) throws Exception {
                List<MapPoint> points = new ArrayList<>();
                for (Cluster item : list) {
                    points.add(item.getGeoPoint());
                }
                emitter.onNext(points);
                emitter.onComplete();

            }
        });
    }

    /**
     * Turns each track into one or more polylines, 4dp wide and opaque orange (248, 123, 1). A
     * point whose latitude is outside -90..90 or whose longitude is outside -180..180 is not
     * drawn; it ends the current line and starts a new one. So the points A, B, (100, 0), C give
     * two lines, [A, B] and [C].
     */
    @Override
    public Observable<List<Polyline>> loadTrackLines(String phone, final MapView mapView) {
        return Observable.create(new ObservableOnSubscribe<List<Polyline>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Polyline>> emitter) throws Exception {
                List<Track> tracks = TrackRepository.getFlaggedTracks(phone);
                List<Polyline> polylines = new ArrayList<>();
                for (Track track : tracks) {
                    List<GeoPoint> geoPoints = TrackGeoUtils.toGeoPoints(track);
                    // Tracks whose points cannot be converted are skipped entirely, so they add no
                    // polyline at all.
                    if (geoPoints == null) {
                        continue;
                    }
                    Polyline line = new Polyline(mapView);
                    line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                    line.setColor(Color.argb(255, 248, 123, 1));
                    for (GeoPoint geoPoint : geoPoints) {
                        if (geoPoint.getLatitude() < -90 || geoPoint.getLatitude() > 90 || geoPoint.getLongitude() < -180 || geoPoint.getLongitude() > 180) {
                            polylines.add(line);
                            line = new Polyline(mapView);
                            line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                            line.setColor(Color.argb(255, 248, 123, 1));
                            continue;
                        }
                        line.addPoint(geoPoint);
                    }
                    // The last segment of each track is added here, which is the segment started
                    // after that track's final break.
                    polylines.add(line);
                }
                emitter.onNext(polylines);
                emitter.onComplete();

            }
        });
    }

    /**
     * Creates one marker per stored point of each track, placed at that point's latitude and
     * longitude with the normal label icon. Tapping a marker navigates through ARouter to the
     * mark-details route, passing the track's autoincrement id and the point's index within that
     * track. The click listener returns true, so the tap is consumed.
     */
    @Override
    public Observable<List<Marker>> loadTrackMarkers(String phone, final MapView mapView) {
        return Observable.create(new ObservableOnSubscribe<List<Marker>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Marker>> emitter) throws Exception {
                List<Track> tracks = TrackRepository.getFlaggedTracks(phone);
                List<Marker> markers = new ArrayList<>();

                for (final Track track : tracks) {
                    List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId());
                    for (int i = 0; i < trackPoints.size(); i++) {
                        // Copied into a final local so that each click listener captures its own
                        // iteration's index.
                        final int position = i;
                        TrackPoint trackPoint = trackPoints.get(i);
                        final Marker trackPointMarker = new Marker(mapView);
                        trackPointMarker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.ic_label_normal));
                        trackPointMarker.setPosition(new GeoPoint(trackPoint.getLatitude(), trackPoint.getLongitude()));
                        trackPointMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker, MapView mapView) {
                                ARouter.getInstance().build("/track/MarkDetailsActivity")
                                        .withLong("autoincrementId", track.getAutoincrementId())
                                        .withInt("currentPosition", position)
                                        .navigation();
                                return true;
                            }
                        });
                        markers.add(trackPointMarker);
                    }
                }
                emitter.onNext(markers);
                emitter.onComplete();
            }
        });

    }

    /**
     * Emits the interest points for the phone number exactly as the query returns them.
     */
    @Override
    public Observable<List<InterestPoint>> loadInterestPoints(String phone) {
        return Observable.create(new ObservableOnSubscribe<List<InterestPoint>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InterestPoint>> emitter) throws Exception {
                List<InterestPoint> interestPoints = InterestPointQuery.getInterestPoints(phone);
                emitter.onNext(interestPoints);
                emitter.onComplete();
            }
        });
    }

    /**
     * Wraps each picture in a Cluster whose position is the picture's index in the list returned
     * by getPicturesByPhone, in that list's order.
     */
    @Override
    public Observable<List<Cluster>> loadPictureClusters(String phone) {
        return Observable.create(new ObservableOnSubscribe<List<Cluster>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Cluster>> emitter) throws Exception {
                List<ZenvoNor> pictures = ZenvoNorStore.getPicturesByPhone(phone);
                List<Cluster> clusters = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    ZenvoNor picture = pictures.get(i);
                    Cluster cluster = new Cluster();
                    cluster.setPosition(i);
                    cluster.setGeoPoint(new GeoPoint(picture.getLatitude(), picture.getLongitude()));
                    cluster.setZenvoNor(picture);
                    clusters.add(cluster);
                }
                emitter.onNext(clusters);
                emitter.onComplete();
            }
        });
    }

    /**
     * Groups the clusters that lie inside the map's current bounding box for the current zoom. The
     * pixel radius becomes a ground distance: the radius times the ground resolution at the
     * latitude of the viewport center. Each visible item then either joins the first kept cluster
     * closer than that distance or is kept as a new cluster. Items outside the box are left out of
     * the result.
     */
    @Override
    public Observable<List<Cluster>> clusterTracks(final List<Cluster> clusters, final MapView mapView, final int clusterRadius) {
        return Observable.create(new ObservableOnSubscribe<List<Cluster>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Cluster>> emitter) throws Exception {
                double zoomLevel = mapView.getZoomLevelDouble();
                // The product is compared against GeoPoint distances, so the ground resolution
                // serves as distance per pixel. Example: a radius of 40 pixels and a resolution of
                // 0.5 per pixel give a clusterDistance of 20.
                double clusterDistance = clusterRadius * ScaleUtils.groundResolution(mapView.getBoundingBox().getCenterWithDateLine().getLatitude(), zoomLevel);
                // At zoom 18 and above the distance is widened by a factor of 1.414, so the
                // example of 20 becomes about 28.3.
                if (zoomLevel >= 18) {
                    clusterDistance = 1.414 * clusterDistance;
                }
                List<Cluster> newClusterItems = new ArrayList<>();

                BoundingBox boundingBox = mapView.getBoundingBox();
                for (final Cluster clusterItem : clusters) {
                    // Counts are reset on every input item, including items outside the view, so
                    // repeated calls on the same list do not pile up counts from earlier passes.
                    clusterItem.setCount(1);
                    if (boundingBox.contains(clusterItem.getGeoPoint())) {
                        // The result depends on input order. An item is compared only with
                        // clusters kept so far, and a kept cluster never moves, so the item that
                        // stands for a group is whichever came first.
                        Cluster cluster = tryMergeCluster(MapDataRepository.this, clusterItem, newClusterItems, clusterDistance);
                        if (cluster != null) {
                            newClusterItems.add(cluster);
                        }
                    }
                }
                emitter.onNext(newClusterItems);
                emitter.onComplete();
            }
        });
    }

    /**
     * Static helper that only delegates to mergeIfClose on the given repository instance.
     */
    private static Cluster tryMergeCluster(MapDataRepository repository, Cluster cluster, List<Cluster> newClusterItems, double clusterDistance) {
        return repository.mergeIfClose(cluster, newClusterItems, clusterDistance);
    }

    /**
     * If some kept cluster's point lies strictly closer than clusterDistance, the first such
     * cluster's count is incremented and null is returned. Otherwise, including when the list is
     * empty, the item itself is returned so the caller keeps it as a new cluster.
     */
    private Cluster mergeIfClose(Cluster clusterItem, List<Cluster> clusters, double clusterDistance) {
        for (Cluster existClusterItem : clusters) {
            if (clusterItem.getGeoPoint().distanceToAsDouble(existClusterItem.getGeoPoint()) < clusterDistance) {
                existClusterItem.incrementCount();
                return null;
            }
        }
        return clusterItem;
    }

}
