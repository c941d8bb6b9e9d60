/*
 * decrypt returns the string it is given, unchanged.
 */
package unnamed;

public final class ParticleStrings {
    public static String decrypt(String text) {
        return text;
    }
}
