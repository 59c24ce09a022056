/*
 * Sends marked-point requests to the server. Each method turns its request bean into a body with
 * the inherited toRequestBody, builds a TrackApi proxy from the shared Retrofit instance, and
 * returns that call's Observable. The caller subscribes to that Observable to receive the reply.
 */
package app.track.data;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.task.bean.GetMarkedTrackPointListBean;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.bean.BatchGetTrackBean;
import com.zendavan.track.response.BatchGetTrackResponse;

import app.network.BaseService;
import app.network.RetrofitClient;
import app.track.api.TrackApi;
import app.track.contract.MarkedPointContract;

import io.reactivex.Observable;

public class MarkedTrackRemote extends BaseService implements MarkedPointContract.MarkedPointModel {

    @Override
    public Observable<BaseResponse> collectMarkedPoint(CollectionBean collectionBean) {
        // Uses the same generic sendBaseRequest endpoint as RoadBookTrackRemote.collectRoadBook,
        // so what gets collected depends on the contents of the CollectionBean, not on this
        // method.
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendBaseRequest(toRequestBody(collectionBean));
    }

    @Override
    public Observable<GetMarkedTrackPointListResponse> fetchMarkedPoints(GetMarkedTrackPointListBean pointRequest) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendMarkedPointListRequest(toRequestBody(pointRequest));
    }

    @Override
    public Observable<BatchGetTrackResponse> fetchBatchTracks(BatchGetTrackBean trackRequest) {
        return RetrofitClient.getRetrofit().create(TrackApi.class).sendBatchTrackRequest(toRequestBody(trackRequest));
    }
}
