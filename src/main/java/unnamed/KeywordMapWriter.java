/*
 * Offers unscramble, which returns its argument unchanged, and writeKeywordMap, an instance method
 * taking a RuleRegistry.
 */
package unnamed;

public final class KeywordMapWriter {
    public static String unscramble(String text) {
        return text;
    }

    /**
     * Stand-in: RuleRegistry builds one of its recipe tables under this name, but the table's recipes are not in
     * the project, so it adds none.
     */
    public void writeKeywordMap(RuleRegistry registry) {
    }
}
