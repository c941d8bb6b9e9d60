/*
 * One static helper; unscramble returns its argument exactly as given.
 */
package unnamed;

public final class StringHelper {
    public static String unscramble(String text) {
        return text;
    }
}
