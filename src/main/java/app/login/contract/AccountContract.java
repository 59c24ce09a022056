/*
 * MVP contract for account management. AccountView is the screen side: it gets delete, logout and
 * error callbacks and drives a confirm dialog and a waiting state. AccountDataSource is the data
 * side, returning an Observable of the base server response for each call.
 */
package app.login.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface AccountContract {

    public interface AccountView extends BaseView {

        /**
         * 注销账号成功
         */
        void onDeleteSuccess();

        /**
         * 注销账号错误
         */
        void onError();

        /**
         * 退出登录成功
         */
        void onLogoutSuccess();

        /**
         * 显示确认框
         */
        void showConfirmDialog();

        /**
         * 隐藏确认框
         */
        void hideConfirmDialog();

        /**
         * 等待处理中
         */
        void showWaiting();

        /**
         * 获取 RxPermissions
         */
        RxPermissions getPermissions();
    }

    public interface AccountDataSource {

        /**
         * Each method takes a plain Object, so the compiler cannot check the request type; the
         * implementation decides what it accepts.
         */
        Observable<BaseResponse> logout(Object object);

        Observable<BaseResponse> deleteAccount(Object object);

        Observable<BaseResponse> changePassword(Object object);
    }

}
