/*
 * Two static helpers, decodeString and unscramble, returning their argument unchanged.
 */
package unnamed;

public final class StringLiterals {
    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
