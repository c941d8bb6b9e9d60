/*
 * decode returns its argument untouched, null included, with no transformation.
 */
package unnamed;

public final class WordCipher {
    public static String decode(String text) {
        return text;
    }
}
