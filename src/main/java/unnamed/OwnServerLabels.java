/*
 * decodeString returns the passed text itself; nothing is altered or stored.
 */
package unnamed;

public final class OwnServerLabels {
    public static String decodeString(String text) {
        return text;
    }
}
