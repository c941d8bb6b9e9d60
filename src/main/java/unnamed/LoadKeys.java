/*
 * Holds decode, which gives back its input unchanged.
 */
package unnamed;

public final class LoadKeys {
    public static String decode(String text) {
        return text;
    }
}
