/*
 * Serves the road-book model's list, single-track, search and collect calls, in the same way
 * MarkedTrackRemote serves marked points. Each bean is serialized with the inherited toRequestBody
 * and forwarded through a TrackApi proxy built from the shared Retrofit instance. No state is kept
 * between calls: a new proxy is created for each call, and the returned Observable carries the
 * server reply.
 */
package app.track.data;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.track.bean.GetRoadBookTrackByIdBean;
import com.zendavan.track.bean.GetRoadBookTrackListBean;
import com.zendavan.track.bean.SearchRoadBookTrackBean;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import app.network.BaseService;
import app.network.RetrofitClient;
import app.track.api.TrackApi;
import app.track.contract.RoadBookContract;

import io.reactivex.Observable;

public class RoadBookTrackRemote extends BaseService implements RoadBookContract.RoadBookModel {

    @Override
    public Observable<BaseResponse> collectRoadBook(CollectionBean collectionBean) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendBaseRequest(toRequestBody(collectionBean));
    }

    @Override
    public Observable<RoadBookTrackListResponse> fetchRoadBookList(GetRoadBookTrackListBean trackRequest) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendRoadBookTrackListRequest(toRequestBody(trackRequest));
    }

    @Override
    public Observable<GetRoadBookTrackByIdResponse> fetchRoadBookTrack(GetRoadBookTrackByIdBean trackRequest) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendRoadBookTrackRequest(toRequestBody(trackRequest));
    }

    @Override
    public Observable<RoadBookTrackListResponse> searchRoadBookTracks(SearchRoadBookTrackBean searchRequest) {
        // List and search both yield RoadBookTrackListResponse, so the caller can pass either
        // result to the same list handling.
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendRoadBookTrackSearchRequest(toRequestBody(searchRequest));
    }
}
