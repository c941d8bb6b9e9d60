/*
 * Holds one static method that returns the given string unchanged.
 */
package unnamed;

public final class ForeignServerLabels {
    public static String decodeString(String text) {
        return text;
    }
}
