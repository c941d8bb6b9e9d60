/*
 * Single static helper returning the given text exactly as passed.
 */
package unnamed;

public final class RecipePatterns {
    public static String decodeString(String text) {
        return text;
    }
}
