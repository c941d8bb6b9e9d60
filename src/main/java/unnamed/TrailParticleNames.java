/*
 * Returns its text argument unchanged from one static method.
 */
package unnamed;

public final class TrailParticleNames {
    public static String decodeString(String text) {
        return text;
    }
}
