package refresh.listener;

import androidx.annotation.NonNull;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 *
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新
     * @param refreshLayout RefreshLayout
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

}
