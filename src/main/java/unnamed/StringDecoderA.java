/*
 * Two static helpers, both returning their argument exactly as given.
 */
package unnamed;

public final class StringDecoderA {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
