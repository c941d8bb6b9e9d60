package unnamed;

public final class EntryText {
    public static String decodeString(String text) {
        return text;
    }
}
