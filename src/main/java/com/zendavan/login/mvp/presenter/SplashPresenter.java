/*
 * Loads the app configuration at startup once storage and phone-state permissions are granted,
 * writes it into AppPreferences and MapTileManager, then tells the view what to show next.
 * requestPermissions is the entry point: on grant with a network, it calls loadConfig with the
 * stored phone or the device id. loadConfig ends in view.showConfig on a stream error, a nonzero
 * errcode or a missing config body. A full config resets the module switches, replaces the stored
 * Config and zoom table, settles the current map tile type and passes version data to
 * onVersionInfo.
 */
package com.zendavan.login.mvp.presenter;

import android.Manifest;
import android.content.Context;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Config;
import com.zendavan.commonlib.bean.ZoomConfig;
import com.zendavan.commonlib.bean.ZoomConfig.ZoomValue;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.response.ConfigResponse;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.PermissionRequester;
import app.login.contract.ConfigContract;
import app.login.remote.ConfigApiClient;
import app.core.map.tile.util.MapTileManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SplashPresenter extends BasePresenter<ConfigContract.ConfigView> {
    /**
     * Created in the constructor; loadConfig is its only user in this class.
     */
    private ConfigApiClient model;

    public SplashPresenter(ConfigContract.ConfigView view) {
        super(view);
        this.model = new ConfigApiClient();
    }

    /**
     * 请求应用程序配置
     * 
     * @param contact
     *            手机号码或设备标识
     */
    public void loadConfig(String contact) {
        // contact is used as given. requestPermissions passes either the logged-in phone or the
        // device id.
        ConfigBean configBean = ConfigBean.createForPhone(contact);
        // Nothing is sent until subscribe. Results are handled on the main thread, and the view's
        // transformer is applied last so it wraps the whole chain.
        model.loadConfig(configBean).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<ConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigResponse value) {
                        // The server message is logged for every response, success or not, before
                        // the errcode is checked.
                        LogUtil.log("[Config]" + value.getErrmsg());
                        if (value.getErrcode() == 0) {
                            ConfigResponse.ConfigBean config = value.getConfig();
                            // A successful response without a config body is handled like a
                            // failure. The view shows its config screen and no stored setting
                            // changes.
                            if (config == null) {
                                view.showConfig();
                                return;
                            }

                            // All three switches are cleared first, so a module missing from this
                            // response ends up off instead of keeping its earlier value. Example:
                            // a module list of [0, 2] turns on road book and POI and leaves track
                            // off; an empty list leaves all three off.
                            AppPreferences.getInstance().setRoadBookSwitch(false);
                            AppPreferences.getInstance().setTrackSwitch(false);
                            AppPreferences.getInstance().setPoiSwitch(false);

                            List<Integer> switches = config.getModuleList();
                            for (Integer s : switches) {
                                // Module ids 0, 1 and 2 map to the three switches. Any other id is
                                // ignored, and a duplicate only sets the same switch again.
                                if (s == 0) {
                                    AppPreferences.getInstance().setRoadBookSwitch(true);
                                } else if (s == 1) {
                                    AppPreferences.getInstance().setTrackSwitch(true);
                                } else if (s == 2) {
                                    AppPreferences.getInstance().setPoiSwitch(true);
                                }
                            }

                            // The stored config is built only from the values in this response.
                            Config appConfig = new Config();
                            appConfig.setBatchAddLocationFlag(config.getBatchAddLocationFlag());
                            appConfig.setBatchAddLocationInterval(config.getBatchAddLocationInterval());
                            appConfig.setLatPixel(config.getLatPixel());
                            appConfig.setLngPixel(config.getLngPixel());
                            appConfig.setTextMessageEncryptFlag(config.getTextMessageEncryptFlag());
                            appConfig.setTextMessageEncryptKey(config.getTextMessageEncryptKey());
                            appConfig.setTextMessageDecryptKey(config.getTextMessageDecryptKey());
                            AppPreferences.getInstance().setAppConfig(appConfig);

                            // Without a zoom config, the stored zoom table is set to null and no
                            // tile is applied, but version info is still passed on below.
                            ConfigResponse.ConfigBean.ZoomConfigBean zoomConfig = config.getZoomConfig();
                            if (zoomConfig != null) {
                                ZoomConfig appZoomConfig = new ZoomConfig();
                                // defaultType starts as the saved tile type and drops to 0 when
                                // the server disables that type. firstType collects the first
                                // enabled type in check order.
                                int defaultType = AppPreferences.getInstance().getCurrentTile();
                                // first tile type enabled by the server, used when the current one is off
                                int firstType = 0;
                                ZoomValue googleMix, googleSatellite, googleCity, googleTerrain, gaodeCity, gaodeSatellite;
                                ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean zoomBean = zoomConfig.getGoogleMixZoom();
                                if (zoomBean != null) {
                                    // ZoomValue takes the max zoom first, then the min, the same
                                    // order used for every tile type below.
                                    googleMix = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    if (zoomBean.getMaxZoom() > 0) {
                                        firstType = 1;
                                    }
                                    // A maxZoom of 0, or a missing entry, clears the current type.
                                    if (defaultType == 1 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        // Only types with a positive max zoom get a setZoomRange
                                        // call; a disabled type gets none.
                                        MapTileManager.setZoomRange(1, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    // A missing entry is stored with max and min 0 and counts as
                                    // disabled, so it also clears a current type of 1.
                                    googleMix = new ZoomValue(0, 0);
                                    if (defaultType == 1) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGoogleMix(googleMix);

                                zoomBean = zoomConfig.getGoogleSatelliteZoom();
                                if (zoomBean != null) {
                                    googleSatellite = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    // The firstType == 0 guard keeps the earliest enabled type, so
                                    // Google mix wins over satellite when both are on.
                                    if (firstType == 0 && zoomBean.getMaxZoom() > 0) {
                                        firstType = 2;
                                    }
                                    if (defaultType == 2 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        MapTileManager.setZoomRange(2, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    googleSatellite = new ZoomValue(0, 0);
                                    if (defaultType == 2) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGoogleSatellite(googleSatellite);

                                zoomBean = zoomConfig.getGoogleCityZoom();
                                if (zoomBean != null) {
                                    googleCity = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    if (firstType == 0 && zoomBean.getMaxZoom() > 0) {
                                        firstType = 3;
                                    }
                                    if (defaultType == 3 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        MapTileManager.setZoomRange(3, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    googleCity = new ZoomValue(0, 0);
                                    if (defaultType == 3) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGoogleCity(googleCity);

                                zoomBean = zoomConfig.getGoogleTerrainZoom();
                                if (zoomBean != null) {
                                    googleTerrain = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    if (firstType == 0 && zoomBean.getMaxZoom() > 0) {
                                        firstType = 4;
                                    }
                                    if (defaultType == 4 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        MapTileManager.setZoomRange(4, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    googleTerrain = new ZoomValue(0, 0);
                                    if (defaultType == 4) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGoogleTerrain(googleTerrain);

                                // Type 6 is checked before type 5. So when both Gaode types are
                                // enabled and none of types 1 to 4 is, firstType becomes 6.
                                zoomBean = zoomConfig.getGaodeCityZoom();
                                if (zoomBean != null) {
                                    gaodeCity = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    if (firstType == 0 && zoomBean.getMaxZoom() > 0) {
                                        firstType = 6;
                                    }
                                    if (defaultType == 6 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        MapTileManager.setZoomRange(6, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    gaodeCity = new ZoomValue(0, 0);
                                    if (defaultType == 6) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGaodeCity(gaodeCity);

                                zoomBean = zoomConfig.getGaodeSatelliteZoom();
                                if (zoomBean != null) {
                                    gaodeSatellite = new ZoomValue(zoomBean.getMaxZoom(), zoomBean.getMinZoom());
                                    if (firstType == 0 && zoomBean.getMaxZoom() > 0) {
                                        firstType = 5;
                                    }
                                    if (defaultType == 5 && zoomBean.getMaxZoom() == 0) {
                                        defaultType = 0;
                                    }
                                    if (zoomBean.getMaxZoom() > 0) {
                                        MapTileManager.setZoomRange(5, zoomBean.getMinZoom(), zoomBean.getMaxZoom());
                                    }
                                } else {
                                    gaodeSatellite = new ZoomValue(0, 0);
                                    if (defaultType == 5) {
                                        defaultType = 0;
                                    }
                                }
                                appZoomConfig.setGaodeSatellite(gaodeSatellite);

                                // The zoom table is stored before the current type is settled; its
                                // contents do not depend on defaultType.
                                AppPreferences.getInstance().setZoomConfig(appZoomConfig);
                                // A disabled or unset current type is replaced by the first
                                // enabled type, which is then saved. Example: saved type 2,
                                // satellite sent with maxZoom 0 and mix with maxZoom 18. After the
                                // checks defaultType is 0 and firstType is 1, so type 1 is saved
                                // and applied. If no type is enabled, defaultType stays 0 and is
                                // applied without being saved.
                                if (defaultType == 0 && firstType > 0) {
                                    defaultType = firstType;
                                    AppPreferences.getInstance().setCurrentTile(defaultType);
                                }
                                // This runs for every full zoom config, even when the current type
                                // did not change.
                                MapTileManager.applyTile(defaultType);
                            } else {
                                AppPreferences.getInstance().setZoomConfig(null);
                            }

                            // Version info is passed on whether or not a zoom config was present,
                            // and only after all stored settings are written.
                            view.onVersionInfo(config.getForceUpgrade(), config.getVersionCode(),
                                    config.getContent(), config.getUrl());
                        } else {
                            view.showConfig();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error falls back to the same config screen as a rejected
                        // response, and no message is shown.
                        view.showConfig();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求Android相关权限
     * 
     * android.permission.WRITE_EXTERNAL_STORAGE
     * android.permission.READ_EXTERNAL_STORAGE android.permission.READ_PHONE_STATE
     */
    public void requestPermissions() {
        // The callback is passed along with view.getPermissions() and the three permissions listed
        // below. Which callback method runs depends on the result of the request.
        PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermanentlyDenied(List<String> permissions) {
                // A permanent denial only shows a message. No config is loaded and showConfig is
                // not called.
                SplashPresenter.this.showMessage("请进入系统[设置]打开读写权限");
            }

            @Override
            public void onGranted() {
                Context context = BaseApplication.getInstance();
                // Without a network the request is skipped and the view goes straight to its
                // config screen.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // A logged-in user is identified by the stored phone; otherwise the device id
                    // is sent as the contact.
                    if (AppPreferences.getInstance().isLoggedIn()) {
                        loadConfig(AppPreferences.getInstance().getPhone());
                    } else {
                        loadConfig(DeviceUtils.getDeviceId(context));
                    }
                } else {
                    view.showConfig();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // An ordinary denial also stops with a message and loads nothing.
                SplashPresenter.this.showMessage("权限获取失败");
            }

        }, view.getPermissions(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }
}
