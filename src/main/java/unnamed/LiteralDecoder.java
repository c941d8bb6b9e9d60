/*
 * A decode helper that passes its argument straight back.
 */
package unnamed;

public final class LiteralDecoder {
    public static String decode(String text) {
        return text;
    }
}
