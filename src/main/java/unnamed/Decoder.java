/*
 * Holds one static method, which returns its argument unchanged.
 */
package unnamed;

public final class Decoder {
    public static String decodeString(String text) {
        return text;
    }
}
