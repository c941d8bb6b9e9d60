/*
 * Offers one static helper that returns the text it is given unchanged.
 */
package unnamed;

public final class FieldLabels {
    public static String decodeString(String text) {
        return text;
    }
}
