package refresh.listener;

/**
 * 下拉刷新和上拉加载更多 监听
 *
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {}
