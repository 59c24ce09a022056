package com.zendavan.navigation.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviInfo;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;

/**
 * Base of the route and navigation screens: holds the app's AMapNavi instance and hears its
 * events while the screen lives. The screen's views are set up in initViews, initListeners and
 * initNaviView (in that order), then initData runs.
 */
public abstract class BaseNaviActivity extends BaseActivity<BasePresenter> implements AMapNaviListener, AMapNaviViewListener {

    public AMapNavi aMapNavi;
    public Bundle savedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        restartNavi();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initViews();
        initListeners();
        initNaviView();
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initNaviView() {
    }

    /**
     * Takes the current AMapNavi instance (a new one after AMapNavi.destroy()) and listens to it.
     */
    public void restartNavi() {
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        aMapNavi.removeAMapNaviListener(this);
        super.onDestroy();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviViewShowMode(int showMode) {
    }
}
