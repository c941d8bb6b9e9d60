/*
 * Three static methods, decode, translate and unscramble, each hand back their text unchanged.
 */
package unnamed;

public final class MenuText {
    public static String decode(String text) {
        return text;
    }

    public static String translate(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
