/*
 * Returns the text it is given, unchanged, from one static method.
 */
package unnamed;

public final class VariantNameDecoder {
    public static String decode(String text) {
        return text;
    }
}
