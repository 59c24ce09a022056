package app.helper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson conversions shared by the app. One Gson instance with default settings (null fields are
 * left out).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gson's behaviour: null for null or empty input, JsonSyntaxException for malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Reads a JSON array as a modifiable list, e.g. fromJsonArray(json, Resource[].class). Null,
     * empty or "null" input gives an empty list.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> arrayClass) {
        T[] array = GSON.fromJson(json, arrayClass);
        if (array == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(array));
    }
}
