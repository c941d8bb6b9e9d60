package unnamed;

public final class EntitySound {
    public static String get(String text) {
        return text;
    }
}
