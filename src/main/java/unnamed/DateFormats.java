package unnamed;

public final class DateFormats {
    public static String decodeString(String text) {
        return text;
    }
}
