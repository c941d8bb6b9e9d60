/*
 * Returns the given text as is, without decoding it.
 */
package unnamed;

public final class TagParserText {
    public static String decode(String text) {
        return text;
    }
}
