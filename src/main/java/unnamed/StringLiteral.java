/*
 * One static helper; unscramble returns the given text unchanged, null included.
 */
package unnamed;

public final class StringLiteral {
    public static String unscramble(String text) {
        return text;
    }
}
