/*
 * Holds only decodeString, which returns its argument unchanged.
 */
package unnamed;

public final class BlockRegistry {
    public static String decodeString(String text) {
        return text;
    }
}
