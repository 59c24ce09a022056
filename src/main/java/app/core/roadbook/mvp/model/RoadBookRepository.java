/*
 * Wraps the road-book calls of the server in RxJava Observables. The list and the search are both
 * decoded into RoadBookListResponse, while the detail answer is handed back as raw text.
 */
package app.core.roadbook.mvp.model;

import com.zendavan.roadbook.bean.GetRoadBookDetailsListBean;
import com.zendavan.roadbook.bean.GetRoadBookListBean;
import com.zendavan.roadbook.bean.SearchRoadBookBean;
import com.zendavan.roadbook.response.RoadBookListResponse;

import app.network.BaseService;
import app.network.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Road books from the server (POST /track/api by act).
 */
public class RoadBookRepository extends BaseService {

    /**
     * Both methods post to the same path, and the act in the body picks the operation; they differ
     * only in how the answer is decoded.
     */
    public interface RoadBookApi {

        @POST("/track/api")
        Observable<RoadBookListResponse> sendRoadBookListRequest(@Body RequestBody body);

        @POST("/track/api")
        Observable<ResponseBody> sendRoadBookDetailsRequest(@Body RequestBody body);
    }

    /**
     * Builds a new proxy from RetrofitClient's Retrofit on every call.
     */
    private RoadBookApi api() {
        return RetrofitClient.getRetrofit().create(RoadBookApi.class);
    }

    public Observable<RoadBookListResponse> getRoadBookList(GetRoadBookListBean request) {
        return api().sendRoadBookListRequest(toRequestBody(request));
    }

    /**
     * Uses the same endpoint and response type as getRoadBookList; only the request bean differs.
     */
    public Observable<RoadBookListResponse> searchRoadBook(SearchRoadBookBean request) {
        return api().sendRoadBookListRequest(toRequestBody(request));
    }

    /** The answer's text as it came (the detail screen reads its own fields from it). */
    public Observable<String> getRoadBookDetailsList(GetRoadBookDetailsListBean request) {
        // Reading the body happens inside map, so an IOException from string() reaches the
        // subscriber as onError.
        return api().sendRoadBookDetailsRequest(toRequestBody(request)).map(ResponseBody::string);
    }
}
