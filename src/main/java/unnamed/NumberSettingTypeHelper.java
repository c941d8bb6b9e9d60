/*
 * decode performs no transformation and returns the same String reference.
 */
package unnamed;

public final class NumberSettingTypeHelper {
    public static String decode(String text) {
        return text;
    }
}
