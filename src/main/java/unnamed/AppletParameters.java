/*
 * The decoder returns the text it is given, unchanged.
 */
package unnamed;

public final class AppletParameters {
    public static String decodeString(String text) {
        return text;
    }
}
