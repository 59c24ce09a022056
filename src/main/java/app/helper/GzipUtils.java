/*
 * Gzip-compresses a string into a one-char-per-byte ISO-8859-1 string and reverses it; null or
 * empty input passes through unchanged in both directions.
 */
package app.helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
  public static String compress(String str) throws IOException {
    if (str == null || str.length() == 0) {
      return str;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    GZIPOutputStream gzip = new GZIPOutputStream(out);
    gzip.write(str.getBytes());
    gzip.close();

    // ISO-8859-1 maps each byte 0-255 to exactly one char, so decompress gets the exact compressed
    // bytes back by encoding with the same charset.
    return out.toString("ISO-8859-1");
  }

  /**
   * gzip的字符串进行解压
   *
   * @param str 压缩字符串
   */
  public static String decompress(String str) throws IOException {
    if (str == null || str.length() == 0) {
      return str;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
    GZIPInputStream gunzip = new GZIPInputStream(in);
    byte[] buffer = new byte[256];
    int offset = -1;
    while ((offset = gunzip.read(buffer)) >= 0) {
      out.write(buffer, 0, offset);
    }
    // The text was encoded with the platform default charset in compress and is decoded with it
    // here, so both sides rely on the same default.
    return out.toString();
  }
}
