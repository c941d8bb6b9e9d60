/*
 * Static helper whose decodeString returns its argument unchanged.
 */
package unnamed;

public final class MapStrings {
    public static String decodeString(String text) {
        return text;
    }
}
