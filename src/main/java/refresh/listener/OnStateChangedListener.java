package refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.zendavan.commonlib.smartrefresh.constant.RefreshState;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;

/**
 * 状态监听器
 *
 */
public interface OnStateChangedListener {

    /**
     * 状态变更
     *
     * @param refreshLayout RefreshLayout
     * @param oldState      原来状态
     * @param newState      新状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
