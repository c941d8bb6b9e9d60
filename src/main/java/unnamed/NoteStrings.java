/*
 * decodeString is an identity: the returned String is the argument itself.
 */
package unnamed;

public final class NoteStrings {
    public static String decodeString(String text) {
        return text;
    }
}
