/*
 * One static method that returns the text it is given without change.
 */
package unnamed;

public final class TypeChecks {
    public static String xorDecode(String text) {
        return text;
    }
}
