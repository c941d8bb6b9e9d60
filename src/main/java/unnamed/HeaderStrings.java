/*
 * decode returns its input reference as is, performing no conversion.
 */
package unnamed;

public final class HeaderStrings {
    public static String decode(String text) {
        return text;
    }
}
