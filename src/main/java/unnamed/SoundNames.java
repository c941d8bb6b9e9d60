/*
 * The single static method returns the given text as is.
 */
package unnamed;

public final class SoundNames {
    public static String decodeString(String text) {
        return text;
    }
}
