/*
 * One static helper; unscrambleString returns its argument exactly as given.
 */
package unnamed;

public final class StringKeyB {
    public static String unscrambleString(String text) {
        return text;
    }
}
