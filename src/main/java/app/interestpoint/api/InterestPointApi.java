/*
 * Declares the Retrofit endpoints used to collect a point, fetch points in a batch and fetch a
 * single point. All three POST to the same path and differ only in the request body and the
 * response type that the result is parsed into.
 */
package app.interestpoint.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.interestpoint.response.BatchGetInterestPointResponse;
import com.zendavan.interestpoint.response.GetPoiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InterestPointApi {

    /**
     * 关键点采集
     */
    @POST("/track/api")
    Observable<BaseResponse> collect(@Body RequestBody body);

    /**
     * 批量获取关键点
     */
    @POST("/track/api")
    Observable<BatchGetInterestPointResponse> batchGetInterestPoints(@Body RequestBody body);

    /**
     * 获取单个关键点
     */
    @POST("/track/api")
    Observable<GetPoiResponse> getPoi(@Body RequestBody body);
}
