/*
 * Holds one static method that returns its text argument unchanged.
 */
package unnamed;

public final class RenderStrings {
    public static String decrypt(String text) {
        return text;
    }
}
