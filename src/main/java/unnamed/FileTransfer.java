/*
 * Despite the method's name, returns the text with no character changed.
 */
package unnamed;

public final class FileTransfer {
    public static String xorChars(String text) {
        return text;
    }
}
