/*
 * decodeText hands back its argument exactly as passed in.
 */
package unnamed;

public final class PanelStrings {
    public static String decodeText(String text) {
        return text;
    }
}
