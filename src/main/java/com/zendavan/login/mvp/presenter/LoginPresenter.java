/*
 * Drives the login screen: each public method builds a signed request bean and sends it through
 * the LoginApiImpl repository on an io thread. The reply is handled on the main thread, which
 * writes results into AppPreferences and calls back into the view. requestPermissions is the entry
 * path: once permissions are granted, it either reports a stored login or registers a temporary
 * account keyed by the device id. requestConfig turns the server config into module switches, an
 * app Config and per-tile zoom ranges, then picks the map tile. Every stream is bound to the
 * view's lifecycle.
 */
package com.zendavan.login.mvp.presenter;

import android.Manifest;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.Config;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;
import com.zendavan.commonlib.bean.UserInfo;
import com.zendavan.commonlib.bean.ZoomConfig;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.login.bean.ConfigBean;
import com.zendavan.login.bean.GetUserBean;
import com.zendavan.login.bean.LoginBean;
import com.zendavan.login.bean.MergeBean;
import com.zendavan.login.bean.RegisterBean;
import com.zendavan.login.response.ConfigResponse;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.login.response.LoginResponse;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.ErrorMessages;
import app.helper.LogUtil;
import app.helper.NetworkUtils;
import app.helper.PermissionRequester;
import app.helper.StringUtils;
import app.login.contract.LoginContract;
import app.login.remote.LoginApiImpl;
import app.core.map.tile.util.MapTileManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    /**
     * Remote API for every request this presenter sends; it is created once in the constructor and
     * shared by all the methods below.
     */
    private LoginApiImpl repository;

    public LoginPresenter(LoginContract.LoginView v) {
        super(v);
        this.repository = new LoginApiImpl();
    }

    /**
     * Fetches the server config for a phone and stores the module switches, the app Config and the
     * zoom range of each map tile, then chooses the current tile. Whatever the outcome, the view
     * is sent home: from onError on failure, or from onComplete after a normal finish. So an early
     * return inside onNext still ends in navigation.
     */
    public void requestConfig(final String phone) {
        // The request runs on an io thread, its results are observed on the main thread, and
        // compose ties the subscription to the view's lifecycle.
        repository.loadConfig(ConfigBean.createForPhone(phone))
                .subscribeOn(Schedulers.io())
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
                    public void onNext(ConfigResponse configResponse) {
                        LogUtil.log("[Config]" + configResponse.getErrmsg());

                        // A nonzero errcode leaves every stored setting exactly as it was.
                        if (configResponse.getErrcode() != 0) {
                            return;
                        }

                        ConfigResponse.ConfigBean configBean = configResponse.getConfig();
                        // With no config body, the stored settings stay untouched as well.
                        if (configBean == null) {
                            return;
                        }

                        // All three switches are cleared first so that only modules present in the
                        // list end up on. Example: a list of [0, 2] turns road book and POI on and
                        // leaves track off.
                        AppPreferences.getInstance().setRoadBookSwitch(false);
                        AppPreferences.getInstance().setTrackSwitch(false);
                        AppPreferences.getInstance().setPoiSwitch(false);

                        List<Integer> moduleList = configBean.getModuleList();
                        // Codes other than 0, 1 and 2 match no branch and are ignored; a repeated
                        // code just sets the same switch again.
                        for (Integer i : moduleList) {
                            if (i == 0) {
                                AppPreferences.getInstance().setRoadBookSwitch(true);
                            }
                            if (i == 1) {
                                AppPreferences.getInstance().setTrackSwitch(true);
                            }
                            if (i == 2) {
                                AppPreferences.getInstance().setPoiSwitch(true);
                            }
                        }

                        // A fresh Config replaces the stored one whole. It copies the location
                        // batching flag and interval, the lat and lng pixel values, and the text
                        // message encrypt flag and keys.
                        Config config = new Config();
                        config.setBatchAddLocationFlag(configBean.getBatchAddLocationFlag());
                        config.setBatchAddLocationInterval(configBean.getBatchAddLocationInterval());
                        config.setLatPixel(configBean.getLatPixel());
                        config.setLngPixel(configBean.getLngPixel());
                        config.setTextMessageEncryptFlag(configBean.getTextMessageEncryptFlag());
                        config.setTextMessageEncryptKey(configBean.getTextMessageEncryptKey());
                        config.setTextMessageDecryptKey(configBean.getTextMessageDecryptKey());
                        AppPreferences.getInstance().setAppConfig(config);

                        ConfigResponse.ConfigBean.ZoomConfigBean zoomConfigBean = configBean.getZoomConfig();
                        // Without a zoom section, the stored zoom config is cleared and the method
                        // returns before any tile is applied, so the current tile stays as saved.
                        if (null == zoomConfigBean) {
                            AppPreferences.getInstance().setZoomConfig(null);
                            return;
                        }
                        ZoomConfig zoomConfig = new ZoomConfig();

                        // tempTile starts as the saved tile and drops to 0 when that tile turns
                        // out to have no usable range. firstTile records the first tile, in the
                        // order checked below, whose maxZoom is above 0. Ids follow the blocks
                        // below: 1 mix, 2 satellite, 3 city, 4 terrain, then 6 and 5 for the
                        // getGaodeCityZoom and getGaodeSatelliteZoom blocks.
                        int tempTile = 0, firstTile = 0;
                        tempTile = AppPreferences.getInstance().getCurrentTile();

                        ZoomConfig.ZoomValue value;
                        // All six blocks below share one pattern. A present entry stores its pair,
                        // may claim firstTile, clears tempTile if that is its id and its maxZoom
                        // is 0, and registers its range when maxZoom is above 0. An absent entry
                        // stores (0, 0) and clears tempTile if that is its id.
                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean bean = zoomConfigBean.getGoogleMixZoom();
                        if (null != bean) {
                            // ZoomValue takes maxZoom first and minZoom second, the reverse of the
                            // min, max order that setZoomRange takes.
                            value = new ZoomConfig.ZoomValue(bean.getMaxZoom(), bean.getMinZoom());

                            // This first block needs no firstTile == 0 test, because firstTile is
                            // always still 0 at this point.
                            if (bean.getMaxZoom() > 0) {
                                firstTile = 1;
                            }
                            // A saved tile whose maxZoom is 0 counts as unavailable, so the saved
                            // choice is dropped here.
                            if (tempTile == 1 && bean.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (bean.getMaxZoom() > 0) {
                                // Only a tile with a positive maxZoom gets setZoomRange called;
                                // for a maxZoom of 0 no call is made.
                                MapTileManager.setZoomRange(1, bean.getMinZoom(), bean.getMaxZoom());
                            }
                        } else {
                            // A missing entry is stored as (0, 0) and, like a zero maxZoom, drops
                            // the saved tile if it was this one.
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 1) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGoogleMix(value);

                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean satelliteBean = zoomConfigBean.getGoogleSatelliteZoom();
                        if (null != satelliteBean) {
                            value = new ZoomConfig.ZoomValue(satelliteBean.getMaxZoom(), satelliteBean.getMinZoom());
                            // From this block on, a block claims firstTile only while no earlier
                            // block has, so the earliest block with a positive maxZoom wins.
                            if (firstTile == 0 && satelliteBean.getMaxZoom() > 0) {
                                firstTile = 2;
                            }
                            if (tempTile == 2 && satelliteBean.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (satelliteBean.getMaxZoom() > 0) {
                                MapTileManager.setZoomRange(2, satelliteBean.getMinZoom(), satelliteBean.getMaxZoom());
                            }
                        } else {
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 2) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGoogleSatellite(value);

                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean cityBean = zoomConfigBean.getGoogleCityZoom();
                        if (null != cityBean) {
                            value = new ZoomConfig.ZoomValue(cityBean.getMaxZoom(), cityBean.getMinZoom());
                            if (firstTile == 0 && cityBean.getMaxZoom() > 0) {
                                firstTile = 3;
                            }
                            if (tempTile == 3 && cityBean.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (cityBean.getMaxZoom() > 0) {
                                MapTileManager.setZoomRange(3, cityBean.getMinZoom(), cityBean.getMaxZoom());
                            }
                        } else {
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 3) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGoogleCity(value);

                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean terrainBean = zoomConfigBean.getGoogleTerrainZoom();
                        if (null != terrainBean) {
                            value = new ZoomConfig.ZoomValue(terrainBean.getMaxZoom(), terrainBean.getMinZoom());
                            if (firstTile == 0 && terrainBean.getMaxZoom() > 0) {
                                firstTile = 4;
                            }
                            if (tempTile == 4 && terrainBean.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (terrainBean.getMaxZoom() > 0) {
                                MapTileManager.setZoomRange(4, terrainBean.getMinZoom(), terrainBean.getMaxZoom());
                            }
                        } else {
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 4) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGoogleTerrain(value);


                        // This block is checked before the getGaodeSatelliteZoom block, so id 6
                        // takes firstTile over id 5 when both have a range.
                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean gaodeCityZoom = zoomConfigBean.getGaodeCityZoom();
                        if (null != gaodeCityZoom) {
                            value = new ZoomConfig.ZoomValue(gaodeCityZoom.getMaxZoom(), gaodeCityZoom.getMinZoom());
                            if (firstTile == 0 && gaodeCityZoom.getMaxZoom() > 0) {
                                firstTile = 6;
                            }
                            if (tempTile == 6 && gaodeCityZoom.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (gaodeCityZoom.getMaxZoom() > 0) {
                                MapTileManager.setZoomRange(6, gaodeCityZoom.getMinZoom(), gaodeCityZoom.getMaxZoom());
                            }
                        } else {
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 6) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGaodeCity(value);

                        // Last block, id 5; it can claim firstTile only if none of the five blocks
                        // before it had a positive maxZoom.
                        ConfigResponse.ConfigBean.ZoomConfigBean.ZoomBean gaodeSatelliteZoom = zoomConfigBean.getGaodeSatelliteZoom();
                        if (null != gaodeSatelliteZoom) {
                            value = new ZoomConfig.ZoomValue(gaodeSatelliteZoom.getMaxZoom(), gaodeSatelliteZoom.getMinZoom());
                            if (firstTile == 0 && gaodeSatelliteZoom.getMaxZoom() > 0) {
                                firstTile = 5;
                            }
                            if (tempTile == 5 && gaodeSatelliteZoom.getMaxZoom() == 0) {
                                tempTile = 0;
                            }
                            if (gaodeSatelliteZoom.getMaxZoom() > 0) {
                                MapTileManager.setZoomRange(5, gaodeSatelliteZoom.getMinZoom(), gaodeSatelliteZoom.getMaxZoom());
                            }
                        } else {
                            value = new ZoomConfig.ZoomValue(0, 0);
                            if (tempTile == 5) {
                                tempTile = 0;
                            }
                        }
                        zoomConfig.setGaodeSatellite(value);

                        // The zoom config is saved before the tile is chosen, with a (0, 0) pair
                        // for each missing entry.
                        AppPreferences.getInstance().setZoomConfig(zoomConfig);

                        // fall back to the first tile that has a zoom range when the saved one has none
                        if (tempTile == 0 && firstTile > 0) {
                            tempTile = firstTile;
                            AppPreferences.getInstance().setCurrentTile(tempTile);
                        }
                        // Example: saved tile 2, satellite maxZoom 0, mix maxZoom 18. tempTile
                        // drops to 0 and firstTile is 1, so tile 1 is saved and applied. A saved
                        // tile that still has a range is applied unchanged and not saved again. If
                        // no entry has a positive maxZoom, tempTile can stay 0 and 0 is applied. A
                        // saved id outside 1 to 6 is never reset.
                        MapTileManager.applyTile(tempTile);
                    }

                    // Any failure still moves on to home, leaving the stored settings as they
                    // were.
                    @Override
                    public void onError(Throwable e) {
                        view.navigateToHome();
                    }

                    // onError and onComplete never both fire, so navigation happens once per
                    // request.
                    @Override
                    public void onComplete() {
                        view.navigateToHome();
                    }
                });
    }

    /**
     * Loads the profile and counters for a phone and caches them in AppPreferences under that
     * phone. Either terminal event dismisses the loading dialog. After a normal finish,
     * onTokenExpired is called on the view, even when the errcode was nonzero and nothing was
     * cached.
     */
    public void fetchUser(final String phone) {
        repository.getUser(GetUserBean.createForPhone(phone))
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Observer<GetUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetUserResponse getUserResponse) {

                        // With a nonzero errcode nothing is cached, but onComplete still follows
                        // and runs its view calls.
                        if (getUserResponse.getErrcode() != 0) {
                            return;
                        }

                        // The resource stays empty when the user has none, so a Resource with
                        // unset urls is stored rather than null.
                        Resource resource = new Resource();
                        if (getUserResponse.getUser().getResource() != null) {
                            resource.setUrl(getUserResponse.getUser().getResource().getUrl());
                            resource.setThumbnailUrl(getUserResponse.getUser().getResource().getThumbnailUrl());
                        }

                        // The cached User is rebuilt around the phone passed in, not a phone from
                        // the reply, and copies only the profile fields set here.
                        User user = new User(phone);
                        user.setNickname(getUserResponse.getUser().getNickname());
                        user.setSex(getUserResponse.getUser().getSex());
                        user.setSignature(getUserResponse.getUser().getSignature());
                        user.setProvince(getUserResponse.getUser().getProvince());
                        user.setCity(getUserResponse.getUser().getCity());
                        user.setResource(resource);

                        // The counters come from the top level of the reply, not from its user
                        // object.
                        UserInfo info = new UserInfo();
                        info.setFansNumber(getUserResponse.getFansNumber());
                        info.setFollowNumber(getUserResponse.getFollowNumber());
                        info.setTrackNumber(getUserResponse.getTrackNumber());
                        info.setInterestPointNumber(getUserResponse.getInterestPointNumber());
                        info.setDynamicNumber(getUserResponse.getDynamicNumber());
                        info.setTravelsNumber(getUserResponse.getTravelsNumber());
                        info.setZenvoNorNumber(getUserResponse.getZenvoNorNumber());
                        info.setRoadBookCollectNumber(getUserResponse.getRoadBookCollectNumber());
                        info.setUser(user);

                        // The info is keyed by phone, so each account's info is stored under its
                        // own phone.
                        AppPreferences.getInstance().setUserInfo(phone, info);
                    }

                    // Prints the trace, then shows the error text built by ErrorMessages;
                    // onTokenExpired is not called on this path.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissLoadingDialog();
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingDialog();
                        view.onTokenExpired();
                    }
                });
    }

    /**
     * Checks the input locally, then sends a signed login request. On success it saves the token
     * and phone and tells the view; on a server or network error it closes the dialog and shows a
     * message.
     */
    public void login(final String phone, String password) {
        // The checks run in order and stop at the first failure, each with its own message: empty
        // phone, invalid phone, empty password. So an empty phone never reaches the format check,
        // and no request is sent after any failure.
        if (StringUtils.isEmpty(phone)) {
            showMessage("电话号码不能为空");
            return;
        }

        if (StringUtils.isInvalidPhone(phone)) {
            showMessage("电话号码无效");
            return;
        }

        if (StringUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }

        repository.login(LoginBean.createWithPassword(phone, password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This doOnSubscribe sits after subscribeOn, so it runs on the thread that
                        // calls subscribe and shows the dialog before the request goes out.
                        view.showLoadingDialog("正在登录...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {

                        // The server rejected the login: the dialog is closed, the server's errmsg
                        // is shown and nothing is saved.
                        if (loginResponse.getErrcode() != 0) {

                            view.dismissLoadingDialog();

                            showMessage(loginResponse.getErrmsg());
                        } else {
                            // The token, current phone and history phone are all saved before
                            // onLoginSuccess is called; on this path the dialog is not dismissed.
                            AppPreferences.getInstance().setToken(loginResponse.getToken().getValue());
                            AppPreferences.getInstance().setPhone(phone);
                            AppPreferences.getInstance().setHistoryPhone(phone);
                            view.onLoginSuccess();
                        }
                    }

                    // The request failed before any reply, so the dialog is closed and the
                    // described error is shown.
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to merge the temporary account into the formal one, logging the temporary id
     * first. Whatever the errcode, the dialog is closed, syncData runs and the server's errmsg is
     * shown; only onError skips syncData.
     */
    public void mergeAccount(String temporary, String formal) {
        LogUtil.logf("[--合并账号--] %s", temporary);
        repository.mergeAccount(MergeBean.createForMerge(temporary, formal))
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        view.dismissLoadingDialog();

                        if (baseResponse.getErrcode() == 0) {
                            view.syncData();
                        } else {
                            view.syncData();
                        }

                        // The message is shown on success too, so the user sees the server's text
                        // either way.
                        showMessage(baseResponse.getErrmsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingDialog();
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers a temporary account whose phone and password are both the given id, with an empty
     * verification code and the temporary flag "1". Any reply, whatever its errcode, saves the
     * device id as the current phone and reports login success. Only onError stops the flow,
     * showing a message.
     */
    public void registerTemporary(String phone) {
        LogUtil.logf("[--临时账号--] %s", phone);
        // 1 + "" gives the string "1" for the temporary flag, and the empty string is passed as
        // the verification code.
        repository.register(RegisterBean.createRegistration(phone, phone, "", 1 + ""))
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        if (baseResponse.getErrcode() == 0) {
                            // The device id is read again here rather than taken from the phone
                            // argument; when requestPermissions is the caller, both come from the
                            // same DeviceUtils call.
                            AppPreferences.getInstance().setPhone(DeviceUtils.getDeviceId(BaseApplication.getInstance()));
                            view.onLoginSuccess();
                        } else {
                            AppPreferences.getInstance().setPhone(DeviceUtils.getDeviceId(BaseApplication.getInstance()));
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No retry and no navigation on failure; the user stays on this screen
                        // after the message.
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks, through the view, for external storage read and write and phone state permissions. On
     * grant it either goes straight to login success or registers a temporary account; on denial
     * it only shows a message.
     */
    public void requestPermissions() {
        PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                //判定登录步骤,是否已经有临时账号,有直接自动登录,否者直接注册临时账号
                if (AppPreferences.getInstance().isLoggedIn()) {
                    // A stored login skips the network entirely.
                    view.onLoginSuccess();
                } else {
                    // Without a network nothing happens at all: no registration and no message.
                    if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                        registerTemporary(DeviceUtils.getDeviceId(BaseApplication.getInstance()));
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Denied this time: shows a message saying the permission request failed, and
                // nothing is retried.
                showMessage("权限获取失败");
            }

            @Override
            public void onPermanentlyDenied(List<String> permissions) {
                // Permanently denied: the message sends the user to the system Settings to turn on
                // read and write permission.
                showMessage("请进入系统[设置]打开读写权限");
            }
        }, view.getPermissions(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }
}
