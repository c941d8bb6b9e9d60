package unnamed;

public final class Extensions {
    public static String decodeString(String text) {
        return text;
    }
}
