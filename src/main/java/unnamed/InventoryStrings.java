/*
 * Returns the given string as it is, undecoded.
 */
package unnamed;

public final class InventoryStrings {
    public static String decodeString(String text) {
        return text;
    }
}
