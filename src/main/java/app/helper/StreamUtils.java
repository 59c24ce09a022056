package app.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The codec of request and response bodies (and share links). Its plainest working form: the
 * text is sent as it is, UTF-8, and the server stand-in uses the same two methods.
 */
public class StreamUtils {

    /**
     * Request side: JSON text to the text that goes on the wire.
     */
    public static String encode(String text) {
        return text;
    }

    /**
     * Response side: wire text back to JSON text. The reverse of encode.
     */
    public static String decode(String text) {
        return text;
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
