/*
 * decodeString returns its argument untouched, null included, with no transformation.
 */
package unnamed;

public final class WordDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
