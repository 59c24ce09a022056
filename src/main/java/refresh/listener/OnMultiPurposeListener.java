/*
 * Combines the refresh, load-more and state-change callbacks with header and footer motion,
 * release, animation-start and finish callbacks, so a single object can follow the whole pull
 * cycle.
 */
package refresh.listener;

import com.zendavan.commonlib.smartrefresh.api.RefreshFooter;
import com.zendavan.commonlib.smartrefresh.api.RefreshHeader;

/**
 * 下拉刷新多功能监听器
 *
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {

    /**
     * Implementers must supply all eight methods here plus the inherited ones;
     * SimpleMultiPurposeListener provides empty defaults.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);
    void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight);
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
    void onHeaderReleased(RefreshHeader header, int footerHeight, int maxDragHeight);
    void onFooterFinish(RefreshFooter footer, boolean success);
    void onHeaderFinish(RefreshHeader header, boolean success);
}
