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

import app.modules.common.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {

    /**
     * showLoading and hideLoading are separate calls, so any path that shows loading must also
     * hide it, on failure as well as success. getPermissions supplies the RxPermissions instance
     * for runtime permission requests.
     */
    public interface LoginView extends BaseView {

        /**
         * 显示登录页面
         */
        void showLoginPage();

        /**
         * 跳转页面
         */
        void navigateToHome();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 获取 RxPermissions
         */
        RxPermissions getPermissions();

        /**
         * 显示协议确认弹窗
         */
        void showPrivacyDialog();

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
     * register and mergeAccount return a plain BaseResponse, so callers get only a status and no
     * payload.
     */
    public interface LoginDataSource {

        Observable<ConfigResponse> loadConfig(ConfigBean configBean);

        Observable<LoginResponse> login(LoginBean loginBean);

        Observable<BaseResponse> register(RegisterBean registerBean);

        Observable<BaseResponse> mergeAccount(MergeBean mergeBean);

        Observable<GetUserResponse> getUser(GetUserBean getUserBean);
    }

}
