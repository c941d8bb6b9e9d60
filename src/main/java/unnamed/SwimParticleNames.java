/*
 * Returns its argument unchanged; no decoding takes place.
 */
package unnamed;

public final class SwimParticleNames {
    public static String decodeString(String text) {
        return text;
    }
}
