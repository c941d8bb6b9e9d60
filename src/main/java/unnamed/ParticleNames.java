/*
 * getName hands back its argument as given, with no lookup performed.
 */
package unnamed;

public final class ParticleNames {
    public static String getName(String text) {
        return text;
    }
}
