package unnamed;

public final class KeywordMapWriter {
    public static String unscramble(String text) {
        return text;
    }
}
