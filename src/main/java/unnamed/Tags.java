/*
 * Returns the given text itself, with no change made.
 */
package unnamed;

public final class Tags {
    public static String key(String text) {
        return text;
    }
}
