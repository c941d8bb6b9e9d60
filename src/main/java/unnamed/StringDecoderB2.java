/*
 * Two static helpers, decode and decodeString, each returning its argument unchanged.
 */
package unnamed;

public final class StringDecoderB2 {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
