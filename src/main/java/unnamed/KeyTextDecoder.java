/*
 * decodeText returns its input string without changing it.
 */
package unnamed;

public final class KeyTextDecoder {
    public static String decodeText(String text) {
        return text;
    }
}
