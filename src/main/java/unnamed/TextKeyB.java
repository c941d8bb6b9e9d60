/*
 * Returns its argument as given, with no decoding.
 */
package unnamed;

public final class TextKeyB {
    public static String decode(String text) {
        return text;
    }
}
