/*
 * Retrofit endpoints for the track service, each returning an RxJava Observable whose POST is sent
 * when it is subscribed.
 */
package app.track.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.response.BatchGetTrackResponse;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackApi {

    /**
     * Every method posts to this same path with a raw body the caller builds. The methods differ
     * only in the response type Retrofit converts the reply into, so the body must carry whatever
     * tells the server which operation is meant, and it must match the response type picked here.
     */
    @POST("/track/api")
    Observable<BaseResponse> sendBaseRequest(@Body RequestBody databody);

    @POST("/track/api")
    Observable<GetMarkedTrackPointListResponse> sendMarkedPointListRequest(@Body RequestBody databody);

    @POST("/track/api")
    Observable<BatchGetTrackResponse> sendBatchTrackRequest(@Body RequestBody databody);

    @POST("/track/api")
    Observable<RoadBookTrackListResponse> sendRoadBookTrackSearchRequest(@Body RequestBody databody);

    @POST("/track/api")
    Observable<RoadBookTrackListResponse> sendRoadBookTrackListRequest(@Body RequestBody databody);

    @POST("/track/api")
    Observable<GetRoadBookTrackByIdResponse> sendRoadBookTrackRequest(@Body RequestBody databody);
}
