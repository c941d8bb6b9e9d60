/*
 * decode hands back its argument as given; null in gives null out.
 */
package unnamed;

public final class NullStringFormatter {
    public static String decode(String text) {
        return text;
    }
}
