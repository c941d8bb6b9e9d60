/*
 * Three static helpers under different names, each returning its argument unchanged, null
 * included.
 */
package unnamed;

public final class StepSound {
    public static String create(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
