/*
 * One static method that hands back its text without change.
 */
package unnamed;

public final class ValueText {
    public static String decode(String text) {
        return text;
    }
}
