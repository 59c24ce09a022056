/*
 * Static notify helpers for the marked point view, one for each of its callbacks, taking the
 * receiving view plus the point list, one batch track, an error text or nothing.
 */
package app.track.contract;

import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.response.BatchGetTrackResponse;

import java.util.List;

public final class MarkedPointMessages {

    public static void notifyMarkedPoints(MarkedPointContract.MarkedPointView receiver, List<GetMarkedTrackPointListResponse.TrackPointListBean> trackPointListBeans) {
    }

    public static void notifyBatchTrack(MarkedPointContract.MarkedPointView receiver, BatchGetTrackResponse.TrackListBean trackListBean) {
    }

    public static void notifyMarkedPointError(MarkedPointContract.MarkedPointView receiver, String errorMessage) {
    }

    public static void notifyTrackImported(MarkedPointContract.MarkedPointView receiver) {
    }
}
