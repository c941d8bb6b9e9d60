/*
 * Passes its input straight back; nothing in the text changes.
 */
package unnamed;

public final class IntervalSuffix {
    public static String decodeString(String text) {
        return text;
    }
}
