/*
 * decrypt returns its input string itself, with nothing changed.
 */
package unnamed;

public final class PartNameDecoder {
    public static String decrypt(String text) {
        return text;
    }
}
