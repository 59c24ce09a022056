/*
 * Provides a base screen for map pages. onCreate applies the status bar style, sets the layout
 * from getLayoutId, keeps the screen on, binds views with ButterKnife, builds the presenter from
 * createPresenter and then calls initView and initData, in that order, so subclasses can use bound
 * views and the presenter in those hooks. The loading and information dialogs are held in fields
 * that the show and dismiss helpers share, and onDestroy tears them down together with the
 * presenter. Map callbacks either close the loading dialog or pass the event on to MapHooks with
 * this activity as the source.
 */
package com.zendavan.basemap;

import android.content.DialogInterface;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.commonlib.views.LoadingDialog;
import com.zendavan.map.utils.GeoPoint;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.map.MapCallback;
import app.map.MapHooks;
import app.helper.StringUtils;
import com.app.maplib.views.overlay.Marker;

/**
 * T is the presenter type; each subclass fixes it and supplies an instance through
 * createPresenter.
 */
public abstract class BaseMapActivity<T extends BaseMapPresenter> extends RxAppCompatActivity implements MapCallback {
    /**
     * Holds the bundle given to onCreate, which is null on a first launch and non-null when the
     * activity is recreated from saved state.
     */
    public Bundle savedState;
    public Unbinder unbinder;
    /**
     * Set in onCreate and set back to null in onDestroy after the presenter's own onDestroy runs,
     * so code that runs after teardown must check it for null.
     */
    public T presenter;

    private InformationDialog informationDialog;
    /**
     * Reused across showLoadingDialog calls and only rebuilt after dismissLoadingDialog has set it
     * to null.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImmersionBar();
        savedState = savedInstanceState;
        setContentView(getLayoutId());

        // 设置界面常亮,不进行休眠.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Binding must follow setContentView, because ButterKnife looks up the views of the layout
        // that was just set, and initView relies on these bindings.
        unbinder = ButterKnife.bind(this);
        // The presenter is created after binding and before initView and initData, so both hooks
        // can use it.
        presenter = createPresenter();

        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        // The loading dialog is closed only if it is showing, and the assignments below then drop
        // both dialog references whatever their state.
        dismissLoadingDialog();
        if (informationDialog != null && informationDialog.isShowing()) {
            informationDialog.dismiss();
        }
        loadingDialog = null;
        informationDialog = null;
    }

    public void dismissLoadingDialog() {
        // The field is reset only when the dialog was showing, so a hidden dialog stays cached and
        // the next showLoadingDialog call reuses it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 沉浸式状态栏
     */
    public void setupImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(com.zendavan.commonlib.R.color.colorWhite)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 带“知道了”按钮的提示框
     */
    public void showInformationDialog(String content) {
        // Each call builds a new dialog and overwrites the field, so onDestroy can only dismiss
        // the most recent one.
        informationDialog = new InformationDialog(this);
        informationDialog.setMessage(content);
        informationDialog.setPositiveButton("知道了", null);
        informationDialog.show();
    }

    // 1秒后自动关闭的提示框
    public void showAutoDismissInformationDialog(String content) {
        informationDialog = new InformationDialog(this);
        informationDialog.setMessage(content);
        informationDialog.showAutoDismiss(1000L);
    }

    // 短时Toast提示
    public void showToast(String message) {
        Toast.makeText(BaseMapActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 简单的Loading View，自行处理超时问题
     */
    public void showLoadingDialog() {
        // The empty message falls through to the default loading text in the three-argument
        // overload.
        showLoadingDialog("", false, null);
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message, false, null);
    }

    /**
     * 简单的Loading View，自行处理超时问题
     */
    public void showLoadingDialog(String message,
                                  boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // Any message that StringUtils.isEmpty reports as empty gets the default text, so a reused
        // dialog never keeps the message from an earlier call.
        if (!StringUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("加载中，请稍后...");
        }
        // Cancelability is set again on every call, so a cancelable call does not carry over to
        // the next one. A listener is attached only when cancelable is true and the listener is
        // not null.
        loadingDialog.setCancelable(cancelable);
        if (cancelable && cancelListener != null) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        // When the cached dialog is already visible it is not shown a second time, but its message
        // and settings still update in place.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The map reporting that it is shown is taken as the end of loading.
     */
    @Override
    public void onShow() {
        // 移除loading 框框
        dismissLoadingDialog();
    }

    @Override
    public void onHide() {
        // This callback and each map callback below forward their argument to MapHooks with this
        // activity as the first argument, and none of them changes state in this class.
        MapHooks.onHide(this);
    }

    /**
     * 地图移动，中点实时监听
     */
    @Override
    public void onCenterChanged(GeoPoint geoPoint) {
        MapHooks.onCenter(this, geoPoint);
    }

    /**
     * 距离变化回调
     */
    @Override
    public void onDistanceChanged(double distance) {
        MapHooks.onDistance(this, distance);
    }


    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        MapHooks.onLocation(this, location);
    }

    // 传感器监控
    @Override
    public void onSensorChanged(SensorEvent event) {
        MapHooks.onSensor(this, event);
    }

    // 选中Marker回调
    @Override
    public void onMarkerSelected(Marker marker) {
        MapHooks.onMarkerSelected(this, marker);
    }

    /**
     * 显示一个消息
     **/
    @Override
    public void showMessage(String message) {
        // Messages go through the loading dialog, so they replace its text and stay until
        // dismissLoadingDialog or onShow closes it.
        showLoadingDialog(message);
    }
}
