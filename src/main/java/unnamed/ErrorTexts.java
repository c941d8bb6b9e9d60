package unnamed;

public final class ErrorTexts {
    public static String decode(String text) {
        return text;
    }
}
