/*
 * A single static helper returning its argument exactly as given.
 */
package unnamed;

public final class StringDecoderA2 {
    public static String decodeString(String text) {
        return text;
    }
}
