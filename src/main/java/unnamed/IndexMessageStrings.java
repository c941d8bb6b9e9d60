/*
 * Returns the given text unchanged; no decoding happens in it.
 */
package unnamed;

public final class IndexMessageStrings {
    public static String decodeText(String text) {
        return text;
    }
}
