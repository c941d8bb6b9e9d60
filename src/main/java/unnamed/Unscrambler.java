/*
 * Returns its text argument as it is from one static method.
 */
package unnamed;

public final class Unscrambler {
    public static String unscramble(String text) {
        return text;
    }
}
