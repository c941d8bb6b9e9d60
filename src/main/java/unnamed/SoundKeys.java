/*
 * decodeString performs no conversion and returns its input text.
 */
package unnamed;

public final class SoundKeys {
    public static String decodeString(String text) {
        return text;
    }
}
