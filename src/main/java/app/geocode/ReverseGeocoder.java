package app.geocode;

import app.helper.JsonUtils;
import app.network.ApiConfig;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fallback reverse geocoder, asked when AMap's has no address for a point: GET
 * geocode/reverse?lat=..&lng=.. on the server (ApiConfig's base URL), a JSON GeocodeResponse.
 * Blocking; call it off the main thread.
 */
public class ReverseGeocoder {
    private static ReverseGeocoder instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    public static synchronized ReverseGeocoder getInstance() {
        if (instance == null) {
            instance = new ReverseGeocoder();
        }
        return instance;
    }

    public GeocodeResponse reverseGeocode(double latitude, double longitude) throws IOException {
        String url = String.format(Locale.US, "%sgeocode/reverse?lat=%.6f&lng=%.6f", ApiConfig.getBaseUrl(), latitude, longitude);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("reverse geocode failed: HTTP " + response.code());
            }
            return JsonUtils.fromJson(response.body().string(), GeocodeResponse.class);
        }
    }
}
