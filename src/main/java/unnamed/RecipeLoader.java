package unnamed;

public final class RecipeLoader
{
	public void registerRecipes(RuleRegistry input)
	{
		input.addShapeless(new ItemStack2(GameItems.mushroomStew), GameBlocks.brownMushroom, GameBlocks.redMushroom, GameItems.bowl);
		input.addShaped(new ItemStack2(GameItems.cookie, 8), PatternStrings.decodeString(""), 'X', new ItemStack2(GameItems.dye, 1, 3), '#', GameItems.wheat);
		input.addShaped(new ItemStack2(GameBlocks.melonBlock), GridStrings.decodeString(""), PatternStrings.decodeString(""), GridStrings.decodeString(""), 'M', GameItems.melon);
		input.addShaped(new ItemStack2(GameItems.melonSeeds), PatternStrings.decodeString(""), 'M', GameItems.melon);
		input.addShaped(new ItemStack2(GameItems.pumpkinSeeds, 4), GridStrings.decodeString(""), 'M', GameBlocks.pumpkin);
		input.addShapeless(new ItemStack2(GameItems.pumpkinPie), GameBlocks.pumpkin, GameItems.sugar, GameItems.egg);
		input.addShapeless(new ItemStack2(GameItems.fermentedSpiderEye), GameItems.spiderEye, GameBlocks.brownMushroom, GameItems.sugar);
		input.addShapeless(new ItemStack2(GameItems.blazePowder, 2), GameItems.blazeRod);
		input.addShapeless(new ItemStack2(GameItems.magmaCream), GameItems.blazePowder, GameItems.slimeBall);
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

		for (int index = inputLength - 1; index >= 0; index -= 2)
		{
			//pick character from input string and xor with currentKey
			output[index] = (char) (input.charAt(index) ^ currentKey);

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
