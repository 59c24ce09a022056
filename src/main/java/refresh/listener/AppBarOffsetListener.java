package refresh.listener;

/**
 * AppBar偏移监听器
 *
 */
public interface AppBarOffsetListener {

    /**
     * AppBarLayout偏移回调
     *
     * @param isExpanded   是否顶部展开
     * @param isCollapsed  是否底部展开
     */
    void onAppBarOffset(boolean isExpanded, boolean isCollapsed);
}
