/*
 * A lone decodeString helper that gives back what it receives.
 */
package unnamed;

public final class LabelKeys {
    public static String decodeString(String text) {
        return text;
    }
}
