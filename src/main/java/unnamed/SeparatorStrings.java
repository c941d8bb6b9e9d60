/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class SeparatorStrings {
    public static String decode(String text) {
        return text;
    }
}
