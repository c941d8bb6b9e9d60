/*
 * Carries a public name field; lookup and decodeString both return their argument unchanged.
 */
package unnamed;

public final class ParticleTypeAlt {
    public String name;

    public static String lookup(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
