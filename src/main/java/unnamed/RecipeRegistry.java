package unnamed;

public final class RecipeRegistry {
    public static String decodeString(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
