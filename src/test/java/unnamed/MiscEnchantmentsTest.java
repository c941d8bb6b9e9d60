/*
 * Checks each of four enchantment kinds against a table row of maximum level and minimum and
 * maximum enchantability, asked at level 1 for single-level kinds and at level 2 otherwise.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The enchantments' maximum levels and enchantability ranges, as the enchanting table asks for them. */
class MiscEnchantmentsTest {
    @Test
    void levelsAndEnchantabilityRanges() {
        Enchantment[] kinds = {new FinalVariant(240, 1), new FixedLimitTier(241, 1), new LevelRangeBar(242, 1), new LevelSkill(243, 1)};
        // Each row is {max level, min enchantability, max enchantability}, in the same order as
        // kinds.
        int[][] expected = {{1, 20, 50}, {1, 20, 50}, {2, 25, 71}, {3, 30, 71}};
        for (int i = 0; i < kinds.length; i++) {
            Enchantment kind = kinds[i];
            int top = kind.getMaxLevel();
            // The class name is the failure message, so a failed row names the kind it belongs to.
            assertArrayEquals(expected[i], new int[] {top, kind.getMinEnchantability(top == 1 ? 1 : 2), kind.getMaxEnchantability(top == 1 ? 1 : 2)}, kind.getClass().getName());
        }
    }
}
