/*
 * Its single static helper, decodeString, returns the text it receives unchanged.
 */
package unnamed;

public final class RankMessages {
    public static String decodeString(String text) {
        return text;
    }
}
