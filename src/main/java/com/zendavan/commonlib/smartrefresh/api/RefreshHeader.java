/*
 * Supplies the single View that stands for a pull-to-refresh header.
 */
package com.zendavan.commonlib.smartrefresh.api;

import android.view.View;

/**
 * 刷新头部
 */
public interface RefreshHeader {

    View getView();
}
