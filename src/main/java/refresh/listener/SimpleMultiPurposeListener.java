/*
 * Implements every OnMultiPurposeListener callback, including the inherited refresh, load-more and
 * state-change ones, with an empty body. A subclass therefore overrides only the events it needs,
 * and all other events are ignored.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.zendavan.commonlib.smartrefresh.constant.RefreshState;

import com.zendavan.commonlib.smartrefresh.api.RefreshFooter;
import com.zendavan.commonlib.smartrefresh.api.RefreshHeader;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新多功能监听器
 *
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    /**
     * Empty: header motion is dropped unless a subclass overrides this.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }
    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }
    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight) {

    }
    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }
    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }
    /**
     * Empty by default; a subclass that needs to react to refresh or load-more overrides these
     * two.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
    @Override
    public void onHeaderReleased(RefreshHeader header, int footerHeight, int maxDragHeight) {

    }
    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }
    /**
     * Empty; a subclass that overrides it receives both the old and the new RefreshState.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
    /**
     * Empty, like the other finish callbacks; the success flag is ignored here.
     */
    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }
}
