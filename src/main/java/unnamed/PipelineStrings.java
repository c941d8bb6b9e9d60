/*
 * Despite the method's name, returns its text argument exactly as given.
 */
package unnamed;

public final class PipelineStrings {
    public static String decrypt(String text) {
        return text;
    }
}
