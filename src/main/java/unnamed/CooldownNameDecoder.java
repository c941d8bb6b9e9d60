/*
 * Returns its argument as is, so names pass through unchanged.
 */
package unnamed;

public final class CooldownNameDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
