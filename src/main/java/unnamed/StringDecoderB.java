/*
 * One static helper; it returns the given text unchanged, null included.
 */
package unnamed;

public final class StringDecoderB {
    public static String decodeString(String text) {
        return text;
    }
}
