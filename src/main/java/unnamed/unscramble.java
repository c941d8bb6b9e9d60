/*
 * decodeString returns its argument untouched, null included, with nothing changed.
 */
package unnamed;

public final class unscramble {
    public static String decodeString(String text) {
        return text;
    }
}
