/*
 * Holds one static method that returns the given string unchanged.
 */
package unnamed;

public final class FormatStrings {
    public static String decode(String text) {
        return text;
    }
}
