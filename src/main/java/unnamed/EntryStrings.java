package unnamed;

public final class EntryStrings {
    public static String decode(String text) {
        return text;
    }
}
