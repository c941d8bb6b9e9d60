/*
 * decode and unscramble both return their argument unchanged.
 */
package unnamed;

public final class PacketStrings {
    public static String decode(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
