package refresh.listener;

import androidx.annotation.NonNull;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;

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
