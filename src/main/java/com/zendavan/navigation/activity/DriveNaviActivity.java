/*
 * Runs a turn-by-turn driving navigation screen on the AMap navigation SDK. initNaviView wires the
 * map view and the lazy turn, intersection and lane widgets, applies view options read from
 * RoutePreferences, and starts navigation. After that, SDK callbacks such as onNaviInfoUpdate and
 * onNaviViewShowMode refresh the overlay text, the traffic bar and which controls are visible.
 * Bottom popups for settings, restriction, rescue and more options are built on first use and then
 * reused, and their listeners write to the shared viewOptions, the AMapNavi speech settings or a
 * throttled route recalculation. A day, night or time-of-day theme is applied across the map and
 * any existing popups, and a five-minute timer is kept alive only in the time-of-day case.
 */
package com.zendavan.navigation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.AMapHudView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.navigation.R;
import com.zendavan.navigation.view.HudPopupWindow;
import com.zendavan.navigation.view.MorePopupWindow;
import com.zendavan.navigation.view.RescuePopupWindow;
import com.zendavan.navigation.view.RestrictionPopupWindow;
import com.zendavan.navigation.view.SettingPopupWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.core.navigation.config.RoutePreferences;
import app.navigation.window.NaviSwitchButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/navigation/DriveNaviActivity")
public class DriveNaviActivity extends BaseNaviActivity {
    /**
     * Filled from the intent by ARouter.inject in initNaviView. When true, confirming exit also
     * calls AMapNavi.destroy.
     */
    @Autowired(name = "fromFloatWindow")
    public boolean fromFloatWindow;
    @BindView(2720)
    public AMapNaviView aMapNaviView;
    @BindView(2970)
    public LinearLayout llBackOrSetting;
    @BindView(3246)
    public TextView tvBack;

    @BindView(3266)
    public TextView tvDistanceAndTime;

    @BindView(3257)
    public TextView tvContinueNavi;

    @BindView(3310)
    public TextView tvSetting;

    @BindView(2969)
    public LinearLayout llBack;

    @BindView(3250)
    public TextView tvCancel;

    @BindView(3256)
    public TextView tvConfirmBack;

    @BindView(3308)
    public TextView tvRoadName;

    @BindView(2827)
    public CheckBox cbTraffic;

    @BindView(2819)
    public CheckBox cbBroadcast;

    @BindView(2948)
    public ImageView ivRefresh;

    @BindView(2826)
    public CheckBox cbOverViewMode;

    @BindView(2996)
    public LinearLayout llZoomView;

    @BindView(2951)
    public ImageView ivZoomIn;

    @BindView(2952)
    public ImageView ivZoomOut;

    @BindView(2942)
    public ImageView ivGps;

    @BindView(2941)
    public ImageView ivFloatWindow;
    /**
     * Popups stay null until first shown and are then reused, so the theme methods null-check them
     * before restyling.
     */
    private SettingPopupWindow settingPopupWindow;
    /**
     * Taken from aMapNaviView in initViewOptions and changed in place. Each change reaches the map
     * only when the object is passed back through setViewOptions.
     */
    private AMapNaviViewOptions viewOptions;
    /**
     * Unlike the other popups, this one is created in initNaviView, because hudView is taken from
     * it for the pause and resume callbacks.
     */
    private HudPopupWindow hudPopupWindow;
    private AMapHudView hudView;
    private MorePopupWindow morePopupWindow;
    private RestrictionPopupWindow restrictionPopupWindow;
    private RescuePopupWindow rescuePopupWindow;
    /**
     * Subscription of the five-minute theme timer. It is disposed whenever a fixed day or night
     * theme is chosen.
     */
    private Disposable disposable;
    /**
     * Created lazily the first time the rescue popup is built, then handed to it.
     */
    private RxPermissions rxPermissions;


    /**
     * Time in milliseconds of the last accepted recalculation. It starts at zero, so the first
     * request is never throttled.
     */
    private long lastRecalculateTime;
    @BindView(3265)
    public TextView tvDistance;
    @BindView(3317)
    public TextView tvUnit;
    @BindView(3288)
    public TextView tvNextRoadName;
    @BindView(3312)
    public TextView tvSpeed;
    @BindView(3059)
    public NextTurnTipView nextTurnTipView;
    @BindView(3360)
    public ZoomInIntersectionView zoomInIntersectionView;
    @BindView(3116)
    public RelativeLayout rlTurnTip;
    @BindView(2881)
    public DriveWayView driveWayView;
    @BindView(3235)
    public TrafficProgressBar mTrafficProgressBar;


    /**
     * These static accessors and the show...From wrappers let the anonymous listeners below reach
     * private members through the activity instance.
     */
    public static SettingPopupWindow getSettingPopupWindow(DriveNaviActivity instance) {
        return instance.settingPopupWindow;
    }

    public static HudPopupWindow getHudPopupWindow(DriveNaviActivity instance) {
        return instance.hudPopupWindow;
    }

    private void showRescuePopup() {
        // Builds the rescue popup once, anchored at the bottom, and shows the same instance on
        // every later call.
        if (rescuePopupWindow == null) {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }
            rescuePopupWindow = new RescuePopupWindow(this, rxPermissions);
            rescuePopupWindow.setPopupGravity(Gravity.BOTTOM);
        }
        rescuePopupWindow.showPopupWindow();
    }

    public static void showRescuePopupFrom(DriveNaviActivity instance) {
        instance.showRescuePopup();
    }

    private void showMorePopup() {
        if (morePopupWindow == null) {
            morePopupWindow = new MorePopupWindow(this);
            morePopupWindow.setPopupGravity(Gravity.BOTTOM);
            // Only the theme, download, traffic-info and camera-info callbacks act. Each of the
            // last three writes the shared viewOptions and pushes them back to the map view.
            morePopupWindow.setSettingListener(new MorePopupWindow.OnSettingListener() {
                @Override
                public void onScaleChanged(boolean open) {

                }

                @Override
                public void onVolumeChanged(boolean isChecked) {

                }

                @Override
                public void onLuminanceChanged(boolean open) {

                }

                @Override
                public void onCommunicateChanged(boolean hasCommunication) {


                }

                @Override
                public void onThemeModeChanged(int mode) {
                    // Ignores the mode argument: scheduleThemeUpdate reads the mode from
                    // RoutePreferences instead.
                    scheduleThemeUpdate();
                }

                @Override
                public void onDownloadChanged(boolean open) {
                    getViewOptions(DriveNaviActivity.this).setRealCrossDisplayShow(open);
                    DriveNaviActivity.this.aMapNaviView.setViewOptions(getViewOptions(DriveNaviActivity.this));
                }

                @Override
                public void onAudioChannelChanged(int channelPos) {

                }

                @Override
                public void onTrafficInfoChanged(boolean trafficInfo) {
                    getViewOptions(DriveNaviActivity.this).setTrafficInfoUpdateEnabled(trafficInfo);
                    DriveNaviActivity.this.aMapNaviView.setViewOptions(getViewOptions(DriveNaviActivity.this));
                }

                @Override
                public void onCameraInfoChanged(boolean cameraInfo) {
                    getViewOptions(DriveNaviActivity.this).setCameraInfoUpdateEnabled(cameraInfo);
                    DriveNaviActivity.this.aMapNaviView.setViewOptions(getViewOptions(DriveNaviActivity.this));
                }
            });
        }
        morePopupWindow.showPopupWindow();
    }

    public static void showMorePopupFrom(DriveNaviActivity instance) {
        instance.showMorePopup();
    }

    private void showRestrictionPopup() {
        if (restrictionPopupWindow == null) {
            restrictionPopupWindow = new RestrictionPopupWindow(this);
            restrictionPopupWindow.setPopupGravity(Gravity.BOTTOM);
            // With these two flags the restriction popup cannot be closed by an outside tap or the
            // back key.
            restrictionPopupWindow.setOutSideDismiss(false);
            restrictionPopupWindow.setBackPressEnable(false);
            restrictionPopupWindow.setResultListener(new RestrictionPopupWindow.OnResultListener() {
                @Override
                public void onResult(String carNumber, String carType) {
                    // Turns restriction on with the entered plate and type, then asks for a new
                    // route. That request still passes through the one-minute throttle in
                    // recalculateRoute, so it may only show the toast.
                    AMapCarInfo aMapCarInfo = new AMapCarInfo();
                    aMapCarInfo.setCarNumber(carNumber);
                    aMapCarInfo.setCarType(carType);
                    aMapCarInfo.setRestriction(true);
                    aMapNavi.setCarInfo(aMapCarInfo);
                    requestRecalculate(DriveNaviActivity.this);

                }
            });
        }
        restrictionPopupWindow.showPopupWindow();
    }

    public static void showRestrictionPopupFrom(DriveNaviActivity instance) {
        instance.showRestrictionPopup();
    }

    private void showSettingPopup() {
        if (settingPopupWindow == null) {
            settingPopupWindow = new SettingPopupWindow(this);
            settingPopupWindow.setPopupGravity(Gravity.BOTTOM);
            settingPopupWindow.setSettingListener(new SettingPopupWindow.OnSettingListener() {
                @Override
                public void onDetailModeChanged(int mode) {
                    // A mode of -1 turns broadcasting off. Any other value is handed to the SDK as
                    // the broadcast mode, and speech restarts.
                    if (mode == -1) {
                        aMapNavi.stopSpeak();

                    } else {
                        aMapNavi.setBroadcastMode(mode);
                        aMapNavi.startSpeak();
                    }
                }

                @Override
                public void onRestrictionEnabled() {
                    showRestrictionPopupFrom(DriveNaviActivity.this);
                    // The settings popup is dismissed right after the restriction popup is shown.
                    getSettingPopupWindow(DriveNaviActivity.this).dismiss();
                }

                @Override
                public void onRestrictionDisabled() {
                    // Clears the plate, sets the type to "0" and turns restriction off, then
                    // requests a route under the same throttle.
                    AMapCarInfo aMapCarInfo = new AMapCarInfo();
                    aMapCarInfo.setCarNumber("");
                    aMapCarInfo.setCarType("0");
                    aMapCarInfo.setRestriction(false);
                    aMapNavi.setCarInfo(aMapCarInfo);
                    requestRecalculate(DriveNaviActivity.this);
                }

                @Override
                public void onMapModeChanged(int mode) {
                    aMapNaviView.setNaviMode(mode);
                }

                @Override
                public void onRecalculateNeeded(boolean isReCalculate) {
                    if (isReCalculate) {
                        requestRecalculate(DriveNaviActivity.this);
                    }
                }

                @Override
                public void onHudClicked() {
                    // Shows the popup built in initNaviView; it is not created lazily like the
                    // others.
                    getHudPopupWindow(DriveNaviActivity.this).showPopupWindow();
                }

                @Override
                public void onRescueClicked() {
                    showRescuePopupFrom(DriveNaviActivity.this);
                }

                @Override
                public void onMoreClicked() {
                    showMorePopupFrom(DriveNaviActivity.this);
                }
            });
        }
        settingPopupWindow.showPopupWindow();
    }

    private void recalculateRoute() {
        // A request within 60,000 ms of the last accepted one only shows a toast and leaves the
        // timestamp unchanged. Example: accepted at t=0 s, a tap at t=30 s is refused, and one at
        // t=61 s goes through.
        if (System.currentTimeMillis() - lastRecalculateTime < 1000 * 60) {
            BaseApplication.showToast("当前为最优路线");
            return;
        }
        lastRecalculateTime = System.currentTimeMillis();
        // Stored route preferences are turned into an SDK strategy code. If the conversion throws,
        // strategy stays 0 and the recalculation still runs with it.
        boolean avoidCongestion = RoutePreferences.isAvoidCongestion();
        boolean avoidCost = RoutePreferences.isAvoidCost();
        boolean avoidHighSpeed = RoutePreferences.isAvoidHighSpeed();
        boolean highSpeedFirst = RoutePreferences.isHighSpeedFirst();
        int strategy = 0;
        try {
            strategy = aMapNavi.strategyConvert(avoidCongestion, avoidHighSpeed, avoidCost, highSpeedFirst, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aMapNavi.reCalculateRoute(strategy);
    }

    public static void requestRecalculate(DriveNaviActivity instance) {
        instance.recalculateRoute();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The checkboxes are checked before their listeners are attached, so these initial states
        // do not fire the listeners.
        cbTraffic.setChecked(true);
        cbTraffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles the traffic-coloured route line through the shared options object.
                getViewOptions(DriveNaviActivity.this).setTrafficLine(isChecked);
                aMapNaviView.setViewOptions(getViewOptions(DriveNaviActivity.this));
            }
        });
        cbBroadcast.setChecked(true);
        cbBroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aMapNavi.startSpeak();
                } else {
                    aMapNavi.stopSpeak();
                }
            }
        });
        // Checked shows the whole-route overview; unchecked returns the camera to the locked car
        // view.
        cbOverViewMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aMapNaviView.displayOverview();
                } else {
                    aMapNaviView.recoverLockMode();
                }
            }
        });
    }

    /**
     * Eighteen custom turn icons, handed to nextTurnTipView in this order.
     */
    private int[] turnIconIds = {
            R.drawable.sou2, R.drawable.sou3, R.drawable.sou4, R.drawable.sou5,
            R.drawable.sou6, R.drawable.sou7, R.drawable.sou8, R.drawable.sou9,
            R.drawable.sou10, R.drawable.sou11, R.drawable.sou12, R.drawable.sou13,
            R.drawable.sou14, R.drawable.sou15, R.drawable.sou16, R.drawable.sou17,
            R.drawable.sou18, R.drawable.sou19
    };

    @Override
    public void initNaviView() {
        super.initNaviView();
        // Injection runs here, so fromFloatWindow holds the intent value only after initNaviView.
        ARouter.getInstance().inject(this);
        // Registered here and unregistered in onDestroy. The @Subscribe method receives the GPS
        // status strings.
        EventBus.getDefault().register(this);
        aMapNaviView.onCreate(savedInstanceState);
        aMapNaviView.setAMapNaviViewListener(this);
        nextTurnTipView.setCustomIconTypes(getResources(), turnIconIds);

        // The lazy views let the SDK drive the layout's own next-turn, enlarged-intersection and
        // lane widgets.
        aMapNaviView.setLazyNextTurnTipView(nextTurnTipView);
        aMapNaviView.setLazyZoomInIntersectionView(zoomInIntersectionView);
        aMapNaviView.setLazyDriveWayView(driveWayView);


        // Must run before any theme method, since those use viewOptions. It also applies the first
        // theme.
        initViewOptions();
        // One colour per traffic state of the progress bar: unknown, smooth, slow, jam and heavy
        // jam.
        mTrafficProgressBar.setUnknownTrafficColor(Color.parseColor("#0091FF"));
        mTrafficProgressBar.setSmoothTrafficColor(Color.parseColor("#00BA1F"));
        mTrafficProgressBar.setSlowTrafficColor(Color.parseColor("#FFBA00"));
        mTrafficProgressBar.setJamTrafficColor(Color.parseColor("#F31D20"));
        mTrafficProgressBar.setVeryJamTrafficColor(Color.parseColor("#A8090B"));


        hudPopupWindow = new HudPopupWindow(this);
        hudView = hudPopupWindow.getAMapHudView();
        // Navigation starts first. Speech starts only when the stored broadcast mode is not -1,
        // which matches the stopSpeak branch in initViewOptions.
        aMapNavi.startNavi(1);
        if (RoutePreferences.getBroadcastMode() != -1) {
            aMapNavi.startSpeak();
        }
        // Forces the mode-1 control layout at start instead of waiting for an SDK callback.
        onNaviViewShowMode(1);
    }

    private void initViewOptions() {
        viewOptions = aMapNaviView.getViewOptions();
        viewOptions.setAutoDrawRoute(true);
        viewOptions.setLayoutVisible(false);
        viewOptions.setNaviArrowVisible(true);
        viewOptions.setTilt(30);
        viewOptions.setModeCrossDisplayShow(true);
        viewOptions.setRouteListButtonShow(false);
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setSettingMenuEnabled(false);
        viewOptions.setTrafficBarEnabled(true);
        viewOptions.setLaneInfoShow(true);
        viewOptions.setAfterRouteAutoGray(false);
        viewOptions.setTrafficLine(true);
        viewOptions.setCompassEnabled(false);
        viewOptions.setAutoLockCar(true);
        viewOptions.setTrafficLayerEnabled(false);
        viewOptions.setLeaderLineEnabled(Color.argb(255, 244, 31, 0));
        // These three options come from RoutePreferences; the more popup later changes the same
        // options at runtime.
        viewOptions.setCameraInfoUpdateEnabled(RoutePreferences.isCameraInfoEnabled());
        viewOptions.setTrafficInfoUpdateEnabled(RoutePreferences.isTrafficInfoEnabled());
        viewOptions.setRealCrossDisplayShow(RoutePreferences.isDownloadEnabled());
        // The theme is applied before setViewOptions so the night flag is part of what gets
        // pushed. The apply methods also push the options themselves.
        scheduleThemeUpdate();
        aMapNaviView.setViewOptions(viewOptions);
        // The same -1 convention as the settings popup: off stops speech, any other mode is set on
        // the SDK.
        if (RoutePreferences.getBroadcastMode() == -1) {
            aMapNavi.stopSpeak();
        } else {
            aMapNavi.setBroadcastMode(RoutePreferences.getBroadcastMode());
        }
        aMapNaviView.setNaviMode(RoutePreferences.getMapMode());
    }

    public static AMapNaviViewOptions getViewOptions(DriveNaviActivity instance) {
        return instance.viewOptions;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive_navi;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    // Theme mode 2 is day, 3 is night, anything else follows the time of day
    private void scheduleThemeUpdate() {
        // A fixed day (2) or night (3) theme stops any running timer. The disposed subscription
        // stays in the field, and the else branch treats it like null.
        if (RoutePreferences.getThemeMode() == 2) {
            applyDayTheme();
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        } else if (RoutePreferences.getThemeMode() == 3) {
            applyNightTheme();
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
        } else {
            applyDayNightTheme();
            // A new timer is made only when none is alive, so repeated calls do not stack
            // subscriptions.
            if (this.disposable == null || (this.disposable != null && this.disposable.isDisposed())) {
                // Ticks every five minutes on an io thread, is handled on the main thread, and
                // ends with the activity through bindToLifecycle.
                this.disposable = Observable.interval(5L, TimeUnit.MINUTES).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick re-applies the time-of-day theme only when the stored mode is
                        // exactly 1. Other values outside 2 and 3 apply it once at scheduling, and
                        // their ticks do nothing.
                        if (RoutePreferences.getThemeMode() == 1) {
                            refreshDayNightTheme(DriveNaviActivity.this);
                        }

                    }
                });

            }
        }
    }

    public static void scheduleThemeUpdateFrom(DriveNaviActivity instance) {
        instance.scheduleThemeUpdate();
    }

    private void applyDayTheme() {
        // Switches the map to day rendering, then restyles the popups already created and the
        // overlay controls with light colours and day drawables.
        viewOptions.setNaviNight(false);
        aMapNaviView.setViewOptions(viewOptions);
        if (settingPopupWindow != null) {
            settingPopupWindow.applyDayTheme();
        }
        if (rescuePopupWindow != null) {
            rescuePopupWindow.applyDayTheme();
        }
        if (morePopupWindow != null) {
            morePopupWindow.applyLightTheme();
        }
        llBackOrSetting.setBackgroundResource(R.color.colorWhite);
        tvBack.setTextColor(ContextCompat.getColor(this, R.color.blackText));
        tvDistanceAndTime.setTextColor(ContextCompat.getColor(this, R.color.blackText));
        tvContinueNavi.setTextColor(ContextCompat.getColor(this, R.color.blackText));
        tvSetting.setTextColor(ContextCompat.getColor(this, R.color.blackText));

        llBack.setBackgroundResource(R.color.colorWhite);
        tvCancel.setTextColor(ContextCompat.getColor(this, R.color.blackText));

        tvRoadName.setBackgroundResource(R.color.colorWhite);
        tvRoadName.setTextColor(ContextCompat.getColor(this, R.color.blackText));
        cbTraffic.setBackgroundResource(R.drawable.cb_traffic_day);
        cbBroadcast.setBackgroundResource(R.drawable.cb_broadcast_day);
        cbOverViewMode.setBackgroundResource(R.drawable.cb_overview_day);
        llZoomView.setBackgroundResource(R.color.colorWhite);
        ivZoomIn.setImageResource(R.drawable.icon_navi_magnify);
        ivZoomOut.setImageResource(R.drawable.icon_navi_shrink);
    }

    private void applyNightTheme() {
        // Mirror of applyDayTheme: night map rendering, night popup styles, dark backgrounds with
        // white text, and the dimmed zoom icons.
        viewOptions.setNaviNight(true);
        aMapNaviView.setViewOptions(viewOptions);
        if (settingPopupWindow != null) {
            settingPopupWindow.applyNightTheme();
        }
        if (rescuePopupWindow != null) {
            rescuePopupWindow.applyNightTheme();
        }
        if (morePopupWindow != null) {
            morePopupWindow.applyNightTheme();
        }
        llBackOrSetting.setBackgroundResource(R.color.color272d35);
        tvBack.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tvDistanceAndTime.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tvContinueNavi.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tvSetting.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        llBack.setBackgroundResource(R.color.color272d35);
        tvCancel.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        tvRoadName.setBackgroundResource(R.color.color272d35);
        tvRoadName.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        cbTraffic.setBackgroundResource(R.drawable.cb_traffic_night);
        cbBroadcast.setBackgroundResource(R.drawable.cb_broadcast_night);
        cbOverViewMode.setBackgroundResource(R.drawable.cb_overview_night);
        llZoomView.setBackgroundResource(R.color.color20252B);
        ivZoomIn.setImageResource(R.drawable.icon_navi_magnifybleak);
        ivZoomOut.setImageResource(R.drawable.icon_navi_shrinkbleak);
    }

    private void applyDayNightTheme() {
        // Chooses night or day from TimeUtils.isNight at the moment of the call. Nothing changes
        // again until it is called again.
        if (TimeUtils.isNight()) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
    }

    public static void refreshDayNightTheme(DriveNaviActivity activity) {
        activity.applyDayNightTheme();
    }

    // GPS signal events update the GPS icon
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String eventMsg) {
        // Strings not listed here leave the icon unchanged. Two of the three codes map to the weak
        // icon.
        if ("10014".equals(eventMsg)) {
            ivGps.setImageResource(R.drawable.icon_gps_weak);
        } else if ("10015".equals(eventMsg)) {
            ivGps.setImageResource(R.drawable.icon_gps_strong);
        } else if ("10016".equals(eventMsg)) {
            ivGps.setImageResource(R.drawable.icon_gps_weak);
        }
    }





    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity leaves EventBus, and the base class tears
        // down last.
        aMapNaviView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It toggles the confirm-exit panel, and exit
        // happens only through tv_confirm_back.
        if (llBack.getVisibility() == View.GONE) {
            llBack.setVisibility(View.VISIBLE);
        } else {
            llBack.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        // The remaining distance of the current step drives the large distance text. Above 1000
        // the unit label switches to kilometres, so exactly 1000 still shows metres.
        int remainDistance = naviInfo.getCurStepRetainDistance();
        tvDistance.setText(GeoUtils.formatDistanceNoUnit(remainDistance));
        if (remainDistance > 1000) {
            tvUnit.setText("公里");
        } else {
            tvUnit.setText("米");
        }
        tvNextRoadName.setText(naviInfo.getNextRoadName());
        tvSpeed.setText(naviInfo.getCurrentSpeed() + "");
        tvRoadName.setText(naviInfo.getCurrentRoadName());
        // Remaining route distance and remaining time are formatted together into one text line.
        tvDistanceAndTime.setText("剩余" + GeoUtils.formatDistanceZh(naviInfo.getPathRetainDistance()) +
                " " + TimeUtils.formatSecondsZh(naviInfo.getPathRetainTime()));


        // The traffic bar gets the total path length, the remaining distance and the route's
        // traffic segments, and uses them to place progress along the coloured bar.
        int pathAllLength = this.aMapNavi.getNaviPath().getAllLength();
        List<AMapTrafficStatus> aMapTrafficStatuses = this.aMapNavi.getTrafficStatuses(0, 0);
        this.mTrafficProgressBar.update(pathAllLength,naviInfo.getPathRetainDistance(), aMapTrafficStatuses);

    }

    @Override
    public void onNaviViewShowMode(int showMode) {
        super.onNaviViewShowMode(showMode);
        // Mode 2 hides the map controls and the traffic bar. tvContinueNavi and tvDistanceAndTime
        // keep whatever visibility the previous mode set.
        if (showMode == 2) {
            cbTraffic.setVisibility(View.GONE);
            cbBroadcast.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.GONE);
            llZoomView.setVisibility(View.GONE);
            cbOverViewMode.setVisibility(View.VISIBLE);
            mTrafficProgressBar.setVisibility(View.GONE);
        } else if (showMode == 1) {
            cbTraffic.setVisibility(View.GONE);
            cbBroadcast.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.GONE);
            llZoomView.setVisibility(View.GONE);
            cbOverViewMode.setVisibility(View.VISIBLE);
            cbOverViewMode.setChecked(false);
            tvContinueNavi.setVisibility(View.GONE);
            tvDistanceAndTime.setVisibility(View.VISIBLE);
            mTrafficProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Any other mode shows the traffic, broadcast, refresh and zoom controls, and offers
            // continue-navigation in place of the distance line.
            cbTraffic.setVisibility(View.VISIBLE);
            cbBroadcast.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.VISIBLE);
            llZoomView.setVisibility(View.VISIBLE);
            cbOverViewMode.setVisibility(View.GONE);
            tvDistanceAndTime.setVisibility(View.GONE);
            tvContinueNavi.setVisibility(View.VISIBLE);
            mTrafficProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // hudView is assigned in initNaviView, so these calls depend on that method having run.
        hudView.onPause();
        aMapNaviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the floating switch button whenever this screen comes back to the front.
        NaviSwitchButton.dismiss();
        hudView.onResume();
        aMapNaviView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapNaviView.onSaveInstanceState(outState);
    }

    @OnClick({2941, 2951, 2952, 3246, 3266, 3257, 3310, 3256, 3250, 2948})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_floatWindow) {
            // Posts the event and closes with RESULT_OK only when the floating button could be
            // shown. Otherwise the activity stays open.
            boolean showFloatButton = NaviSwitchButton.showFloatButton(this, 122);
            if (showFloatButton) {
                EventBus.getDefault().post("10022");
                setResult(RESULT_OK);
                finish();
            }
        } else if (view.getId() == R.id.iv_zoomIn) {
            aMapNaviView.zoomIn();
        } else if (view.getId() == R.id.iv_zoomOut) {
            aMapNaviView.zoomOut();
        } else if (view.getId() == R.id.tv_back) {
            llBack.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_distance_and_time) {

        } else if (view.getId() == R.id.tv_continue_navi) {
            aMapNaviView.recoverLockMode();
        } else if (view.getId() == R.id.tv_setting) {
            showSettingPopup();
        } else if (view.getId() == R.id.tv_confirm_back) {
            EventBus.getDefault().post("10023");
            aMapNavi.stopNavi();
            // Navigation is stopped in every case, but the shared AMapNavi is destroyed only when
            // the screen was entered from the float window.
            if (fromFloatWindow) {
                AMapNavi.destroy();
            }
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            llBack.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_refresh) {
            // Toggles the overview checkbox, which runs its listener, then requests a
            // recalculation under the one-minute throttle.
            cbOverViewMode.performClick();
            recalculateRoute();
        }
    }


}
