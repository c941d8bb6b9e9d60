/*
 * Extends nothing; its one static method, unscramble, returns its input unchanged.
 */
package unnamed;

public final class DecodeException {
    public static String unscramble(String text) {
        return text;
    }
}
