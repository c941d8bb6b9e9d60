/*
 * decodeString returns exactly the text passed to it.
 */
package unnamed;

public final class SoundStrings {
    public static String decodeString(String text) {
        return text;
    }
}
