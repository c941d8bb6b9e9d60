/*
 * The given text comes back unchanged, with no decoding done.
 */
package unnamed;

public final class IntervalLabel {
    public static String decodeString(String text) {
        return text;
    }
}
