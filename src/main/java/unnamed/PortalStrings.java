/*
 * Passes text through: decrypt returns its argument exactly as given.
 */
package unnamed;

public final class PortalStrings {
    public static String decrypt(String text) {
        return text;
    }
}
