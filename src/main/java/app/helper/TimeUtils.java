/*
 * Formats millisecond durations and timestamps as Chinese or numeric strings, and converts between
 * timestamps and fixed date patterns. Most methods build a new SimpleDateFormat per call, which
 * uses the device's default time zone. The ISO8601 helpers and formatMinuteSecond set UTC
 * explicitly. formatMinuteSecond reuses one shared static formatter, and formatMediaDuration calls
 * it for durations over one second.
 */
package app.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * Shared across calls. formatMinuteSecond sets it to UTC on each use so that mm:ss reflects
     * the duration itself, with no local offset added.
     */
    private static SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss");

    /**
     * Durations over one second show whole seconds, truncated, so 2500 gives 2秒. Up to and
     * including 1000 ms shows milliseconds, so exactly 1000 gives 1000毫秒.
     */
    public static String formatElapsed(long startTime, long endTime) {
        String result;
        long duration = endTime - startTime;
        if (duration > 1000) {
            result = duration / 1000 + "秒";

        } else {
            result = duration + "毫秒";
        }

        return result;
    }

    /**
     * Works on the absolute whole-second count and drops seconds below a minute. For example,
     * 90061000 ms is 90061 s, which gives 1天1小时1分钟. Minutes appear whenever hours are non-zero,
     * even as 0分钟. Under a minute with no days or hours, the result is 0秒.
     */
    public static String formatDurationZh(long milliSecond) {
        String result = "";
        int totalSecond = (int) (milliSecond / 1000);
        if (totalSecond < 0) totalSecond = -totalSecond;

        int days = 0;
        if (totalSecond >= SECONDS_PER_DAY) {
            days = totalSecond / SECONDS_PER_DAY;
            totalSecond -= (SECONDS_PER_DAY * days);
        }

        int hours = 0;
        if (totalSecond >= SECONDS_PER_HOUR) {
            hours = totalSecond / SECONDS_PER_HOUR;
            totalSecond -= (hours * SECONDS_PER_HOUR);
        }

        int minutes = 0;
        if (totalSecond >= SECONDS_PER_MINUTE) {
            minutes = totalSecond / SECONDS_PER_MINUTE;
        }

        if (days != 0) result += (days + "天");

        if (hours != 0) result += (hours + "小时");
        if (hours != 0 || minutes != 0) result += (minutes + "分钟");

        return StringUtils.isEmpty(result) ? result + "0秒" : result;
    }

    /**
     * Returns how many seconds ago the given Unix timestamp (in seconds) occurred.
     * @param seconds The timestamp to compare against the current time.
     * @return Seconds since the timestamp, or -1 if an error occurs.
     */
    public static int secondsAgo(long seconds) {
        int sSec;
        try {
            // Takes the first ten digits of the current millisecond time as epoch seconds, which
            // holds while that time has thirteen digits. The absolute difference makes a future
            // timestamp count as positive too.
            sSec = (int) Math.abs(Long.parseLong((String.valueOf(System.currentTimeMillis())).substring(0, 10)) - seconds);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return sSec;
    }

    public static String formatHms(Long interval) {
        // Uses the absolute value, and hours are unbounded and padded to at least two digits. For
        // example, 3725000 ms gives 01:02:05. A null interval throws on unboxing.
        int sec = (int) (interval / 1000);
        if (sec < 0) sec = -sec;
        int hours = 0;
        if (sec >= SECONDS_PER_HOUR) {
            hours = sec / SECONDS_PER_HOUR;
            sec -= (hours * SECONDS_PER_HOUR);
        }

        int minutes = 0;
        if (sec >= SECONDS_PER_MINUTE) {
            minutes = sec / SECONDS_PER_MINUTE;
            sec -= (minutes * SECONDS_PER_MINUTE);
        }

        String strHours = hours < 10 ? "0" + "" + hours : "" + hours;
        String strMinutes = minutes < 10 ? "0" + "" + minutes : "" + minutes;
        String strSecond = sec < 10 ? "0" + sec : "" + sec;

        return strHours + ":" + strMinutes + ":" + strSecond;
    }

    /**
     * Leftover seconds are dropped. Minutes use the long unit alone and the short unit after
     * hours: 3900 gives 1小时5分, 300 gives 5分钟, and anything under 60 gives an empty string.
     */
    public static String formatSecondsZh(int seconds) {
        String result = "";
        int hours = seconds / SECONDS_PER_HOUR;
        if (hours > 0) result += (hours + "小时");

        int minutes = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
        if (minutes > 0) result += (minutes + (hours == 0 ? "分钟" : "分"));
        return result;
    }

    public static String formatDate(long timeStamp) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // format(Object) accepts the boxed long as epoch milliseconds and renders it in the
        // default time zone.
        return f.format(timeStamp);
    }

    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    public static String formatDateTimeSeconds(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDateZh(long timeStamp) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        return f.format(timeStamp);
    }

    public static String formatDateDots(long timeStamp) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        return f.format(timeStamp);
    }

    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static boolean isNight() {
        SimpleDateFormat f = new SimpleDateFormat("HH");
        int time = Integer.parseInt(f.format(new Date()));
        // Checks the local clock hour, so this is true for hours 0 to 5 and 18 to 23.
        return (time >= 0 && time < 6) || (time >= 18 && time <= 24);
    }


    /**
     * Compares calendar dates in the default time zone, so two timestamps can match in one zone
     * and differ in another.
     */
    public static boolean isSameDay(long ts1, long ts2) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String d1 = f.format(ts1);
        String d2 = f.format(ts2);

        return d1.equals(d2);
    }

    /**
     * Returns current time as an ISO8601 UTC string.
     *
     * @return Current UTC time in ISO8601 format, for example: 2017-06-08T10:30:00Z.
     */
    public static String nowUtcIso() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatter.format(new Date());
        } catch (Exception ignored) {
            // Null is returned only if formatting throws.
            return null;
        }
    }

    public static String formatMediaDuration(long duration) {
        // Over one second, the value goes to the UTC mm:ss formatter, which wraps at each hour, so
        // 3725000 ms gives 02:05. The else branch sees at most 1000 ms. It gives 00:00 below 500
        // ms and 00:01 from 500 ms up.
        if (duration > 1000) {
            return formatMinuteSecond(duration);
        } else {
            long minute = duration / (1000 * 60);
            long second = Math.round(((float) (duration % (1000 * 60))) / 1000);
            String strTime = "";
            strTime += minute < 10 ? "" + "0" + minute + ":" : minute + ":";
            strTime += second < 10 ? "0" + second : second + "";
            return strTime;
        }
    }

    public static String formatMinuteSecond(long ms) {
        try {
            MINUTE_SECOND_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
            return MINUTE_SECOND_FORMAT.format(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback is returned only when the shared formatter throws.
        return "0:00";
    }

    /**
     * Formats a timestamp (milliseconds) as an ISO8601 UTC string.
     */
    public static String formatUtcIso(long timeMillis) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatter.format(new Date(timeMillis));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Parses an ISO8601 UTC string (e.g. 2017-05-04T11:19:19Z) into timestamp (milliseconds).
     */
    public static long parseUtcIso(String utc) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Null or unparseable input yields 0, the same value as the epoch itself.
            Date date = formatter.parse(utc);
            if (date == null) return 0L;
            return date.getTime();
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Params : formats like yyyy:MM:dd HH:mm:ss
     */
    public static long parseDateTime(String dateTimeStr) {
        if (StringUtils.isEmpty(dateTimeStr)) return 0L;

        // The pattern has no zone, so the time is read in the default time zone. Parsing is
        // lenient, so out-of-range fields roll over. Null or differently shaped input gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            Date date = format.parse(dateTimeStr);
            long timestamp = date.getTime();
            return timestamp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }
}
