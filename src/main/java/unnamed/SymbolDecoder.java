/*
 * Returns the given text unchanged; nothing is decoded here.
 */
package unnamed;

public final class SymbolDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
