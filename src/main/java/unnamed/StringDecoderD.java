/*
 * Two static helpers, decode and decryptString, each returning the text unchanged.
 */
package unnamed;

public final class StringDecoderD {
    public static String decode(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
