/*
 * Its single static method returns the text it is given.
 */
package unnamed;

public final class EdgeSampler2 {
    public static String decode(String text) {
        return text;
    }
}
