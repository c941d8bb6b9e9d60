/*
 * The method returns the text it is given, unchanged.
 */
package unnamed;

public final class AppleJack {
    public static String unscramble(String text) {
        return text;
    }
}
