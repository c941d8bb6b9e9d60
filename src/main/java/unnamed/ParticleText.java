/*
 * decodeString is an identity and returns the same String it receives.
 */
package unnamed;

public final class ParticleText {
    public static String decodeString(String text) {
        return text;
    }
}
