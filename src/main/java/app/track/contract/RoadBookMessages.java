/*
 * Static notify helpers for the road book view, taking the receiving view plus a list to show or
 * append, one track, or an error text; the refresh helper takes only the view.
 */
package app.track.contract;

import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import java.util.List;

public final class RoadBookMessages {

    public static void notifyRoadBookList(RoadBookContract.RoadBookView receiver, List<RoadBookTrackListResponse.TrackListBean> trackListBeans) {
    }

    public static void notifyRoadBookAppend(RoadBookContract.RoadBookView receiver, List<RoadBookTrackListResponse.TrackListBean> trackListBeans) {
    }

    public static void notifyRoadBookTrack(RoadBookContract.RoadBookView receiver, GetRoadBookTrackByIdResponse.TrackBean track) {
    }

    public static void notifyRoadBookError(RoadBookContract.RoadBookView receiver, String errorMessage) {
    }

    public static void notifyRoadBookRefresh(RoadBookContract.RoadBookView receiver) {
    }
}
