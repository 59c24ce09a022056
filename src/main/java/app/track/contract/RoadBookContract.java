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

    interface RoadBookView extends BaseView {

        void showRoadBookList(List<RoadBookTrackListResponse.TrackListBean> trackListBeans);

        void appendRoadBookList(List<RoadBookTrackListResponse.TrackListBean> trackListBeans);

        void showRoadBookTrack(GetRoadBookTrackByIdResponse.TrackBean trackBean);

        void showRoadBookError(String message);

        void showRoadBookEmpty();
    }

    interface RoadBookModel {

        Observable<BaseResponse> collectRoadBook(CollectionBean collectionBean);

        Observable<RoadBookTrackListResponse> fetchRoadBookList(GetRoadBookTrackListBean bean);

        Observable<RoadBookTrackListResponse> searchRoadBookTracks(SearchRoadBookTrackBean bean);

        Observable<GetRoadBookTrackByIdResponse> fetchRoadBookTrack(GetRoadBookTrackByIdBean bean);
    }
}
