/*
 * Carries decryptString, which returns its input unchanged.
 */
package unnamed;

public final class LabelCipher {
    public static String decryptString(String text) {
        return text;
    }
}
