/*
 * decryptString gives back exactly the text it was passed.
 */
package unnamed;

public final class IntegerPatterns {
    public static String decryptString(String text) {
        return text;
    }
}
