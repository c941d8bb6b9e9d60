/*
 * decodeString returns the given text without any change.
 */
package unnamed;

public final class StackEntry {

    public static String decodeString(String text) {
        return text;
    }
}
