/*
 * Holds one static method that returns the given string unchanged.
 */
package unnamed;

public final class FontLoader {
    public static String unscrambleText(String text) {
        return text;
    }
}
