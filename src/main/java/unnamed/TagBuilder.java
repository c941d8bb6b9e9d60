/*
 * Returns the given text unchanged; no decoding happens here.
 */
package unnamed;

public final class TagBuilder {
    public static String decodeString(String text) {
        return text;
    }
}
