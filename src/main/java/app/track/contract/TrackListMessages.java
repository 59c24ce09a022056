/*
 * Static notify helpers for the track list view, one for each of its callbacks, taking the
 * receiving view plus route points, tracks to show or append, province or city groups, or nothing
 * for the saved notice.
 */
package app.track.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;

import java.util.List;

public final class TrackListMessages {

    public static void notifyRoutePoints(TrackListContract.TrackListView receiver, List<RoutePoint> routePoints) {
    }

    public static void notifyTrackList(TrackListContract.TrackListView receiver, List<Track> tracks) {
    }

    public static void notifyTrackSaved(TrackListContract.TrackListView receiver) {
    }

    public static void notifyProvinceGroups(TrackListContract.TrackListView receiver, List<ProvinceGroup> provinceGroupList) {
    }

    public static void notifyCityGroups(TrackListContract.TrackListView receiver, List<CityGroup> cityGroupList) {
    }

    public static void notifyTrackListAppend(TrackListContract.TrackListView receiver, List<Track> tracks) {
    }
}
