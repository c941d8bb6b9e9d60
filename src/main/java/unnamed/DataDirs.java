/*
 * A Long-keyed HashMap; getCount returns size(), and both static helpers return their input
 * unchanged.
 */
package unnamed;

import java.util.HashMap;

/** Chunks and tracked chunks by their packed position. */
public class DataDirs extends HashMap<Long, Object> {
  public static String decodeString(String text) {
    return text;
  }

  public static String unscramble(String text) {
    return text;
  }

  public int getCount() {
    return size();
  }
}
