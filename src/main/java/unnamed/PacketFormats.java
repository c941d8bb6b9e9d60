/*
 * decode gives back the supplied text unchanged, the same reference.
 */
package unnamed;

public final class PacketFormats {
    public static String decode(String text) {
        return text;
    }
}
