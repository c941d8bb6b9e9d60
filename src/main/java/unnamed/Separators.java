/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class Separators {
    public static String decodeString(String text) {
        return text;
    }
}
