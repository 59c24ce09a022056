package app.core.task.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The calls of the sync and upload services. Every JSON call goes to POST track/api, where the
 * server picks the operation by the body's act, so one method here serves several acts (batchAdd
 * carries batchAddTrack, batchAddLocation, batchAddOperationSequence ...). The replies are read
 * raw: text for the JSON acts, protobuf bytes for synchronize. The uploads go as multipart to
 * track/upload, where the part name (trackPointList, image, video) tells what is sent.
 */
public interface ApiService {

    @POST("track/api")
    Call<ResponseBody> synchronize(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> synchronizeSuccess(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> batchAdd(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> batchUpdate(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> batchDelete(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> getResourceByMd5(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> addEventList(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> addTrackPointTextList(@Body RequestBody body);

    @POST("track/api")
    Call<ResponseBody> getMarkedTrackPointList(@Body RequestBody body);

    @Multipart
    @POST("track/upload")
    Call<ResponseBody> uploadResource(@Part MultipartBody.Part file);

    @Multipart
    @POST("track/upload")
    Call<ResponseBody> uploadTrackPointList(@Part MultipartBody.Part file);
}
