/*
 * Returns the given text unchanged; no decoding takes place.
 */
package unnamed;

public final class TagSyntaxText {
    public static String decode(String text) {
        return text;
    }
}
