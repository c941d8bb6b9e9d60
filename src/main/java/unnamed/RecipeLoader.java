/*
 * Registers a fixed set of shapeless and grid recipes into a RuleRegistry, and supplies a string
 * decoder.
 */
package unnamed;

public final class RecipeLoader
{
	public void registerRecipes(RuleRegistry input)
	{
		// Each call gives the output stack first; grid calls then give pattern rows and
		// key-character/item pairs.
		input.addEntry(new ItemStack2(Items.mushroomStew), Block.brownMushroom, Block.redMushroom, Items.bowl);
		input.addGrid(new ItemStack2(Items.cookie, 8), PatternStrings.decodeString(""), 'X', new ItemStack2(Items.dye, 1, 3), '#', Items.wheat);
		input.addGrid(new ItemStack2(Block.melonBlock), GridStrings.decodeString(""), PatternStrings.decodeString(""), GridStrings.decodeString(""), 'M', Items.melon);
		input.addGrid(new ItemStack2(Items.melonSeeds), PatternStrings.decodeString(""), 'M', Items.melon);
		input.addGrid(new ItemStack2(Items.pumpkinSeeds, 4), GridStrings.decodeString(""), 'M', Block.pumpkin);
		input.addEntry(new ItemStack2(Items.pumpkinPie), Block.pumpkin, Items.sugar, Items.egg);
		input.addEntry(new ItemStack2(Items.fermentedSpiderEye), Items.spiderEye, Block.brownMushroom, Items.sugar);
		input.addEntry(new ItemStack2(Items.blazePowder, 2), Items.blazeRod);
		input.addEntry(new ItemStack2(Items.magmaCream), Items.blazePowder, Items.slimeBall);
	}

	/**
	 * XORs the characters from the end of the string, alternating between two keys.
	 */
	public static String decodeString(String input)
	{
		int inputLength = input.length();
		char[] output = new char[inputLength];
		int previousKey = ((2^5)<<4)^1;
		int currentKey = (5<<4)^(2^5);

		// Walks back from the last character two at a time, so the last character gets currentKey
		// and the one before it previousKey; in Java ^ is XOR, not a power.
		for (int index = inputLength - 1; index >= 0; index -= 2)
		{
			//pick character from input string and xor with currentKey
			output[index] = (char) (input.charAt(index) ^ currentKey);

			// With an odd length the first character is handled alone; for length 3, indexes 2 and
			// 0 get currentKey and index 1 gets previousKey.
			if (index - 1 < 0)
			{
				break;
			}

			//pick next character from input string and xor with previousKey
			output[index - 1] = (char) (input.charAt(index - 1) ^ previousKey);
		}

		return new String(output);
	}
}
