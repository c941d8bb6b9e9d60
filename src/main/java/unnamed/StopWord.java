/*
 * A single static helper returning its argument unchanged, null included.
 */
package unnamed;

public final class StopWord {
    public static String decodeString(String text) {
        return text;
    }
}
