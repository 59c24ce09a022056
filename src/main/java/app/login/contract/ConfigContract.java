/*
 * MVP contract for loading app configuration. ConfigDataSource turns a ConfigBean into an
 * Observable of ConfigResponse. ConfigView displays the result, including an upgrade prompt built
 * from an upgrade type, version code, text and download URL.
 */
package app.login.contract;

import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.response.ConfigResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface ConfigContract {

    public interface ConfigView extends BaseView {

        /**
         * 应用配置信息展示
         */
        void showConfig();

        /**
         * APP更新提示
         */
        void onVersionInfo(int upgradeType, int versionCode, String content, String downloadUrl);

        /**
         * 获取 RxPermissions
         */
        RxPermissions getPermissions();
    }

    public interface ConfigDataSource {

        Observable<ConfigResponse> loadConfig(ConfigBean configBean);

    }

}
