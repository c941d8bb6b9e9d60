/*
 * Returns the text it is given, unchanged; no transformation takes place.
 */
package unnamed;

public final class Algorithm {
    public static String decrypt(String text) {
        return text;
    }
}
