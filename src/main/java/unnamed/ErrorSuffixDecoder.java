package unnamed;

public final class ErrorSuffixDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
