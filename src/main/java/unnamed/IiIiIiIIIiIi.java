/*
 * unscramble returns the text it receives, unaltered, null included.
 */
package unnamed;

public final class IiIiIiIIIiIi {
    public static String unscramble(String text) {
        return text;
    }
}
