/*
 * One static method that hands back its text argument without change.
 */
package unnamed;

public final class TraceLogStrings {
    public static String decodeString(String text) {
        return text;
    }
}
