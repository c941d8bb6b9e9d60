package unnamed;

public final class ErrorStrings {
    public static String unscramble(String text) {
        return text;
    }
}
