/*
 * unscramble is an identity: whatever string goes in comes back.
 */
package unnamed;

public final class PacketMessages {
    public static String unscramble(String text) {
        return text;
    }
}
