/*
 * Gives fragments the same presenter and dialog pattern as the activity base, tied to the
 * fragment's view lifecycle. onCreateView inflates getLayoutId, binds views, replaces any earlier
 * presenter with a new one, and runs initView then initData. onDestroyView only unbinds views.
 * Dialogs and toasts are built on getActivity(), which is null while the fragment is detached, so
 * they should be shown only while it is attached.
 */
package com.zendavan.commonlib.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.mvp.BaseView;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.commonlib.views.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import app.helper.StringUtils;

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView {
    public T presenter;
    public Unbinder unbinder;
    public Bundle savedState;

    private LoadingDialog loadingDialog;

    private InformationDialog informationDialog;

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String message) {
        showLoading(message);
    }

    public void showInformationDialog(String message) {
        informationDialog=new InformationDialog(getActivity());
        informationDialog.setMessage(message);
        informationDialog.setPositiveButton("知道了", null);
        informationDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        savedState = savedInstanceState;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        unbinder = ButterKnife.bind(this, view);
        // When the view is recreated, for example when the fragment returns from the back stack,
        // the old presenter is still held. It is destroyed here before createPresenter replaces
        // it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = createPresenter();
        initView();
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public void initData() {
    }

    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here or when the view is recreated, not when the view is destroyed.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // dismissLoadingDialog clears the reference only when the dialog is showing, so the field
        // is cleared again afterwards in every case.
        dismissLoadingDialog();
        loadingDialog = null;
        if (informationDialog != null && informationDialog.isShowing()) {
            informationDialog.dismiss();
        }
        informationDialog=null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    public void showAutoDismissDialog(String message){
        // Each call replaces the field, as showInformationDialog does, so onDestroy can dismiss
        // only the latest dialog.
        informationDialog=new InformationDialog(getActivity());
        informationDialog.setMessage(message);
        informationDialog.showAutoDismiss(1000);
    }


    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    public void showLoading() {
        // The empty message makes showLoadingDialog use its default text.
        showLoadingDialog("", false, null);
    }


    public void showLoading(String message) {
        showLoadingDialog(message, false, null);
    }

    public void showLoadingDialog(String message, boolean isCancelable, DialogInterface.OnCancelListener cancelListener) {
        // The dialog is created lazily and then reused. show runs only when the dialog is not
        // already visible, so repeated calls update one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!StringUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage("加载中，请稍后...");
        }
        // Only back-button cancelling is set here, and outside-touch behaviour keeps the dialog's
        // own setting. A listener is attached only when cancelling is allowed and the listener is
        // non-null.
        loadingDialog.setCancelable(isCancelable);
        if (isCancelable && cancelListener != null) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
