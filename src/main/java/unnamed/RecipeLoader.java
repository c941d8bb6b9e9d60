package unnamed;

public final class RecipeLoader
{
	public void registerRecipes(RecipeRegistry input)
	{
		input.addShapeless(new StackEntry(GameItems.mushroomStew), GameBlocks.brownMushroom, GameBlocks.redMushroom, GameItems.bowl);
		input.addShaped(new StackEntry(GameItems.cookie, 8), PatternStrings.decodeString(""), 'X', new StackEntry(GameItems.dye, 1, 3), '#', GameItems.wheat);
		input.addShaped(new StackEntry(GameBlocks.melonBlock), GridStrings.decodeString(""), PatternStrings.decodeString(""), GridStrings.decodeString(""), 'M', GameItems.melon);
		input.addShaped(new StackEntry(GameItems.melonSeeds), PatternStrings.decodeString(""), 'M', GameItems.melon);
		input.addShaped(new StackEntry(GameItems.pumpkinSeeds, 4), GridStrings.decodeString(""), 'M', GameBlocks.pumpkin);
		input.addShapeless(new StackEntry(GameItems.pumpkinPie), GameBlocks.pumpkin, GameItems.sugar, GameItems.egg);
		input.addShapeless(new StackEntry(GameItems.fermentedSpiderEye), GameItems.spiderEye, GameBlocks.brownMushroom, GameItems.sugar);
		input.addShapeless(new StackEntry(GameItems.blazePowder, 2), GameItems.blazeRod);
		input.addShapeless(new StackEntry(GameItems.magmaCream), GameItems.blazePowder, GameItems.slimeBall);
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
