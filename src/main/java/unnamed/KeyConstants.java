/*
 * Supplies decode, which gives back the same text it receives.
 */
package unnamed;

public final class KeyConstants {
    public static String decode(String text) {
        return text;
    }
}
