/*
 * Offers decodeString, which returns the text it was passed.
 */
package unnamed;

public final class KeyboardHelper {
    public static String decodeString(String text) {
        return text;
    }
}
