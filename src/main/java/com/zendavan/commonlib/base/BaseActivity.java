/*
 * Gives each screen a fixed startup sequence and shared dialog handling. onCreate styles the
 * status bar, sets the layout from getLayoutId, keeps the screen on, binds views with ButterKnife,
 * creates the presenter and then calls initView and initData, in that order. Subclasses supply the
 * layout and the presenter. The BaseView methods hideLoading and showLoadingDialog(String) route
 * to a single reusable loading dialog. onDestroy unbinds the views, releases the presenter and
 * dismisses any dialog that is still showing.
 */
package com.zendavan.commonlib.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.mvp.BaseView;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.commonlib.views.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.helper.StringUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    public Unbinder unbinder;
    public T presenter;

    public Bundle savedState;

    private LoadingDialog loadingDialog;

    private InformationDialog informationDialog;

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();

        savedState = savedInstanceState;
        setContentView(getLayoutId());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout. createPresenter and the init hooks run after it, so bound fields are already set
        // when they run.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initView();
        initData();

    }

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
        // Showing dialogs are dismissed before their references are dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (informationDialog != null && informationDialog.isShowing()) {
            informationDialog.dismiss();
        }
        loadingDialog = null;
        informationDialog=null;
    }

    public abstract T createPresenter();

    public void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing. A dialog that was created but
        // is hidden is kept and reused by the next showLoadingDialog call.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public abstract int getLayoutId();

    public void initData() {

    }

    public void initStatusBar() {
       ImmersionBar.with(BaseActivity.this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }


    public void initView() {
    }



    public void showAutoDismissDialog(String message){
        // Each call builds a new dialog and overwrites the field, so onDestroy can dismiss only
        // the most recent one.
        informationDialog=new InformationDialog(this);
        informationDialog.setMessage(message);
        informationDialog.showAutoDismiss(1000);

    }

    public void showInformationDialog(String message) {
        informationDialog=new InformationDialog(this);
        informationDialog.setMessage(message);
        informationDialog.setPositiveButton("确定", null);
        informationDialog.show();
    }


    public void showLoading() {
        // The empty message falls through to the default text in showLoadingDialog.
        showLoadingDialog("", false, null);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    public void showLoading(String message) {
        showLoadingDialog(message, false, null);
    }

    public void showLoadingDialog(String message, boolean isCancelable, DialogInterface.OnCancelListener cancelListener) {
        // The dialog is created lazily and then reused. Repeated calls update the message on the
        // same instance, and show runs only when the dialog is not already visible, so dialogs
        // never stack.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!StringUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("加载中，请稍后...");
        }
        // isCancelable controls both back-button cancelling and outside-touch cancelling. A
        // listener is attached only when cancelling is allowed and a listener is given, and a
        // listener set by an earlier call stays on the reused dialog.
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCancelable);
        if (isCancelable && cancelListener != null) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


}
