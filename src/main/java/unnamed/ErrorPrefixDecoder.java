package unnamed;

public final class ErrorPrefixDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
