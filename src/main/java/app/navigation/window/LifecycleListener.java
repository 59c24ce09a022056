package app.navigation.window;

/**
 * What NaviLifecycleReceiver tells the float window: show it on this screen, hide it on this
 * screen, or the app went to the desktop.
 */
public interface LifecycleListener {
    void onShow();

    void onHide();

    void onBackToDesktop();
}
