/*
 * One static helper; encodeString returns the given text unchanged, null included.
 */
package unnamed;

public final class StringEncoder {
    public static String encodeString(String text) {
        return text;
    }
}
