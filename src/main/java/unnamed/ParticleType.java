/*
 * byName returns its argument directly, with no lookup performed.
 */
package unnamed;

public final class ParticleType {
    public static String byName(String text) {
        return text;
    }
}
