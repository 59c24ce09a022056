package app.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zendavan.commonlib.application.BaseApplication;

/**
 * Logcat output under one tag, plus a toast that may be shown from any thread.
 */
public class LogUtil {

    private static final String TAG = "DgTravel";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * String.format then log.
     */
    public static void logf(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * Posted to the main thread, so background threads may call it.
     */
    public static void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BaseApplication.showToast(message);
            }
        });
    }
}
