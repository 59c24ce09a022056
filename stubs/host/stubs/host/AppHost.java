package stubs.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendavan.commonlib.application.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.helper.AppPreferences;

/**
 * Host-side piece for Robolectric (the app's host here): starts the manifest's launcher, follows
 * the activities and services the app starts (explicit intents and ARouter navigations alike)
 * and the alarms it sets while the main looper runs, reads what a screen shows and saves a
 * screenshot of it. As the system does, it keeps the screens as a stack (the one on top resumed,
 * the others stopped), takes a finished screen through pause, stop and destroy and hands its
 * result to the screen that started it for one, destroys a stopped service, and gives each
 * started screen and service a copy of its intent.
 */
public class AppHost {
    /** The ANDROID_ID of the host's device. */
    public static final String DEVICE_ID = "5f3c9a7e21b04d68";
    /** The screens from bottom to top. */
    private final List<Screen> screens = new ArrayList<>();
    /** The running services by class name: the system keeps one instance of each. */
    private final Map<String, RunningService> services = new HashMap<>();

    /** A screen on the stack and, when it was started for a result, who waits for it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final String target;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Screen caller, String target, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.target = target;
            this.requestCode = requestCode;
        }
    }

    /** A running service and the id of its latest start. */
    private static final class RunningService {
        final ServiceController<? extends Service> controller;
        int lastStartId;

        RunningService(ServiceController<? extends Service> controller) {
            this.controller = controller;
        }
    }

    /**
     * A device starts each app run in a new process; Robolectric runs them in one JVM and keeps
     * static state, so the app's lazily made singletons of an earlier run are dropped here.
     */
    public AppHost() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(app.network.RetrofitClient.class, "retrofit", null);
        ReflectionHelpers.setStaticField(com.amap.api.navi.AMapNavi.class, "instance", null);
        ReflectionHelpers.setStaticField(app.navigation.window.FloatWindowManager.class, "current", null);
        BaseApplication.enabled = true;
        // ButterKnife turns clicks off until its re-enable runs on the main looper of that run.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Starts the activity that the manifest names as launcher, as a home screen tap does, with the
     * permissions that the manifest asks for allowed, as a user answers the system's dialogs.
     */
    public Activity launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, DEVICE_ID);
        // A device always has a MediaStore; Robolectric has none.
        HostMediaStore.install();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the activity that an intent names, e.g. a VIEW link to the launcher. */
    public Activity start(Intent intent) {
        return start(intent, null, null, -1);
    }

    /**
     * Puts a screen on top, as the system does: the one below is paused, the new one created,
     * started and resumed, then the one below stopped.
     */
    private Activity start(Intent intent, Screen caller, String target, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Screen below = top();
            if (below != null) {
                below.controller.pause();
            }
            Screen screen = new Screen(Robolectric.buildActivity(type, ShadowHostInstrumentation.copy(intent)), caller, target, requestCode);
            screens.add(screen);
            screen.controller.setup();
            if (below != null) {
                below.controller.stop();
                below.stopped = true;
            }
            return screen.controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen on top, or null. */
    private Screen top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** Starts the app's own activities that were started since the last turn, in their order. */
    private boolean startActivities() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        boolean any = false;
        for (Intent intent : started) {
            if (intent.getComponent() == null) {
                continue; // another app's screen (share sheet, gallery, camera ...): tests answer for it
            }
            // Robolectric keeps who started it for a result and with which code, by the intent.
            Object request = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(ShadowInstrumentation.getInstrumentation()), "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            int requestCode = ReflectionHelpers.getField(request, "requestCode");
            start(intent, requestCode >= 0 ? top() : null, ReflectionHelpers.getField(request, "target"), requestCode);
            any = true;
        }
        return any;
    }

    /**
     * Takes a finished screen through pause, stop and destroy; its caller gets its result, and
     * the screen below, when it was on top, is on top again (restarted and resumed).
     */
    private boolean finishScreens() {
        for (Screen screen : new ArrayList<>(screens)) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = screen == top();
            if (wasTop) {
                screen.controller.pause();
            }
            screens.remove(screen);
            Screen below = wasTop ? top() : null;
            if (below != null && below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            if (screen.caller != null && screens.contains(screen.caller)) {
                Intent data = Shadows.shadowOf(activity).getResultIntent();
                Shadows.shadowOf(screen.caller.controller.get()).internalCallDispatchActivityResult(screen.target,
                        screen.requestCode, Shadows.shadowOf(activity).getResultCode(), data == null ? null : ShadowHostInstrumentation.copy(data));
            }
            if (below != null) {
                below.controller.resume();
            }
            if (!screen.stopped) {
                screen.controller.stop();
            }
            screen.controller.destroy();
            return true;
        }
        return false;
    }

    /**
     * Runs a service that the app started, as the system does: created once, then a start command
     * for each start (an IntentService queues them on its one worker thread).
     */
    public void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            RunningService service = services.get(name);
            if (service == null) {
                service = new RunningService(Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                services.put(name, service);
            }
            service.controller.withIntent(intent).startCommand(0, ++service.lastStartId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the services that were stopped (stopService) or stopped themselves (stopSelf, or
     * stopSelf(startId) with the id of their latest start); the next start creates them anew.
     */
    private boolean stopServices() {
        boolean any = false;
        Intent stopped;
        while ((stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            if (stopped.getComponent() != null && services.containsKey(stopped.getComponent().getClassName())) {
                services.remove(stopped.getComponent().getClassName()).controller.destroy();
                any = true;
            }
        }
        for (Map.Entry<String, RunningService> entry : new ArrayList<>(services.entrySet())) {
            RunningService service = entry.getValue();
            ShadowService shadow = Shadows.shadowOf(service.controller.get());
            if (!shadow.isStoppedBySelf()) {
                continue;
            }
            int startId = shadow.getStopSelfId();
            ReflectionHelpers.setField(shadow, "selfStopped", false);
            ReflectionHelpers.setField(shadow, "stopSelfId", 0);
            if (startId == 0 || startId == service.lastStartId) {
                services.remove(entry.getKey());
                service.controller.destroy();
                any = true;
            }
        }
        return any;
    }

    /**
     * Runs the main looper and follows started activities and services until the condition holds
     * or the time is up; when no start is waiting, the device's clock moves on to the next alarm the
     * app set and the alarm fires (time passes quickly here). Gives the activity on top.
     */
    public Activity runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (startActivities() || stopServices()) {
                continue;
            }
            Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                continue;
            }
            if (finishScreens()) {
                continue;
            }
            if (condition.getAsBoolean()) {
                break;
            }
            sleep(20);
            fireNextAlarm();
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** Fires the alarm due first, after moving the clock on to its time when it lies ahead. */
    private void fireNextAlarm() {
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next != null) {
            boolean elapsed = next.getType() == AlarmManager.ELAPSED_REALTIME || next.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP;
            long ahead = next.getTriggerAtMs() - (elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis());
            if (ahead > 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(ahead));
            }
            try {
                alarms.fireAlarm(next);
            } catch (IllegalArgumentException cancelled) {
                // The app's own threads cancelled or set it again meanwhile: nothing to fire.
            }
        }
    }

    /** Runs the main looper for a while, following started activities. */
    public Activity runFor(long millis) {
        return runUntil(() -> false, millis);
    }

    /** The screen on top. */
    public Activity current() {
        return screens.isEmpty() ? null : top().controller.get();
    }

    /** The texts of the visible text views (an empty field shows its hint), one a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText();
            if (shown.length() == 0 && textView.getHint() != null) {
                shown = "[" + textView.getHint() + "]";
            }
            if (shown.length() > 0) {
                text.append(view instanceof EditText ? "输入框: " : "").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
