/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class ToggleStrings {
    public static String decodeText(String text) {
        return text;
    }
}
