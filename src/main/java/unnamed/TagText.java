/*
 * Returns the given text as is; no decoding happens.
 */
package unnamed;

public final class TagText {
    public static String decodeString(String text) {
        return text;
    }
}
