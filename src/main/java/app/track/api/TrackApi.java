package app.track.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.response.BatchGetTrackResponse;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import io.reactivex.Observable;

import g.d0;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackApi {

    @POST("/track/api")
    Observable<BaseResponse> sendBaseRequest(@Body d0 databody);

    @POST("/track/api")
    Observable<GetMarkedTrackPointListResponse> sendMarkedPointListRequest(@Body d0 databody);

    @POST("/track/api")
    Observable<BatchGetTrackResponse> sendBatchTrackRequest(@Body d0 databody);

    @POST("/track/api")
    Observable<RoadBookTrackListResponse> sendRoadBookListRequest(@Body d0 databody);

    @POST("/track/api")
    Observable<RoadBookTrackListResponse> sendRoadBookFilterRequest(@Body d0 databody);

    @POST("/track/api")
    Observable<GetRoadBookTrackByIdResponse> sendRoadBookTrackRequest(@Body d0 databody);
}
