/*
 * Builds a fixed table of grid patterns and a 5x5 table of items, then registers one grid recipe
 * for each result cell through registerEntries. Both tables are filled by instance initializers
 * before the constructor body runs, so registerEntries can be called on any new instance. Row 0 of
 * entries holds the ingredient for each column, and rows 1 to 4 hold the results, each paired with
 * the pattern row one index lower. decodeString is a static helper that reverses a per-character
 * XOR.
 */
package unnamed;

public final class ConfigTable
{
	/**
	 * Pattern rows passed to addGrid. Row i serves result row i + 1 of entries, so there must be
	 * exactly entries.length - 1 rows or the loop indexes past the end.
	 */
	private String[][ ] typeTable;
	private Object[][ ] entries;
	private static final String EMPTY = "";
	
	{
		String[][ ] array = new String[4][ ];
		
		array[0] = new String[] {ChunkDecoder.decodeString(""), ParticleTypeAlt.decodeString("")};
		array[1] = new String[] {ChunkDecoder.decodeString(""), ParticleTypeAlt.decodeString(""), ChunkDecoder.decodeString("")};
		array[2] = new String[] {ParticleTypeAlt.decodeString(""), ChunkDecoder.decodeString(""), ParticleTypeAlt.decodeString("")};
		array[3] = new String[] {ChunkDecoder.decodeString(""), ParticleTypeAlt.decodeString("")};
		
		typeTable = array;
	}
	{
		Object[][ ] array = new Object[5][ ];

		array[0] = new Object[] {ItemType.constKeyword, JavaKeywordConstants.forKeyword, ItemType.tokenR0C2, ItemType.tokenR0C3, ItemType.tokenR0C4};
		array[1] = new Object[] {ItemType.tokenR1C0, ItemType.tokenR1C1, ItemType.tokenR1C2, ItemType.staticKeyword, ItemType.tokenR1C4};
		array[2] = new Object[] {ItemType.catchKeyword, ItemType.extendsKeyword, ItemType.tokenR2C2, ItemType.instanceofKeyword, ItemType.tokenR2C4};
		array[3] = new Object[] {ItemType.tokenR3C0, ItemType.importKeyword, ItemType.tokenR3C2, ItemType.ifKeyword, ItemType.volatileKeyword};
		array[4] = new Object[] {ItemType.protectedKeyword, ItemType.tokenR4C1, ItemType.thisKeyword, ItemType.tokenR4C3, ItemType.caseKeyword};
		
		entries = array;
	}
	
	public static String decodeString(String obfuscated) {
	    int FIRST = (2 ^ 5) << 4 ^ 3 << 1;
	    int SECOND = 2 << 3;
	    int THIRD = 4 << 4 ^ (3 ^ 5) << 1;

	    int len = obfuscated.length();
	    char[] buffer = new char[len];

	    // characters are handled in pairs, starting from the end of the string
	    for (int idx = len - 1; idx >= 0; --idx) {
	        /** XOR the character with 'THIRD' **/
	        int c = obfuscated.charAt(idx);
	        // The last character always takes THIRD, and going backwards the masks alternate, so
	        // for a length of 3 indices 2 and 0 take THIRD and index 1 takes SECOND.
	        char new1 = (char)(c ^ THIRD);
	        buffer[idx] = new1;

	        /** Step back to the preceding character **/
	        if (--idx < 0)
	            break;

	        /** XOR the character with 'SECOND' **/
	        c = obfuscated.charAt(idx);
	        char new2 = (char)(c ^ SECOND);
	        buffer[idx] = new2;
	    }

	    return new String(buffer);
	}
	
	public void registerEntries(RuleRegistry recipes) {
		for(int countX = 0, countY = 0; countX < entries[0].length; ++countX) {
			Object item = entries[0][countX];
			
			// Walks the four result rows of one column; for ingredient column 2, result
			// entries[3][2] is paired with typeTable[2].
			for(countY = 0; countY < entries.length - 1; ++countY)
			{
				Item result = (Item)entries[countY + 1][countX];
				// The ingredient is bound to the pattern's 'X' key; anything in rows 1 to 4 that
				// is not an Item fails the cast above with ClassCastException.
				recipes.addGrid(new ItemStack2(result), new Object[] { typeTable[countY], 'X', item });
			}
		}
	}
}
