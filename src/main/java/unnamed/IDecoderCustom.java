/*
 * decodeString returns the same String object it was given.
 */
package unnamed;

public final class IDecoderCustom {
    public static String decodeString(String text) {
        return text;
    }
}
