/*
 * decode returns its argument as is, without alteration.
 */
package unnamed;

public final class PacketFormatText {
    public static String decode(String text) {
        return text;
    }
}
