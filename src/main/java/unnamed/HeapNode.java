/*
 * Offers only decode, which returns whatever text it is given.
 */
package unnamed;

public final class HeapNode {
    public static String decode(String text) {
        return text;
    }
}
