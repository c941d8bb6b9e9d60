/*
 * Returns the text it is given, unchanged, from one static method.
 */
package unnamed;

public final class TokenDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
