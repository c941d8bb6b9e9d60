/*
 * Returns its argument as given, without any decoding.
 */
package unnamed;

public final class TagDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
