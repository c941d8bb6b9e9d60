package unnamed;

public final class NameLookup {
    /**
     * Three static methods, decode, decodeString and lookup, each return their argument unchanged.
     */
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String lookup(String text) {
        return text;
    }
}
