/*
 * decodeString returns the given text untouched and uncopied.
 */
package unnamed;

public final class PacketText {
    public static String decodeString(String text) {
        return text;
    }
}
