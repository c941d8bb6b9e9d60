package unnamed;

public final class EntityStrings {
    public static String unscramble(String text) {
        return text;
    }
}
