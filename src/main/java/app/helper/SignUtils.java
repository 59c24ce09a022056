/*
 * Builds request signatures. sign parses a JSON object and joins its values in sorted-key order.
 * It appends a fixed suffix and hashes the text with md5, which renders the digest as lowercase
 * hex.
 */
package app.helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

  public static String md5(String str) {
    MessageDigest md5;
    try {
      md5 = MessageDigest.getInstance("MD5");
      md5.update(str.getBytes());
      byte[] bs = md5.digest();

      StringBuffer sb = new StringBuffer("");

      for (int i = 0; i < bs.length; i++) {

        int temp = bs[i];

        // Java bytes are signed, so -1 becomes 255 here. Values below 16 get a leading zero, e.g.
        // byte 10 gives "0a", which keeps the result at 32 hex chars.
        if (temp < 0) {
          temp = 256 + temp;
        }

        if (temp < 16) {
          sb.append("0");
        }
        sb.append(Integer.toHexString(temp));
      }
      String s = sb.toString();
      return s.toLowerCase();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String sign(String jsonTmp) {
    Gson gson = new Gson();
    Map<String, Object> map = new HashMap<>();

    try {
      // Gson parses into a raw Map with JSON numbers as Double, so a value 2 contributes "2.0" to
      // the signed text.
      map = gson.fromJson(jsonTmp, Map.class);
    } catch (JsonSyntaxException e) {
      return null;
    }
    List<String> list = new ArrayList<>();
    for (String s : map.keySet()) {
      if ("sign".equals(s)) {
        continue;
      }
      list.add(s);
    }
    Collections.sort(list);
    StringBuffer stringBuffer = new StringBuffer();

    // Only values are joined, never keys, with "sign" excluded and null values skipped:
    // {"b":"x","a":2,"sign":"s"} yields "2.0x" before the suffix.
    for (String key : list) {
      Object value = map.get(key);
      if (value == null) {
        continue;
      }
      stringBuffer.append(value.toString());
    }
    stringBuffer.append("SIGN_SECRET_PLACEHOLDER");

    // 签名字符串（MD5）
    String encodeStr = md5(stringBuffer.toString());
    return encodeStr;
  }
}
