package unnamed;

public final class ReportLabelB {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }
}
