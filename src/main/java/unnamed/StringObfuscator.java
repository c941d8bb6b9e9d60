/*
 * One static helper; decodeString returns the given text unchanged, null included.
 */
package unnamed;

public final class StringObfuscator {
    public static String decodeString(String text) {
        return text;
    }
}
