package unnamed;

/**
 * decodeString returns the text it is handed, unchanged.
 */
public final class CipherText {
    public static String decodeString(String text) {
        return text;
    }
}
