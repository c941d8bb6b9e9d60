/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TierNameDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
