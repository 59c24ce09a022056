package app.core.common.listener;

/**
 * 管理模式（多选、删除）的回调：列表告诉宿主页面选中数量的变化和退出管理模式的时机
 */
public interface HandleListener {

    void onSelectedCountChanged(int count);

    /**
     * The managed items are gone (deleted), so the host leaves manage mode.
     */
    void onExitManage();
}
