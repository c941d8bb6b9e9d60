/*
 * unscramble returns its argument untouched, null included, with nothing changed.
 */
package unnamed;

public final class WorldStrings {
    public static String unscramble(String text) {
        return text;
    }
}
