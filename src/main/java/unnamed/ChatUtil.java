/*
 * decodeString is an identity function: the result is always its input.
 */
package unnamed;

public final class ChatUtil {
    public static String decodeString(String text) {
        return text;
    }
}
