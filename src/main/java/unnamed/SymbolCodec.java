/*
 * Returns the given text as is, unchanged.
 */
package unnamed;

public final class SymbolCodec {
    public static String decode(String text) {
        return text;
    }
}
