package unnamed;

public final class ErrorFormats {
    public static String decodeString(String text) {
        return text;
    }
}
