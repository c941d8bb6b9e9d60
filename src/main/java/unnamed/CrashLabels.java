package unnamed;

public final class CrashLabels {
    /**
     * Gives back the string it is given, unchanged.
     */
    public static String decode(String text) {
        return text;
    }
}
