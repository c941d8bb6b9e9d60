/*
 * Provides decodeString, which hands its argument back as it came.
 */
package unnamed;

public final class KeyNames {
    public static String decodeString(String text) {
        return text;
    }
}
