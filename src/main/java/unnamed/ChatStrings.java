/*
 * decodeString returns its argument exactly as given, with no change.
 */
package unnamed;

public final class ChatStrings {
    public static String decodeString(String text) {
        return text;
    }
}
