/*
 * Passes text through: decode returns its argument exactly as given.
 */
package unnamed;

public final class PoolStatsKeys {
    public static String decode(String text) {
        return text;
    }
}
