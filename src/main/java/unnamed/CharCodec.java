/*
 * decode hands back the same string it receives, with no change at all.
 */
package unnamed;

public final class CharCodec {
    public static String decode(String text) {
        return text;
    }
}
