/*
 * Passes text through: decrypt returns its argument exactly as given.
 */
package unnamed;

public final class PortalLayerStrings {
    public static String decrypt(String text) {
        return text;
    }
}
