/*
 * One static method that returns the given text unchanged.
 */
package unnamed;

public final class DimensionFolders {
    public static String decodeString(String text) {
        return text;
    }
}
