/*
 * MVP contract for road book tracks: the model collects, lists, searches and fetches single road
 * book tracks from the server, and the view shows a fresh or appended list, one track, an import
 * notice or an error.
 */
package app.track.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.track.bean.GetRoadBookTrackByIdBean;
import com.zendavan.track.bean.GetRoadBookTrackListBean;
import com.zendavan.track.bean.SearchRoadBookTrackBean;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface RoadBookContract {

    /** The list screen takes the lists, the detail screen the track and the import; the rest are no-ops. */
    interface RoadBookView extends BaseView {

        default void showRoadBookList(List<RoadBookTrackListResponse.TrackListBean> trackListBeans) {
        }

        default void appendRoadBookList(List<RoadBookTrackListResponse.TrackListBean> trackListBeans) {
        }

        default void showRoadBookTrack(GetRoadBookTrackByIdResponse.TrackBean trackBean) {
        }

        /**
         * The only view method without a default, so every screen that implements this view has to
         * handle errors itself.
         */
        void showRoadBookError(String message);

        default void showTrackImported() {
        }
    }

    interface RoadBookModel {

        /**
         * Returns only the base response, so the caller learns success or failure but gets no
         * data.
         */
        Observable<BaseResponse> collectRoadBook(CollectionBean collectionBean);

        /**
         * Listing and searching return the same response type, so one view method can show either
         * result.
         */
        Observable<RoadBookTrackListResponse> fetchRoadBookList(GetRoadBookTrackListBean bean);

        Observable<RoadBookTrackListResponse> searchRoadBookTracks(SearchRoadBookTrackBean bean);

        Observable<GetRoadBookTrackByIdResponse> fetchRoadBookTrack(GetRoadBookTrackByIdBean bean);
    }
}
