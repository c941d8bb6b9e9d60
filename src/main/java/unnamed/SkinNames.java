/*
 * Hands back the text it receives, with no change to any character.
 */
package unnamed;

public final class SkinNames {
    public static String decode(String text) {
        return text;
    }
}
