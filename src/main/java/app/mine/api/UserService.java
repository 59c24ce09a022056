/*
 * Wraps the user-profile calls of MineApi. Fetching and updating the profile send beans through
 * the inherited toRequestBody, while uploadAvatar sends a local image file as a multipart form
 * part.
 */
package app.mine.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.mine.bean.GetUserBean;
import com.zendavan.mine.bean.UserInfoBean;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.task.response.UploadResourceResponse;

import app.network.BaseService;
import app.mine.contract.UserContract;
import app.mine.http.MineApi;
import app.network.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class UserService extends BaseService implements UserContract.Model {

    @Override
    public Observable<GetUserResponse> getUser(GetUserBean bean) {
        return RetrofitClient.getRetrofit().create(MineApi.class).getUser(toRequestBody(bean));
    }

    @Override
    public Observable<UploadResourceResponse> uploadAvatar(String path) {
        // If the file name has no dot, lastIndexOf gives -1 and the whole name becomes the
        // subtype, so avatar gives image/avatar.
        File file = new File(path);
        // The MIME subtype is the file name's extension, e.g. photo.png gives image/png.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + file.getName().substring(file.getName().lastIndexOf('.') + 1)), file);
        // 表单字段名为 image
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        // The avatar goes through the general uploadResource endpoint. OkHttp reads the file when
        // the request body is written, not at this point.
        return RetrofitClient.getRetrofit().create(MineApi.class).uploadResource(body);
    }

    @Override
    public Observable<BaseResponse> updateUserInfo(UserInfoBean bean) {
        return RetrofitClient.getRetrofit().create(MineApi.class).updateUserInfo(toRequestBody(bean));
    }

}
