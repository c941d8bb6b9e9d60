/*
 * Hands back its argument as is, with nothing decoded or changed.
 */
package unnamed;

public final class IndexStrings {
    public static String decodeText(String text) {
        return text;
    }
}
