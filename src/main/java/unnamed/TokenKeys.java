/*
 * An unchecked exception that carries only a message, with two static helpers that each return
 * their argument unchanged.
 */
package unnamed;

public class TokenKeys extends RuntimeException {

    public TokenKeys(String message) {
        super(message);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeXor(String text) {
        return text;
    }
}
