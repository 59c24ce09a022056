package app.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Small text checks shared by the screens, stores and request beans.
 */
public class StringUtils {

    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null or only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Trimmed text, "" for null.
     */
    public static String clean(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * True when the text holds at least one Chinese character; such names are grouped first.
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * Same grouping rule as isChinese, under the name the interest point and picture stores use.
     */
    public static boolean sortsFirst(String str) {
        return isChinese(str);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Same rule as isDigit: names whose first character is a digit are grouped last.
     */
    public static boolean sortsLast(char c) {
        return isDigit(c);
    }

    /**
     * Non-empty and only the digits 0-9.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * A valid number is an 11-digit mainland mobile number starting with 1.
     */
    public static boolean isInvalidPhone(String phone) {
        return phone == null || !MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * Free text sent inside a request (search keywords, point notes): UTF-8 URL encoding, so the
     * server reads it back with URL decoding. Null gives "".
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
