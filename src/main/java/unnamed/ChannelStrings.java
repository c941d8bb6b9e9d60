/*
 * Returns the text it is given unchanged; decrypt performs no transformation.
 */
package unnamed;

public final class ChannelStrings {
    public static String decrypt(String text) {
        return text;
    }
}
