/*
 * Both methods return their argument unchanged, so either is a pass-through.
 */
package unnamed;

public final class PieceUtil {
    public static String decodeString(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
