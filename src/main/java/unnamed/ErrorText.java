package unnamed;

public final class ErrorText {
    public static String decode(String text) {
        return text;
    }
}
