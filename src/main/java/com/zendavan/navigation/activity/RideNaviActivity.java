/*
 * Runs a riding navigation screen on the AMap SDK. initData reads optional start and end points
 * from the intent and configures the navigation view, then it either plans a ride route or starts
 * navigation at once. SDK callbacks start guidance once a route is found and refresh the turn
 * distance, the next road name and the remaining distance and time; EventBus string events swap
 * the GPS icon. The activity forwards its lifecycle calls to the map view. The screen is left
 * either through a confirmation dialog that stops and destroys the navigator, or through a
 * floating button.
 */
package com.zendavan.navigation.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.navigation.R;

import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.navigation.window.NaviSwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/navigation/RideNaviActivity")
public class RideNaviActivity extends BaseNaviActivity {

    @BindView(2720)
    public AMapNaviView aMapNaviView;

    @BindView(3059)
    public NextTurnTipView nextTurnTipView;

    @BindView(3265)
    public TextView tvDistance;

    @BindView(3317)
    public TextView tvUnit;

    @BindView(2824)
    public CheckBox cbLockTilt;

    @BindView(2819)
    public CheckBox cbBroadcast;

    @BindView(3288)
    public TextView tvNextRoadName;

    @BindView(2942)
    public ImageView ivGps;

    @BindView(3266)
    public TextView tvDistanceAndTime;

    @BindView(2941)
    public ImageView ivFloatWindow;

    @BindView(2937)
    public ImageView ivBack;

    @BindView(3304)
    public TextView tvRecoverLockMode;

    private AMapNaviViewOptions viewOptions;
    /**
     * Created on the first exit request and reused afterwards, so repeated back presses show the
     * same dialog.
     */
    private InformationDialog infoDialog;
    /**
     * Both points come from the intent and may be null; which of them is present decides how
     * initData starts navigation.
     */
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    private int[] turnIcons = {R.drawable.sou2, R.drawable.sou3, R.drawable.sou4,
            R.drawable.sou5, R.drawable.sou6, R.drawable.sou7, R.drawable.sou8, R.drawable.sou9,
            R.drawable.sou10, R.drawable.sou11, R.drawable.sou12, R.drawable.sou13,
            R.drawable.sou14, R.drawable.sou15, R.drawable.sou16, R.drawable.sou17,
            R.drawable.sou18, R.drawable.sou19};

    /**
     * The dialog is built only once. Its confirm button stops navigation, destroys the AMapNavi
     * instance and then finishes, so guidance is halted before the screen closes.
     */
    private void showExitDialog() {
        if (infoDialog == null) {
            infoDialog = new InformationDialog(this);
            infoDialog.setMessage("确认退出导航？");
            infoDialog.setPositiveButton("确定", new InformationDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    dialog.dismiss();
                    aMapNavi.stopNavi();
                    AMapNavi.destroy();
                    finish();
                }
            });
            infoDialog.setNegativeButton("取消", null);
        }
        infoDialog.show();
    }

    private void configureNaviView() {
        // Reads the current options and turns off the SDK's own bottom layout, settings menu,
        // traffic bar, lane info, compass and crossing zoom, then writes the options back to the
        // view.
        viewOptions = aMapNaviView.getViewOptions();
        //设置是否绘制路径
        viewOptions.setAutoDrawRoute(true);
        //设置底部是否展示布局
        viewOptions.setLayoutVisible(false);
        //设置导航罗盘(车标)是否显示
        viewOptions.setNaviArrowVisible(true);
        //设置导航界面的角度
        viewOptions.setTilt(0);
        //设置路口放大图是否显示
        viewOptions.setModeCrossDisplayShow(false);
        //设置路线条目是否显示
        viewOptions.setRouteListButtonShow(false);
        //设置屏幕是否保持常亮
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setSettingMenuEnabled(false);

        viewOptions.setTrafficBarEnabled(false);
        viewOptions.setLaneInfoShow(false);
        //设置实时交通状况线要素
        viewOptions.setTrafficLine(false);
        //设置指南针开关
        viewOptions.setCompassEnabled(false);
        //设置自动锁车生效
        viewOptions.setAutoLockCar(false);
        //设置地图的实时交通开关
        viewOptions.setTrafficLayerEnabled(false);
        viewOptions.setLeaderLineEnabled(Color.argb(255, 244, 31, 0));
        aMapNaviView.setViewOptions(viewOptions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ride_navi;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Checking the tilt-lock box switches the view to navigation mode 1, and unchecking it
        // returns to mode 0, the mode initData also starts in.
        cbLockTilt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aMapNaviView.setNaviMode(1);
                } else {
                    aMapNaviView.setNaviMode(0);
                }
            }
        });
        // The box is checked before its listener is attached, so this initial state does not call
        // startSpeak; speech is started by initData or onCalculateRouteSuccess instead.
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
    }

    /**
     * Delivered on the main thread, so the icon can be set directly. Event 10015 shows the strong
     * GPS icon, 10014 and 10016 show the weak one, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String event) {
        if ("10014".equals(event)) {
            ivGps.setImageResource(R.drawable.icon_gps_weak);
        } else if ("10015".equals(event)) {
            ivGps.setImageResource(R.drawable.icon_gps_strong);
        } else if ("10016".equals(event)) {
            ivGps.setImageResource(R.drawable.icon_gps_weak);
        }
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        startPoint = getIntent().getParcelableExtra("startPoint");
        endPoint = getIntent().getParcelableExtra("endPoint");
        // The map view receives onCreate first, matching the onResume, onPause,
        // onSaveInstanceState and onDestroy calls forwarded later in this class.
        aMapNaviView.onCreate(savedInstanceState);
        aMapNaviView.setAMapNaviViewListener(this);
        //设置转弯箭头专用控件
        nextTurnTipView.setCustomIconTypes(getResources(), turnIcons);
        aMapNaviView.setLazyNextTurnTipView(nextTurnTipView);
        configureNaviView();
        // With an end point the ride route is planned first, from startPoint when one is given,
        // and navigation then starts in onCalculateRouteSuccess; with no end point, navigation and
        // speech start here without planning a route.
        if (endPoint != null) {
            if (startPoint == null) {
                aMapNavi.calculateRideRoute(endPoint);
            } else {
                aMapNavi.calculateRideRoute(startPoint, endPoint);
            }
        } else {
            aMapNavi.startNavi(1);
            aMapNavi.startSpeak();
        }
        aMapNaviView.setNaviMode(0);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        aMapNavi.startNavi(1);
        aMapNavi.startSpeak();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed and the event subscription dropped before super.onDestroy, so
        // no GPS event is delivered while the activity is being torn down.
        aMapNaviView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);

        //尺寸单位为米
        int distance = naviInfo.getCurStepRetainDistance();
        tvDistance.setText(GeoUtils.formatDistanceNoUnit(distance));
        if (distance > 1000) {
            tvUnit.setText("公里");
        } else {
            tvUnit.setText("米");
        }

        tvNextRoadName.setText(naviInfo.getNextRoadName());

        tvDistanceAndTime.setText("剩余" + GeoUtils.formatDistanceZh(naviInfo.getPathRetainDistance()) + " "
                + TimeUtils.formatSecondsZh(naviInfo.getPathRetainTime()));
    }

    @Override
    public void onPause() {
        super.onPause();
        aMapNaviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NaviSwitchButton.dismiss();
        aMapNaviView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        aMapNaviView.onSaveInstanceState(bundle);
    }

    /**
     * Handles the three bound buttons. The float button closes the screen with RESULT_OK only when
     * showFloatButton reports success; otherwise the screen stays open.
     */
    @OnClick({2941, 2937, 3304})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_floatWindow) {
            if (NaviSwitchButton.showFloatButton(this, 123)) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (view.getId() == R.id.iv_back) {
            showExitDialog();
        } else if (view.getId() == R.id.tv_recoverLockMode) {
            // The button's own text holds the toggle state. While it shows the overview label, a
            // click displays the whole route and relabels the button to return to the current
            // position; otherwise the view is locked back onto the vehicle and the overview label
            // returns.
            if ("查看全览".equals(tvRecoverLockMode.getText().toString())) {
                aMapNaviView.displayOverview();
                tvRecoverLockMode.setText("回到当前位置");
            } else {
                aMapNaviView.recoverLockMode();
                tvRecoverLockMode.setText("查看全览");
            }
        }
    }
}
