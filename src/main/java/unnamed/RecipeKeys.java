/*
 * Holds one static decodeString that returns its text unchanged.
 */
package unnamed;

public final class RecipeKeys {
    public static String decodeString(String text) {
        return text;
    }
}
