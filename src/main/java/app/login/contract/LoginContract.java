/*
 * MVP contract for the login flow. LoginDataSource offers one Observable per server request:
 * config, login, register, account merge and user lookup, each built from its own request bean.
 * LoginView receives the outcomes: login success, navigation home, data sync, loading and finished
 * states, agreement display and token expiry.
 */
package app.login.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.bean.GetUserBean;
import com.zendavan.login.bean.LoginBean;
import com.zendavan.login.bean.MergeBean;
import com.zendavan.login.bean.RegisterBean;
import com.zendavan.login.response.ConfigResponse;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.login.response.LoginResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface LoginContract {

    /**
     * getPermissions supplies the RxPermissions instance for runtime permission requests.
     */
    public interface LoginView extends BaseView {

        /**
         * 登录成功
         */
        void onLoginSuccess();

        /**
         * 跳转页面
         */
        void navigateToHome();

        /**
         * 同步数据
         */
        void syncData();

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 获取 RxPermissions
         */
        RxPermissions getPermissions();

        /**
         * 请求结束
         */
        void onRequestFinished();

        /**
         * 同意协议后展示登录内容
         */
        void showAgreement();

        /**
         * token过期
         */
        void onTokenExpired();
    }


    /**
     * Results arrive only through Observables, so threading, error handling and sequencing of
     * requests are left to whoever subscribes.
     */
    public interface LoginDataSource {

        Observable<ConfigResponse> loadConfig(ConfigBean configBean);

        Observable<LoginResponse> login(LoginBean loginBean);

        /**
         * Per the API declaration, the same call serves both formal and temporary registration, so
         * the bean's contents select which.
         */
        Observable<BaseResponse> register(RegisterBean registerBean);

        Observable<BaseResponse> mergeAccount(MergeBean mergeBean);

        /**
         * Unlike register and mergeAccount, this returns a typed GetUserResponse rather than the
         * base response.
         */
        Observable<GetUserResponse> getUser(GetUserBean getUserBean);
    }

}
