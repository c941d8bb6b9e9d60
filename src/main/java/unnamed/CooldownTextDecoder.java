/*
 * Gives back the text it receives, with no transformation.
 */
package unnamed;

public final class CooldownTextDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
