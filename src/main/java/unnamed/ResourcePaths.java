/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class ResourcePaths {
    public static String decode(String text) {
        return text;
    }
}
