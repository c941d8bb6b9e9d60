/*
 * Returns the given text as is; no decoding takes place.
 */
package unnamed;

public final class TextUnscrambler {
    public static String decodeText(String text) {
        return text;
    }
}
