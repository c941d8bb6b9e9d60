/*
 * decodeString and decryptString both return their input unchanged, with no other work.
 */
package unnamed;

public final class KeyDecoder {
    public static String decodeString(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
