/*
 * Returns the given text as is; no decoding is done.
 */
package unnamed;

public final class TagKeyDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
