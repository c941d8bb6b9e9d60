package unnamed;

public final class EntryErrorFormats {
    public static String decodeString(String text) {
        return text;
    }
}
