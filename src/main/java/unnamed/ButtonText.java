/*
 * Passes its text argument straight back, so null comes back null.
 */
package unnamed;

public final class ButtonText {
    public static String decodeString(String text) {
        return text;
    }
}
