/*
 * Registers grid recipes from two tables filled by the instance initializer before any method
 * runs. For each material in the first entries row, registerRules adds one recipe per tool row,
 * using that row's pattern from labels with '#' mapped to Items.toolHandle and 'X' mapped to the
 * material, then adds one extra fixed recipe.
 */
package unnamed;

public final class RuleTable {
    
    /**
     * labels[i] is the three-line pattern for entries row i + 1, so it needs exactly one row fewer
     * than entries.
     */
    private String[][] labels;
    private Object[][] entries;
    private static final String BLANK = "";
    
    public void registerRules(RuleRegistry registry) {
        // Row 0 holds the materials; every further row holds one item per material, built from the matching label.
        for (int row = 0; row < entries[0].length; row++) {
            Object value = entries[0][row];
            // i runs from 0 to entries.length − 2: for column 2, i = 0 pairs
            // firstToolOfThirdMaterial with labels[0].
            for (int i = 0; i < entries.length - 1; i++) {
                
                Item item = (Item) entries[i + 1][row];
                ItemStack2 stack = new ItemStack2(item);
                
                // The pattern array is passed as a single element, followed by symbol-value pairs.
                registry.addGrid(stack, new Object[] { labels[i], '#', Items.toolHandle, 'X', value });
            }
        }
        registry.addGrid(new ItemStack2(Items.extraTool), new Object[] { RecipePatterns.decodeString(""), RecipeShapes.decodeString(""), '#', Items.thirdToolMaterial });
    }

    {
        labels = new String[][] {
                { RecipePatterns.decodeString(BLANK), RecipeShapes.decodeString(BLANK), RecipePatterns.decodeString(BLANK) },
                { RecipeShapes.decodeString(BLANK), RecipePatterns.decodeString(BLANK), RecipeShapes.decodeString(BLANK) },
                { RecipePatterns.decodeString(BLANK), RecipeShapes.decodeString(BLANK), RecipePatterns.decodeString(BLANK) },
                { RecipeShapes.decodeString(BLANK), RecipePatterns.decodeString(BLANK), RecipeShapes.decodeString(BLANK) }
        };

        // Every row must be at least as long as row 0, because the loop indexes all rows by
        // entries[0].length.
        entries = new Object[][] {
                { Items.firstToolMaterial, Items.secondToolMaterial, Items.thirdToolMaterial, Items.fourthToolMaterial, Items.fifthToolMaterial },
                { Items.firstToolOfFirstMaterial, Items.firstToolOfSecondMaterial, Items.firstToolOfThirdMaterial, Items.firstToolOfFourthMaterial, Items.firstToolOfFifthMaterial },
                { Items.secondToolOfFirstMaterial, Items.secondToolOfSecondMaterial, Items.secondToolOfThirdMaterial, Items.secondToolOfFourthMaterial, Items.secondToolOfFifthMaterial },
                { Items.thirdToolOfFirstMaterial, Items.thirdToolOfSecondMaterial, Items.thirdToolOfThirdMaterial, Items.thirdToolOfFourthMaterial, Items.thirdToolOfFifthMaterial },
                { Items.fourthToolOfFirstMaterial, Items.fourthToolOfSecondMaterial, Items.fourthToolOfThirdMaterial, Items.fourthToolOfFourthMaterial, Items.fourthToolOfFifthMaterial }
        };
    }
    
    /**
     * Decodes a string by XOR-ing its characters, from the end backwards, with two alternating keys.
     */
    public static String decodeString(String args) {
        int spareKey = (( 4 << 4) ^ 3);
        // Each output character stays at its input position; only the key alternates, working back
        // from the end.
        int length = args.length();
        char[] chars = new char[length];
        int secondKey = ( 5 << 4 ^ (2 << 2 ^ 3));
        int index = length-1;
        int mirrorIndex = index;
        int firstKey = ( 5 << 3 ^ 5);
        // For length 3 the steps fill position 2 with firstKey, position 1 with secondKey, then
        // position 0 with firstKey.
        while (index >= 0) {
            chars[mirrorIndex--] = (char) (args.charAt(index--) ^ firstKey);
            // Stops odd-length input before the second step would read index −1.
            if (mirrorIndex < 0) {
                break;
            }
            chars[index--] = (char) (args.charAt(mirrorIndex--) ^ secondKey);
        }
        return new String(chars);
    }
}
