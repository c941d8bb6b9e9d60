/*
 * Holds a single static decodeText that returns its argument unchanged.
 */
package unnamed;

public final class RegionPaths {
    public static String decodeText(String text) {
        return text;
    }
}
