/*
 * Formats coordinates and distances for display, and parses EXIF rational strings into signed
 * decimal numbers. The latitude and longitude formatters read the style from AppPreferences on
 * every call, so their output follows that setting. The EXIF parsers use parseDoubleOr so that a
 * bad numerator counts as 0 and a bad denominator as 1. They return 0 for anything they cannot
 * split.
 */
package app.helper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility methods for formatting geographic coordinates and distances.
 */
public class GeoUtils {

    /**
     * Formats a latitude value into a readable string.
     * The output format depends on user preferences: decimal degrees or degrees/minutes/seconds.
     */
    public static String formatLatitude(double latitude) {
        StringBuilder sb = new StringBuilder();
        int latLngStyle = AppPreferences.getInstance().getLatLngStyle();
        // Style 1 truncates rather than rounds to six decimals, so 31.2345678 gives 31.234567°N.
        // Any other style value gives degrees, minutes and whole seconds. A latitude of exactly 0
        // is labelled S.
        if (latLngStyle == 1) { // Decimal format
            sb.append((int) (Math.abs(latitude) * 1000000) / 1000000.0d).append("°").append(latitude > 0 ? "N" : "S");
        } else {
            // Each step floors. For 31.515625, d is 31, mRaw is 30.9375, m is 30 and s is
            // floor(56.25), which is 56, giving 31°30'56"N.
            int d = (int) Math.floor(Math.abs(latitude));
            double mRaw = (Math.abs(latitude) - d) * 60d;
            int m = (int) Math.floor(mRaw);
            int s = (int) Math.floor((Math.abs(mRaw) - m) * 60d);
            sb.append(d).append("°").append(m).append("'").append(s).append("\"").append(latitude > 0 ? "N" : "S");
        }

        return sb.toString();
    }

    /**
     * Formats a latitude-longitude pair into a readable string.
     */
    public static String formatCoordinates(double lat, double lon) {
        // Longitude comes first, so the output reads like "…E, …N".
        return formatLongitude(lon) + ", " + formatLatitude(lat);
    }

    /**
     * Formats a longitude value into a readable string.
     * The output format depends on user preferences: decimal degrees or degrees/minutes/seconds.
     */
    public static String formatLongitude(double longitude) {
        StringBuilder sb = new StringBuilder();
        int latLngStyle = AppPreferences.getInstance().getLatLngStyle();
        if (latLngStyle == 1) {
            // Same truncation and DMS arithmetic as formatLatitude, with E for positive values and
            // W otherwise, including 0.
            sb.append((int) (Math.abs(longitude) * 1000000) / 1000000.0d).append("°").append(longitude > 0 ? "E" : "W");
        } else {
            int d = (int) Math.floor(Math.abs(longitude));
            double mRaw = (Math.abs(longitude) - d) * 60d;
            int m = (int) Math.floor(mRaw);
            int s = (int) Math.floor((Math.abs(mRaw) - m) * 60d);
            sb.append(d).append("°").append(m).append("'").append(s).append("\"").append(longitude > 0 ? "E" : "W");
        }
        return sb.toString();
    }

    /**
     * Converts meters to kilometers and formats the distance as a string.
     */
    public static String formatKilometers(double meters) {
        // The pattern keeps one decimal and at least one integer digit, and the separator follows
        // the default locale. For example, 1260 m gives 1.3, using DecimalFormat's default
        // half-even rounding.
        DecimalFormat df = new DecimalFormat("##0.0");
        return df.format(meters / 1000D);
    }

    /**
     * Converts meters (int) to kilometers and formats the distance as a string.
     */
    public static String formatKilometersInt(int meters) {
        DecimalFormat df = new DecimalFormat("##0.0");
        return df.format(meters / 1000F);
    }

    /**
     * Parses one EXIF rational and negates it when direction is "1", so "1200/10" with "1" gives
     * -120.0. A value without a slash fails on parts[1] and falls through to 0. An empty direction
     * also gives 0.
     */
    public static double parseSignedRational(String value, String direction) {
        if (StringUtils.isEmpty(value) || StringUtils.isEmpty(direction)) return 0D;
        try {
            String[] parts = value.split("/");
            double decimal = parseDoubleOr(parts[0].trim(), 0) / parseDoubleOr(parts[1].trim(), 1);
            return "1".equals(direction) ? -decimal : decimal;
        } catch (Throwable ignored) {}
        return 0D;
    }

    /**
     * Expects three comma-separated rationals for degrees, minutes and seconds. "31/1,30/1,45/1"
     * with ref "N" gives 31 + 0.5 + 0.0125 = 31.5125. "S" or "W" negates the result, and fewer
     * than three parts gives 0.
     */
    public static double parseDmsCoordinate(String rationals, String ref) {
        if (StringUtils.isEmpty(rationals) || StringUtils.isEmpty(ref)) return 0D;
        try {
            String[] parts = rationals.split(",");
            String[] degreeFraction = parts[0].split("/");
            double degrees = parseDoubleOr(degreeFraction[0].trim(), 0) / parseDoubleOr(degreeFraction[1].trim(), 1);
            String[] minuteFraction = parts[1].split("/");
            double minutes = parseDoubleOr(minuteFraction[0].trim(), 0) / parseDoubleOr(minuteFraction[1].trim(), 1);
            String[] secondFraction = parts[2].split("/");
            double seconds = parseDoubleOr(secondFraction[0].trim(), 0) / parseDoubleOr(secondFraction[1].trim(), 1);
            double decimal = degrees + (minutes / 60D) + (seconds / 3600D);
            return ("S".equals(ref) || "W".equals(ref)) ? -decimal : decimal;
        } catch (Throwable ignored) {}
        return 0D;
    }

    /**
     * Drains the iterator into a new ArrayList, so the iterator is exhausted afterwards.
     */
    public static <T> List<T> toList(Iterator<T> iterator) {
        List<T> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    /**
     * Only values above 1000 switch to kilometres, so exactly 1000 shows as 1000米 and 1500 as
     * 1.5公里.
     */
    public static String formatDistanceZh(double meter) {
        if (meter > 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(meter / 1000) + "公里";
        } else {
            return Math.round(meter) + "米";
        }
    }

    public static String formatDistanceEn(double meter) {
        if (meter > 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(meter / 1000) + "km";
        } else {
            return Math.round(meter) + "m";
        }
    }

    /**
     * Uses the same 1000 m threshold as the unit variants but leaves the caller to supply the
     * unit.
     */
    public static String formatDistanceNoUnit(double meter) {
        if (meter > 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(meter / 1000);
        }
        return Math.round(meter) + "";
    }

    /**
     * Above 1024 MB the value shows in GB with one decimal, so 2048 gives 2.0GB. Otherwise it is
     * rounded to whole MB.
     */
    public static String formatFileSize(float mb) {
        if (mb > 1024) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(mb / 1024) + "GB";
        } else {
            return Math.round(mb) + "MB";
        }
    }

    /**
     * Null as well as malformed text returns the fallback, because parseDouble's exceptions are
     * caught.
     */
    public static double parseDoubleOr(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value, so 2.675 at scale 2 becomes 2.67
     * despite HALF_UP. NaN or infinity throws inside the try, and the method returns 0.
     */
    public static double roundToScale(double value, int scale) {
        double finalResult = 0d;
        try {
            BigDecimal b = new BigDecimal(value);
            finalResult = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Rounds a double value to the given number of decimals.
     * @param value The value to round.
     * @param decimal The number of decimals to keep.
     * @return The rounded value.
     */
    public static double roundToDecimals(double value, int decimal) {
        // factor is 10 to the power decimal, held as an int, and 0 or fewer decimals leaves it at
        // 1. For 3.14159 with 2 decimals, round(314.159) is 314, divided by 100 gives 3.14. From
        // 10 decimals up, the int factor overflows.
        int factor = 1;
        for (int i = 1; i <= decimal; i++) {
            factor = factor * 10;
        }

        return (double) Math.round(value * factor) / factor;
    }

    /**
     * Null or non-numeric text returns 0, which callers cannot tell apart from a parsed "0".
     */
    public static long parseLongOr0(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return 0L;
        }
    }
}
