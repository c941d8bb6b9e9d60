/*
 * Returns the given text unchanged, so a null input stays null.
 */
package unnamed;

public final class PipelineText {
    public static String decodeString(String text) {
        return text;
    }
}
