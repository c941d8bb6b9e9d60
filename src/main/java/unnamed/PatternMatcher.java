/*
 * Checks whether a crafting grid holds one of three accepted combinations of keyword items and, on
 * success, stores the stack it would produce. match counts the items by kind, rejecting the grid
 * at once if any slot holds an item outside the ten recognized kinds, then tries the three shapes
 * in order and fills result for the first that fits; getResult and buildResult hand out that
 * stored stack.
 */
package unnamed;

import java.util.ArrayList;

public final class PatternMatcher implements Recipe
{
	private ItemStack2 result;
	private static final String EMPTY_STRING = "";


	@Override
	public ItemStack2 buildResult(ItemGrid grid)
	{
		// The grid argument is not consulted; a preceding match that returned true always leaves
		// result non-null for this copy.
		return result.copy();
	}


	@Override
	public ItemStack2 getResult()
	{
		return result;
	}


	@Override
	public boolean match(ItemGrid itemGrid, World2 world)
	{
		ItemStack2 itemStack;
		int numberOfStrictFP = 0;
		int numberOfPublic = 0;
		int numberOfClass = 0;
		int numberOfInts = 0;
		int numberOfSemicolons = 0;
		int numberOfModifiers = 0;

		// Clearing first means a grid rejected before any shape is chosen leaves getResult
		// returning null rather than a stack from an earlier grid.
		result = null;

		// Count the ingredients; any unknown item rejects the grid
		for (int j = 0; j < itemGrid.getCapacity(); ++j)
		{
			// Each occupied slot counts once whatever its stack size, so a stack of five assert
			// items adds only one to numberOfStrictFP.
			itemStack = itemGrid.getSlotCopy(j);
			if (itemStack != null)
			{
				if (itemStack.getItem() == KeywordTokens.assertKeyword)
				{
					++numberOfStrictFP;
				}
				else if (itemStack.getItem() == KeywordTokens.classKeyword)
				{
					++numberOfPublic;
				}
				else if (itemStack.getItem() == KeywordTokens.intKeyword)
				{
					++numberOfClass;
				}
				else if (itemStack.getItem() == KeywordTokens.finalKeyword)
				{
					++numberOfInts;
				}
				else if (itemStack.getItem() == KeywordTokens.semicolonKeyword)
				{
					++numberOfSemicolons;
				}
				else if (itemStack.getItem() == KeywordTokens.commaKeyword)
				{
					++numberOfSemicolons;
				}
				else if (itemStack.getItem() == KeywordTokens.booleanKeyword)
				{
					++numberOfModifiers;
				}
				else if (itemStack.getItem() == KeywordTokens.publicKeyword)
				{
					++numberOfModifiers;
				}
				else if (itemStack.getItem() == KeywordTokens.byteKeyword)
				{
					++numberOfModifiers;
				}
				else if (itemStack.getItem() == KeywordTokens.longKeyword)
				{
					++numberOfModifiers;
				}
				else
				{
					return false;
				}
			}
		}

		int numberOfOthers = numberOfSemicolons + (numberOfClass + numberOfModifiers);
		// numberOfOthers covers every kind except assert, class and final items; more than three
		// assert items or two final items fit no shape, so the grid is rejected early.
		if (numberOfStrictFP > 3 || numberOfInts > 1)
		{
			return false;
		}

		// First shape: builds a strictfp item, optionally collecting the tags of the class items
		if (numberOfStrictFP >= 1 && numberOfInts == 1 && numberOfOthers == 0)
		{
			// First shape: one to three assert items, exactly one final item, any number of class
			// items and nothing else; two assert items and one final item give an untagged
			// strictfp stack.
			result = new ItemStack2(KeywordTokens.strictfpKeyword);
			if (numberOfPublic > 0)
			{
				// The tag gathers, in slot order, the nested compound of each class item that has
				// one, plus the assert count as a byte; class items lacking that compound are
				// skipped but still allowed.
				CompoundTag compoundTag = new CompoundTag();
				CompoundTag compoundTag2 = new CompoundTag();
				ListTag listTag = new ListTag();
				for (int l = 0; l < itemGrid.getCapacity(); ++l)
				{
					itemStack = itemGrid.getSlotCopy(l);
					if (itemStack != null && itemStack.getItem() == KeywordTokens.classKeyword
							&& itemStack.hasTagCompound()
							&& itemStack.getTagCompound().hasKey(GameException3.decodeString(""), 10))
					{
						listTag.add(itemStack.getTagCompound().getCompound(DecodeException.unscramble("")));
					}
				}
				compoundTag2.put(GameException3.decodeString(""), listTag);
				compoundTag2.putByte(DecodeException.unscramble(""), (byte) numberOfStrictFP);
				compoundTag.put(GameException3.decodeString(""), compoundTag2);
				result.setTagCompound(compoundTag);
				return true;
			}
			return true;
		}

		// Second shape: builds a class item from the int items and the flags of the other items
		if (numberOfStrictFP == 1 && numberOfInts == 0 && numberOfPublic == 0 && numberOfClass > 0 && numberOfModifiers <= 1)
		{
			// Second shape: exactly one assert, at least one int, no final or class items and at
			// most one modifier item; semicolon and comma items may appear in any number.
			result = new ItemStack2(KeywordTokens.classKeyword);
			CompoundTag compoundTag = new CompoundTag();
			CompoundTag compoundTag2 = new CompoundTag();
			int modifier = 0;

			ArrayList<Integer> indentifiers = new ArrayList<>();
			for (int l = 0; l < itemGrid.getCapacity(); ++l)
			{
				itemStack = itemGrid.getSlotCopy(l);
				if (itemStack != null)
				{
					if (itemStack.getItem() == KeywordTokens.intKeyword)
					{
						// A stack damage outside the range of colorValues throws
						// ArrayIndexOutOfBoundsException.
						indentifiers.add(ChunkPopulator.colorValues[itemStack.getDamage()]);
					}
					else if (itemStack.getItem() == KeywordTokens.semicolonKeyword)
					{
						compoundTag2.putBoolean(DecodeException.unscramble(""), true);
					}
					else if (itemStack.getItem() == KeywordTokens.commaKeyword)
					{
						compoundTag2.putBoolean(GameException3.decodeString(""), true);
					}
					else if (itemStack.getItem() == KeywordTokens.booleanKeyword)
					{
						// Codes are boolean 1, byte 2, long 3, public 4, else 0. Example: one
						// assert, int items of damage 1 and 4 and one byte item give the array
						// colorValues[1], colorValues[4] and a modifier byte of 2.
						modifier = 1;
					}
					else if (itemStack.getItem() == KeywordTokens.publicKeyword)
					{
						modifier = 4;
					}
					else if (itemStack.getItem() == KeywordTokens.byteKeyword)
					{
						modifier = 2;
					}
					else if (itemStack.getItem() == KeywordTokens.longKeyword)
					{
						modifier = 3;
					}
				}
			}

			int[] someInts = new int[indentifiers.size()];
			// The left-hand index is fixed before i++ runs, so element i receives list entry i and
			// the array keeps slot order.
			for (int i = 0; i < someInts.length; someInts[i] = indentifiers.get(i++)) {}
			compoundTag2.putIntArray(DecodeException.unscramble(""), someInts);
			compoundTag2.putByte(GameException3.decodeString(""), (byte) modifier);
			compoundTag.put(DecodeException.unscramble(""), compoundTag2);
			result.setTagCompound(compoundTag);
			return true;
		}

		// Third shape: copies a single class item and replaces its int array
		if (numberOfStrictFP == 0 && numberOfInts == 0 && numberOfPublic == 1 && numberOfClass > 0 && numberOfClass == numberOfOthers)
		{
			// Third shape: exactly one class item plus at least one int item and nothing else,
			// since numberOfClass equal to numberOfOthers forces zero semicolon and modifier
			// items.
			ArrayList<Integer> indentifiers = new ArrayList<>();
			for (int l = 0; l < itemGrid.getCapacity(); ++l)
			{
				itemStack = itemGrid.getSlotCopy(l);
				if (itemStack != null)
				{
					if (itemStack.getItem() == KeywordTokens.intKeyword)
					{
						indentifiers.add(ChunkPopulator.colorValues[itemStack.getDamage()]);
					}
					else if (itemStack.getItem() == KeywordTokens.classKeyword)
					{
						result = itemStack.copy();
						result.stackSize = 1;
					}
				}
			}

			int[] someInts = new int[indentifiers.size()];
			for (int i = 0; i < someInts.length; someInts[i] = indentifiers.get(i++)) {}

			// The copied class item, trimmed to a count of one, is rejected if it has no tag or
			// its nested compound lookup yields null.
			if (result != null && result.hasTagCompound())
			{
				CompoundTag compoundTag = result.getTagCompound().getCompound(GameException3.decodeString(""));
				if (compoundTag == null)
				{
					return false;
				}
				compoundTag.putIntArray(DecodeException.unscramble(""), someInts);
				return true;
			}
			return false;
		}

		return false;
	}

	@Override
	public int getPriority()
	{
		return 10;
	}


}
