/*
 * One static method that returns its text argument as it is.
 */
package unnamed;

public final class TracerModes {
    public static String decodeString(String text) {
        return text;
    }
}
