/*
 * Reports whether a click comes within 800 ms of the last accepted one. Only accepted clicks reset
 * the shared static timestamp, so repeated rapid taps never extend the window.
 */
package app.helper;

/**
 * Helper for simple global click throttling.
 */
public class ClickThrottle {

    private static long lastClickTime;
    private static final long CLICK_INTERVAL_MS = 800L;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) return true;

        lastClickTime = now;
        return false;
    }
}
