/*
 * Returns its argument as given; a null passes straight through unchanged.
 */
package unnamed;

public final class XmlStrings {
    public static String decode(String text) {
        return text;
    }
}
