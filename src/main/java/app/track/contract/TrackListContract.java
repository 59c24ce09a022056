/*
 * MVP contract for the track list: the model loads route points, saves a route as a track, groups
 * tracks by province and city for a phone, and finds tracks by city or map range, while the view
 * shows each of these results.
 */
package app.track.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface TrackListContract {

    interface TrackListView extends BaseView {

        /**
         * appendTracks adds to what is shown, while showTracks replaces it.
         */
        void showRoutePoints(List<RoutePoint> routePoints);

        void showTracks(List<Track> tracks);

        void appendTracks(List<Track> tracks);

        void showTrackSaved();

        void showProvinceGroups(List<ProvinceGroup> provinceGroupList);

        void showCityGroups(List<CityGroup> cityGroupList);
    }

    interface TrackListModel {

        Observable<List<RoutePoint>> fetchRoutePoints();

        /**
         * Emits an Integer rather than the saved track; uploadImmediately is passed through to the
         * implementation.
         */
        Observable<Integer> saveTrackRoute(String name, List<RoutePoint> pointList, String startTime, String endTime, String province, String city, boolean uploadImmediately);

        Observable<List<ProvinceGroup>> fetchProvinceGroups(String phone);

        Observable<List<CityGroup>> fetchCityGroups(String phone, String province);

        /**
         * Province, then city, then tracks narrow the listing for one phone, each step using the
         * value chosen in the one before.
         */
        Observable<List<Track>> fetchTracksByCity(String phone, String city);

        /**
         * The range corners come as strings, so their format is set by the caller and the
         * implementation.
         */
        Observable<List<Track>> fetchTracksInRange(String southwest, String northeast, String type);
    }
}
