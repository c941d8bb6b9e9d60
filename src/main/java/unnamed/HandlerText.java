/*
 * decodeString does no work: the result is the very reference passed in.
 */
package unnamed;

public final class HandlerText {
    public static String decodeString(String text) {
        return text;
    }
}
