/*
 * Hands back the text it is given, with no character changed.
 */
package unnamed;

public final class ButtonStrings {
    public static String decodeString(String text) {
        return text;
    }
}
