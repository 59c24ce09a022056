/*
 * MVP contract for a screen of marked track points: the model collects a point and fetches marked
 * points and batches of tracks from the server, and the view shows the point list, one batch
 * track, an import confirmation or an error.
 */
package app.track.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.task.bean.GetMarkedTrackPointListBean;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.bean.BatchGetTrackBean;
import com.zendavan.track.response.BatchGetTrackResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MarkedPointContract {

    interface MarkedPointView extends BaseView {

        void showMarkedPoints(List<GetMarkedTrackPointListResponse.TrackPointListBean> trackPointListBeans);

        void showMarkedPointError(String message);

        void showBatchTrack(BatchGetTrackResponse.TrackListBean trackListBean);

        void showTrackImported();
    }

    interface MarkedPointModel {

        /**
         * Returns only the base response, so the caller sees success or failure but no data.
         */
        Observable<BaseResponse> collectMarkedPoint(CollectionBean collectionBean);

        /**
         * The view takes a single track list bean, so a batch response has to be broken down into
         * its entries before it is shown.
         */
        Observable<BatchGetTrackResponse> fetchBatchTracks(BatchGetTrackBean bean);

        Observable<GetMarkedTrackPointListResponse> fetchMarkedPoints(GetMarkedTrackPointListBean bean);
    }
}
