/*
 * Its only member, decodeString, returns the given text without any change.
 */
package unnamed;

public final class NumberSetting {
    public static String decodeString(String text) {
        return text;
    }
}
