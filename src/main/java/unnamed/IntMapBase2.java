/*
 * Returns its argument unchanged, performing no decoding of any kind.
 */
package unnamed;

public final class IntMapBase2 {
    public static String decodeString(String text) {
        return text;
    }
}
