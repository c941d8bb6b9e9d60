/*
 * Gives back the string it receives, with no change made.
 */
package unnamed;

public final class ConnectionText {
    public static String decodeString(String text) {
        return text;
    }
}
