/*
 * isNullOrEmpty is true for null or zero-length text; decodeString returns its argument unchanged.
 */
package unnamed;

public final class StringUtil {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String decodeString(String value) {
        return value;
    }
}
