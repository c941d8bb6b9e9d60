/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class SectionKeys {
    public static String decodeString(String text) {
        return text;
    }
}
