/*
 * Both static methods return the text they receive, unchanged.
 */
package unnamed;

public final class MessageCipher {
    public static String decode(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
