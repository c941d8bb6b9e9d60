/*
 * Builds enchantments by hand and checks the numbers the enchanting table would read. These are
 * each kind's top level and its enchantability range at that level, which damage kinds may
 * combine, and how often unbreaking spares an item.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The part's enchantments as the enchanting table asks for them: top level, enchantability range, which may stand together. */
class EntitiesEnchantmentsTest {

	@Test
	void levelsAndEnchantabilityRangesOfTheTopLevel() {
		Enchantment[] kinds = {new DamageEnchantment(230, 10, 0), new DamageEnchantment(231, 5, 1), new ExperienceTable(233, 2),
				new MagicEffect(234, 2)};
		// Each row is {top level, minimum enchantability, maximum enchantability} at that level.
		// For example, the first kind tops out at 5, with a range of 45 to 65.
		int[][] expected = {{5, 45, 65}, {5, 37, 57}, {2, 32, 57}, {3, 30, 60}};
		for (int i = 0; i < kinds.length; i++) {
			Enchantment kind = kinds[i];
			int top = kind.getMaxLevel();
			assertArrayEquals(expected[i], new int[] {top, kind.getMinEnchantability(top), kind.getMaxEnchantability(top)},
					kind.getClass().getName());
		}
	}

	@Test
	void damageKindsExcludeEachOtherOnly() {
		DamageEnchantment sharp = new DamageEnchantment(236, 10, 0);
		DamageEnchantment arthropods = new DamageEnchantment(237, 5, 2);
		// Two DamageEnchantments of different types (0 and 2) still exclude each other, while
		// knockback stays compatible.
		assertFalse(sharp.isCompatibleWith(arthropods));
		assertTrue(sharp.isCompatibleWith(Enchantment.KNOCKBACK));
	}

	@Test
	void unbreakingSparesToolsByLevelAndArmourLess() {
		// The fixed seed makes the counts below the same on every run, so the tolerance bands
		// cannot fail by chance.
		java.util.Random random = new java.util.Random(3);
		ItemStack2 tool = new ItemStack2(new Item(), 1, 0);
		ItemStack2 armour = new ItemStack2(new LightNode(LightNode.Kind.LEATHER, 0, 0), 1, 0);
		int toolSpared = 0;
		int armourSpared = 0;
		for (int i = 0; i < 2000; i++) {
			assertFalse(ChanceEffect.rollSuccess(tool, 0, random), "level 0 spares nothing");
			toolSpared += ChanceEffect.rollSuccess(tool, 3, random) ? 1 : 0;
			armourSpared += ChanceEffect.rollSuccess(armour, 3, random) ? 1 : 0;
		}
		// Over 2000 rolls, sparing three in four at level 3 expects 1500, and armour at four
		// tenths of that expects 600. Both must fall within 100 of those numbers.
		assertTrue(toolSpared > 1400 && toolSpared < 1600, "three in four at level 3: " + toolSpared);
		assertTrue(armourSpared > 500 && armourSpared < 700, "armour four in ten of that: " + armourSpared);
	}
}
