/*
 * One static method, decodeString, that returns its argument unchanged.
 */
package unnamed;

public final class RecipeShapes {
    public static String decodeString(String text) {
        return text;
    }
}
