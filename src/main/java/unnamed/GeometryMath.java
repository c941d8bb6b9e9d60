/*
 * Holds one static method that returns the given string unchanged.
 */
package unnamed;

public final class GeometryMath {
    public static String xorChars(String text) {
        return text;
    }
}
