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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.helper.AppPreferences;

/**
 * Host-side piece for Robolectric (the app's host here): starts the manifest's launcher, follows
 * the activities and services the app starts (explicit intents and ARouter navigations alike)
 * and the alarms it sets while the main looper runs, reads what a screen shows and saves a
 * screenshot of it.
 */
public class AppHost {
    /** The ANDROID_ID of the host's device. */
    public static final String DEVICE_ID = "5f3c9a7e21b04d68";
    private Activity current;
    private int serviceStarts;
    /** The running services by class name: the system keeps one instance of each. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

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
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs a service that the app started, as the system does: created once, then a start command
     * for each start (an IntentService queues them on its one worker thread).
     */
    public void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                continue;
            }
            if (condition.getAsBoolean()) {
                break;
            }
            sleep(20);
            fireNextAlarm();
        } while (System.currentTimeMillis() < end);
        return current;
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

    public Activity current() {
        return current;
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
