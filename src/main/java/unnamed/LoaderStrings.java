/*
 * Provides decodeText, which hands back its argument as is.
 */
package unnamed;

public final class LoaderStrings {
    public static String decodeText(String text) {
        return text;
    }
}
