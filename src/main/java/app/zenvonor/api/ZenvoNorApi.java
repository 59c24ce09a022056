/*
 * Retrofit declarations for the picture module. Both calls post a request body to the shared
 * /track/api path: one batch-fetches location pictures, the other posts a track record.
 */
package app.zenvonor.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.zenvonor.response.BatchGetZenvoNorResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ZenvoNorApi {

    /**
     * 批量获取地址照片
     */
    @POST("/track/api")
    Observable<BatchGetZenvoNorResponse> batchGetLocationPictures(@Body RequestBody req);

    @POST("/track/api")
    Observable<BaseResponse> postTrack(@Body RequestBody req);

}
