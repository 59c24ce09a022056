package com.zendavan.commonlib.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * What presenters call on every screen. BaseActivity and BaseFragment implement it;
 * bindToLifecycle comes from their RxLifecycle base classes.
 */
public interface BaseView {

    <T> LifecycleTransformer<T> bindToLifecycle();

    void showLoading(String message);

    void hideLoading();

    void showLoadingDialog(String message);

    void dismissLoadingDialog();
}
