package com.zendavan.commonlib.smartrefresh.api;

import refresh.listener.OnLoadMoreListener;
import refresh.listener.OnRefreshListener;
import refresh.listener.OnRefreshLoadMoreListener;

/**
 * 刷新布局（SmartRefreshLayout 的接口，只含 app 调用的方法）
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Also enables load-more, unless setEnableLoadMore was called before.
     */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableNestedScroll(boolean enabled);

    /**
     * While true, reaching the end of the list calls no load-more listener.
     */
    void setNoMoreData(boolean noMoreData);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    /**
     * Ends loading after delayed ms and sets the no-more-data state to noMoreData.
     */
    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void finishLoadMoreWithNoMoreData();
}
