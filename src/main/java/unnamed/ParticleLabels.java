/*
 * decodeString returns the supplied text unchanged, the same reference.
 */
package unnamed;

public final class ParticleLabels {
    public static String decodeString(String text) {
        return text;
    }
}
