/*
 * Returns its argument unchanged; the decode step does nothing.
 */
package unnamed;

public final class TextValues {
    public static String decodeString(String text) {
        return text;
    }
}
