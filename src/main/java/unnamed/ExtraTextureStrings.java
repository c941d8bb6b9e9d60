package unnamed;

public final class ExtraTextureStrings {
    public static String decodeString(String text) {
        return text;
    }
}
