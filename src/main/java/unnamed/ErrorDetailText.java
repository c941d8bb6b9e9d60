package unnamed;

public final class ErrorDetailText {
    public static String decode(String text) {
        return text;
    }
}
