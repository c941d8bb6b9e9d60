/*
 * All three static methods return the given text exactly as passed in.
 */
package unnamed;

public final class ResourceStrings {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
