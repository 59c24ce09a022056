/*
 * Names eight stages of pull-to-refresh and load-more, from idle to finished.
 */
package com.zendavan.commonlib.smartrefresh.constant;

/**
 * 刷新状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish
}
