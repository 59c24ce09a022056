package app.mine.http;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.mine.response.GetPoiListResponse;
import com.zendavan.task.response.UploadResourceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The mine screens' calls. The JSON calls post to the same path and are told apart by the body's
 * act; the avatar goes to the upload path as a multipart file.
 */
public interface MineApi {

    /**
     * 官方兴趣点列表
     */
    @POST("/track/api")
    Observable<GetPoiListResponse> getPoiList(@Body RequestBody body);

    /**
     * 意见反馈
     */
    @POST("/track/api")
    Observable<BaseResponse> submitFeedback(@Body RequestBody body);

    /**
     * 查询用户信息
     */
    @POST("/track/api")
    Observable<GetUserResponse> getUser(@Body RequestBody body);

    /**
     * 更新用户信息
     */
    @POST("/track/api")
    Observable<BaseResponse> updateUserInfo(@Body RequestBody body);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/track/upload")
    Observable<UploadResourceResponse> uploadResource(@Part MultipartBody.Part file);
}
