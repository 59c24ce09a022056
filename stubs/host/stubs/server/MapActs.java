/*
 * Server stand-in, map part (host side, not part of the app): the app's tile servers and its
 * fallback reverse geocoder cannot be had here; plain computed answers instead.
 *   GET /tiles/LAYER/Z/X/Y.png      a PNG tile: a solid colour per layer with "Z/X/Y" written on
 *                                   it and a darker border; 512 px for the google_* layers, 256
 *                                   px for the others (the tile sizes of app.core.map.tile.source).
 *   GET /geocode/reverse?lat=&lng=  {"status":"OK","result":{"formattedAddress":"北纬.. 东经..附近",
 *                                   "addressComponent":{"province":"","city":""}}}: the position
 *                                   written out (there is no address data).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class MapActs {
    private static final Pattern TILE = Pattern.compile("/tiles/([a-z_]+)/(\\d+)/(\\d+)/(\\d+)\\.png");
    private static final Map<String, Integer> LAYER_COLORS = new HashMap<>();

    static {
        LAYER_COLORS.put("google_blend", 0xA5D6A7);
        LAYER_COLORS.put("google_satellite", 0x8D6E63);
        LAYER_COLORS.put("google_city", 0xFFF59D);
        LAYER_COLORS.put("google_terrain", 0xC5E1A5);
        LAYER_COLORS.put("gaode_satellite", 0x90A4AE);
        LAYER_COLORS.put("gaode", 0xB3E5FC);
    }

    /** 3x5 digits 0-9 and '/', one row of 3 bits per line, top to bottom. */
    private static final int[][] GLYPHS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7},
            {1, 1, 2, 4, 4},
    };

    static void handleTile(HttpExchange exchange) throws IOException {
        Matcher m = TILE.matcher(exchange.getRequestURI().getPath());
        if (!m.matches() || !LAYER_COLORS.containsKey(m.group(1))) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such tile".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String layer = m.group(1);
        int size = layer.startsWith("google") ? 512 : 256;
        String label = m.group(2) + "/" + m.group(3) + "/" + m.group(4);
        send(exchange, 200, "image/png", tile(size, LAYER_COLORS.get(layer), label));
    }

    static void handleReverseGeocode(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String json;
        try {
            double lat = Double.parseDouble(query.get("lat"));
            double lng = Double.parseDouble(query.get("lng"));
            String address = String.format(Locale.US, "%s%.5f° %s%.5f°附近", lat < 0 ? "南纬" : "北纬", Math.abs(lat),
                    lng < 0 ? "西经" : "东经", Math.abs(lng));
            json = "{\"status\":\"OK\",\"result\":{\"formattedAddress\":\"" + address
                    + "\",\"addressComponent\":{\"province\":\"\",\"city\":\"\"}}}";
        } catch (RuntimeException e) {
            json = "{\"status\":\"INVALID_REQUEST\"}";
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A square PNG of one colour, a border one shade darker and the label in the middle. */
    static byte[] tile(int size, int rgb, String label) {
        int[] pixels = new int[size * size];
        int border = darker(rgb);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean edge = x < 2 || y < 2 || x >= size - 2 || y >= size - 2;
                pixels[y * size + x] = edge ? border : rgb;
            }
        }
        int scale = size / 64;
        int width = (label.length() * 4 - 1) * scale;
        int left = (size - width) / 2;
        int top = (size - 5 * scale) / 2;
        for (int i = 0; i < label.length(); i++) {
            char c = label.charAt(i);
            int[] glyph = GLYPHS[c == '/' ? 10 : c - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph[row] >> (2 - col) & 1) == 1) {
                        for (int dy = 0; dy < scale; dy++) {
                            for (int dx = 0; dx < scale; dx++) {
                                pixels[(top + row * scale + dy) * size + left + (i * 4 + col) * scale + dx] = 0x212121;
                            }
                        }
                    }
                }
            }
        }
        return png(size, pixels);
    }

    private static int darker(int rgb) {
        int r = (rgb >> 16 & 0xFF) * 3 / 4;
        int g = (rgb >> 8 & 0xFF) * 3 / 4;
        int b = (rgb & 0xFF) * 3 / 4;
        return r << 16 | g << 8 | b;
    }

    private static byte[] png(int size, int[] pixels) {
        byte[] raw = new byte[size * (1 + size * 3)];
        int p = 0;
        for (int y = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                int c = pixels[y * size + x];
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, size);
        putInt(header, 4, size);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] bytes, int at, int value) {
        bytes[at] = (byte) (value >>> 24);
        bytes[at + 1] = (byte) (value >>> 16);
        bytes[at + 2] = (byte) (value >>> 8);
        bytes[at + 3] = (byte) value;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
