/*
 * Hands back the given text unchanged from one static method.
 */
package unnamed;

public final class TracerReplies {
    public static String decodeString(String text) {
        return text;
    }
}
