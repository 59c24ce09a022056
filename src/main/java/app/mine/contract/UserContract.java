package app.mine.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BaseView;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.mine.bean.GetUserBean;
import com.zendavan.mine.bean.UserInfoBean;
import com.zendavan.task.response.UploadResourceResponse;

import io.reactivex.Observable;

public interface UserContract {

    interface View extends BaseView {

        /**
         * 保存用户信息到本地
         */
        void saveUserInfo();

        void showLoadingInUpdate();

        void hideLoadingInUpdate();

        /**
         * 刷新用户信息
         */
        void refreshUser();

        void hideLoadingInUpload();

        /**
         * 上传头像回调
         */
        void onUploadResult(UploadResourceResponse response);
    }

    interface Model {

        Observable<GetUserResponse> getUser(GetUserBean bean);

        Observable<UploadResourceResponse> uploadAvatar(String path);

        Observable<BaseResponse> updateUserInfo(UserInfoBean bean);
    }
}
