/*
 * Two static helpers, decode and decodeText, returning their argument unchanged.
 */
package unnamed;

public final class StringDecryptor {
    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
