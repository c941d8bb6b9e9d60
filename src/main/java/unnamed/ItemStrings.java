/*
 * Holds a decode helper that returns the given text unchanged.
 */
package unnamed;

public final class ItemStrings {
    public static String decode(String text) {
        return text;
    }
}
