/*
 * Holds one helper, xorDecode, which returns its text unchanged.
 */
package unnamed;

public final class BlockInteractionController {
    public static String xorDecode(String text) {
        return text;
    }
}
