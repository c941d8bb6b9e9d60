/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class ReplyDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
