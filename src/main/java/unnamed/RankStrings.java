/*
 * One static method that hands back its argument unchanged.
 */
package unnamed;

public final class RankStrings {
    public static String decodeString(String text) {
        return text;
    }
}
