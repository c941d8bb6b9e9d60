/*
 * The three static methods each return the given text unchanged, and registerEntries receives the
 * registry but leaves it as it was.
 */
package unnamed;

public final class ReportLabelB {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }

    /**
     * Stand-in: RuleRegistry builds one of its recipe tables under this name, but the table's recipes are not in
     * the project, so it adds none.
     */
    public void registerEntries(RuleRegistry registry) {
    }
}
