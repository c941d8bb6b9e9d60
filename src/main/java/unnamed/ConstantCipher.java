/*
 * Passes its input straight through; the result equals the argument.
 */
package unnamed;

public final class ConstantCipher {
    public static String decodeString(String text) {
        return text;
    }
}
