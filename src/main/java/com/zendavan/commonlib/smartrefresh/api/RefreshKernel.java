/*
 * Lets content-view helpers reach the RefreshLayout through one getter.
 */
package com.zendavan.commonlib.smartrefresh.api;

/**
 * 刷新布局的内核，交给内容视图的辅助类使用
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
