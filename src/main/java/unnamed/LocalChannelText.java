/*
 * One decodeString helper that returns its input unchanged.
 */
package unnamed;

public final class LocalChannelText {
    public static String decodeString(String text) {
        return text;
    }
}
