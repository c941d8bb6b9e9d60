/*
 * Its single static method returns its argument as it came in.
 */
package unnamed;

public final class DisabledText {
    public static String decodeString(String text) {
        return text;
    }
}
