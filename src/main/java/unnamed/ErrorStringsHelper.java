package unnamed;

public final class ErrorStringsHelper {
    public static String key(String text) {
        return text;
    }
}
