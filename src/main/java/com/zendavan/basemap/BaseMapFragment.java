/*
 * Provides a base fragment for map pages. onCreateView inflates the layout from getLayoutId, binds
 * views to that inflated view, replaces any earlier presenter with a fresh one from
 * createPresenter, and then runs initView and initData. View bindings follow the view's lifetime
 * and are released in onDestroyView, while the presenter and dialogs are released in onDestroy.
 * The dialogs use the host activity as their context and share cached fields between the show and
 * dismiss helpers, and map callbacks either close the loading dialog or pass the event on to
 * MapHooks with this fragment as the source.
 */
package com.zendavan.basemap;

import android.content.DialogInterface;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.commonlib.views.LoadingDialog;
import com.zendavan.map.utils.GeoPoint;
import com.trello.rxlifecycle2.components.support.RxFragment;

import app.map.MapCallback;
import app.map.MapHooks;
import app.helper.StringUtils;
import com.app.maplib.views.overlay.Marker;

/**
 * T is the presenter type; each subclass fixes it and supplies an instance through
 * createPresenter.
 */
public abstract class BaseMapFragment<T extends BaseMapPresenter> extends RxFragment implements MapCallback {
    /**
     * Holds the bundle given to the most recent onCreateView; it is null when there is no saved
     * state.
     */
    public Bundle savedState;
    public Unbinder unbinder;
    public T presenter;

    /**
     * Reused across showLoadingDialog calls and only rebuilt after dismissLoadingDialog has set it
     * to null.
     */
    private LoadingDialog loadingDialog;
    private InformationDialog informationDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding targets the inflated view rather than an activity, because the fragment's own
        // view is not set until this method returns.
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run more than once on the same fragment instance, for example when it
        // returns from the back stack, so the previous presenter is destroyed before it is
        // replaced.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = createPresenter();
        initView();
        initData();
        return view;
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
        // The presenter is set to null after its own onDestroy, so code that runs later must check
        // for null.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        // The loading dialog is closed only if it is showing, and both references are then dropped
        // whatever their state.
        dismissLoadingDialog();
        if (informationDialog != null && informationDialog.isShowing()) {
            informationDialog.dismiss();
        }
        loadingDialog = null;
        informationDialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so bindings are released here
        // rather than in onDestroy, and onCreateView rebinds them to the next view.
        if (unbinder != null) {
            unbinder.unbind();
        }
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
     * 带“知道了”按钮的提示框
     */
    public void showInformationDialog(String content) {
        // The host activity supplies the context, and each call overwrites the field, so only the
        // latest dialog is dismissed in onDestroy.
        informationDialog = new InformationDialog(getActivity());
        informationDialog.setMessage(content);
        informationDialog.setPositiveButton("知道了", null);
        informationDialog.show();
    }

    // 1秒后自动关闭的提示框
    public void showAutoDismissInformationDialog(String content) {
        informationDialog = new InformationDialog(getActivity());
        informationDialog.setMessage(content);
        informationDialog.showAutoDismiss(1000L);
    }

    // 短时Toast提示
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 简单的Loading View，自行处理超时问题
     */
    public void showLoadingDialog() {
        showLoadingDialog("", false, null);
    }

    /**
     * 简单的Loading View，自行处理超时问题
     */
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
            loadingDialog = new LoadingDialog(getActivity());
        }

        // Any message that StringUtils.isEmpty reports as empty gets the default text, so a reused
        // dialog never shows stale text.
        if (!StringUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("加载中，请稍后...");
        }
        // Cancelability is reset on every call. A listener is attached only when cancelable is
        // true and the listener is not null.
        loadingDialog.setCancelable(cancelable);
        if (cancelable && cancelListener != null) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        // When the cached dialog is already visible it is not shown again, but its message still
        // updates in place.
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
        // fragment as the first argument, and none of them changes state in this class.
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
