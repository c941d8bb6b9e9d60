/*
 * Holds one static helper that returns its text as given.
 */
package unnamed;

public final class RangeLabels {
    public static String decodeString(String text) {
        return text;
    }
}
