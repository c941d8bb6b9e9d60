/*
 * Four static helpers return their argument unchanged; getDefaultText passes a fixed literal
 * through decode, so it returns that literal.
 */
package unnamed;

public final class StringCodec {

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String getDefaultText() {
        return decode("");
    }
}
