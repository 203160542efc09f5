/*
 * Small helpers: a rough byte-size estimate for an event, and a close that logs instead of
 * throwing.
 */
package com.renvivel.uma;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

final class UmaUtils {
  public static int estimateSize(String key, Map<String, String> segmentation) {
    // Encoded key length plus 100, plus for each segment its encoded key and value lengths plus
    // 12; key "a" with {"b":"c"} gives 1+100+1+1+12 = 115.
    int ret = encode(key).length() + 100;
    if (segmentation != null) {
      int segBytes = 0;
      for (Map.Entry<String, String> e : segmentation.entrySet()) {
        final int k = encode(e.getKey()).length();
        final int v = encode(e.getValue()).length();
        segBytes += k + v + 12;
      }
      ret += segBytes;
    }
    return ret;
  }

  private static String encode(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      if (UmaCore.DEBUG) {
        throw new RuntimeException("Must not be happen! UTF-8 is always supported.", e);
      } else {
        return s;
      }
    }
  }

  public static boolean closeQuietly(Closeable close) {
    if (close != null) try {
      close.close();
    } catch (Throwable t) {
      UmaCore.UmaLog.log("UMAUtils", "closeNoThrow", t);
      // Returns false only when close threw; a null argument counts as success.
      return false;
    }
    return true;
  }
}
