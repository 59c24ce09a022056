package com.zendavan.commonlib.mvp;

import com.zendavan.commonlib.application.BaseApplication;

/**
 * Presenter base: holds the view until onDestroy, which the screen calls when it is destroyed.
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Short toast with the application context.
     */
    public void showMessage(String message) {
        BaseApplication.showToast(message);
    }

    public void onDestroy() {
        view = null;
    }
}
