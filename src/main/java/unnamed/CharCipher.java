/*
 * xorChars returns its argument unchanged, so callers get back exactly the string they passed.
 */
package unnamed;

public final class CharCipher {
    public static String xorChars(String text) {
        return text;
    }
}
