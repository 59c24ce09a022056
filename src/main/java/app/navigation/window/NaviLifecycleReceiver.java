/*
 * Tracks whether the app is in the foreground and tells a LifecycleListener when to show or hide
 * its floating content and when the user has gone to the desktop. Activity callbacks keep started
 * and resumed counters, and a class filter decides show or hide on each resume. A system-dialog
 * broadcast catches the home key. Three paths report onBackToDesktop: a delayed check after a
 * pause, the started count reaching zero, and that broadcast.
 */
package app.navigation.window;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

public class NaviLifecycleReceiver extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

    private static final String EXTRA_REASON = "reason";
    private static final String SYSTEM_REASON_HOME_KEY = "homekey";
    private static final long DISMISS_DELAY_MS = 300L;
    /**
     * Counts the receivers created in the process. Each resume decrements it while a resumed
     * listener is set, and that listener fires once when the count reaches zero.
     */
    private static int instanceCount;
    private static ResumedListener resumedListener;
    /**
     * Both counters start at one, counting one activity as already started and resumed when the
     * receiver is built.
     */
    private int startedCount = 1;
    private int resumedCount = 1;
    private boolean showWhenMatched;
    private Handler handler;
    private LifecycleListener listener;
    private boolean wasBackground;
    private Class[] activities;

    public NaviLifecycleReceiver(Context applicationContext, boolean showWhenMatched, Class[] activities, LifecycleListener listener) {
        this.showWhenMatched = showWhenMatched;
        this.activities = activities;
        instanceCount++;
        this.listener = listener;
        handler = new Handler();
        ((Application) applicationContext).registerActivityLifecycleCallbacks(this);
        applicationContext.registerReceiver(this, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    /**
     * A null class list matches every activity. Otherwise, with showWhenMatched false and the list
     * [A], resuming A hides the content and resuming any other activity shows it.
     */
    private boolean matchesActivityFilter(Activity activity) {
        if (activities == null) {
            return true;
        } else {
            for (Class item : activities) {
                if (item.isInstance(activity)) return showWhenMatched;
            }
            return !showWhenMatched;
        }
    }

    public static void setResumedListener(ResumedListener listener) {
        resumedListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (resumedListener != null && --instanceCount == 0) {
            resumedListener.onResumed();
            resumedListener = null;
        }
        resumedCount++;
        if (matchesActivityFilter(activity)) listener.onShow();
        else listener.onHide();
        if (wasBackground) wasBackground = false;
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        --resumedCount;
        // 延迟判断是否处于前台
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 300 ms delay lets the next activity resume first. For example, the count is
                // 1, pausing A gives 0 and resuming B gives 1, so this check sees 1 and reports
                // nothing.
                if (resumedCount == 0) {
                    wasBackground = true;
                    listener.onBackToDesktop();
                }
            }
        }, DISMISS_DELAY_MS);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) listener.onBackToDesktop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                //HOME键监听
                if (SYSTEM_REASON_HOME_KEY.equals(reason)) listener.onBackToDesktop();
            }
        }
    }
}
