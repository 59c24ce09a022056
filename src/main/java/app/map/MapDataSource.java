/*
 * Contract for loading map overlay data per phone number as RxJava Observables: track lines,
 * markers, interest points and picture clusters, plus cluster conversion and regrouping.
 */
package app.map;

import com.zendavan.basemap.bean.Cluster;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.map.views.MapView;

import com.app.maplib.api.MapPoint;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;

import io.reactivex.Observable;

import java.util.List;

public interface MapDataSource {
    Observable<List<MapPoint>> toMapPoints(List<Cluster> clusters);

    Observable<List<Polyline>> loadTrackLines(String phone, MapView mapView);

    Observable<List<Marker>> loadTrackMarkers(String phone, MapView mapView);

    Observable<List<InterestPoint>> loadInterestPoints(String phone);

    Observable<List<Cluster>> loadPictureClusters(String phone);

    /**
     * MapDataRepository uses the int argument as a cluster radius in screen pixels, multiplied by
     * ground resolution.
     */
    Observable<List<Cluster>> clusterTracks(List<Cluster> list, MapView mapView, int zoom);
}
