package app.navigation.window;

/**
 * Called once by NaviLifecycleReceiver when an activity resumes after it was set.
 */
public interface ResumedListener {
    void onResumed();
}
