/*
 * unscramble hands its argument straight back, with no change or copying.
 */
package unnamed;

public final class OverlayStrings {
    public static String unscramble(String text) {
        return text;
    }
}
