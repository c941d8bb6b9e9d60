/*
 * A single static helper whose decodeString returns its argument exactly as given.
 */
package unnamed;

public final class StringObfuscator2 {
    public static String decodeString(String text) {
        return text;
    }
}
