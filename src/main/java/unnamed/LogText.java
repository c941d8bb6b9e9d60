/*
 * Carries decodeString, which gives back its argument untouched.
 */
package unnamed;

public final class LogText {
    public static String decodeString(String text) {
        return text;
    }
}
