/*
 * Two static helpers, decode and decodeString, returning their argument unchanged.
 */
package unnamed;

public final class StringTableD {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
