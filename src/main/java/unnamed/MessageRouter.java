package unnamed;

public final class MessageRouter {
    /**
     * Both static methods return their text argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
