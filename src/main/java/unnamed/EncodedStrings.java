/*
 * Both static methods return their argument as given.
 */
package unnamed;

public final class EncodedStrings {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
