package refresh.listener;

import androidx.annotation.NonNull;

import app.core.common.refresh.layout.RefreshLayout;

/**
 * 上拉加载更多监听
 *
 */
public interface OnLoadMoreListener {

    /**
     * 上拉加载更多
     * @param refreshLayout RefreshLayout
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
