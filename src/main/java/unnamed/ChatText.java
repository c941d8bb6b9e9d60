/*
 * The single helper returns the text it receives without any change.
 */
package unnamed;

public final class ChatText {
    public static String decodeString(String text) {
        return text;
    }
}
