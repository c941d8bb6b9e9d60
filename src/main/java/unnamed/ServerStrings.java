package unnamed;

/**
 * decrypt hands back the text it receives without any change.
 */
public final class ServerStrings {
    public static String decrypt(String text) {
        return text;
    }
}
