/*
 * Static pass-through that returns the text it receives unchanged.
 */
package unnamed;

public final class DisplayMessages {
    public static String decodeString(String text) {
        return text;
    }
}
