/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TitleKeys {
    public static String unscramble(String text) {
        return text;
    }
}
