/*
 * A single static helper returning the given text exactly as is.
 */
package unnamed;

public final class StorageText {
    public static String decode(String text) {
        return text;
    }
}
