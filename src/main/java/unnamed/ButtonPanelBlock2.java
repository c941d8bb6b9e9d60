/*
 * Returns its text argument unchanged, so a null input comes back null.
 */
package unnamed;

public final class ButtonPanelBlock2 {
    public static String unscramble(String text) {
        return text;
    }
}
