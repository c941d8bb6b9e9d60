/*
 * Wraps one java.awt.Shape that both getShape and toShape return as it is. Its two static methods
 * hand back their text unchanged.
 */
package unnamed;

public class Margins {

    private final java.awt.Shape shape;

    public Margins(java.awt.Shape shape) {
        this.shape = shape;
    }

    public java.awt.Shape getShape() {
        return this.shape;
    }

    public java.awt.Shape toShape() {
        return this.shape;
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
