/*
 * One static helper; unpack returns the given text unchanged, null included.
 */
package unnamed;

public final class StringUnpacker {
    public static String unpack(String text) {
        return text;
    }
}
