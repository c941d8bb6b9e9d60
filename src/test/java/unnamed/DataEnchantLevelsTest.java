/*
 * Empties every enchantment slot from id 15 up and creates one enchantment. EnchantmentUtil is
 * then asked which enchantments a stack may get at six table levels, and the level offered for
 * that one is recorded for each. The registry array is copied first and restored in the finally
 * block, so later tests get back what they had registered.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The enchanting table's offer (GridContainer through EnchantmentUtil): a five-level enchantment comes at the highest
 * level whose enchantability range holds the table's level, and not at all above its last range. Only the game's own
 * enchantments (ids 0 to 14) and this one are registered while it runs, as other tests register theirs.
 */
class DataEnchantLevelsTest {
    @Test
    void tableLevelPicksTheHighestLevelWhoseRangeHoldsIt() {
        Enchantment[] registered = Enchantment.enchantmentsById.clone();
        Arrays.fill(Enchantment.enchantmentsById, 15, registered.length, null);
        try {
            LevelRequirementEntry kind = new LevelRequirementEntry(220, 2);
            ItemStack2 stack = new ItemStack2(new Item(), 1, 0);
            // Each table level falls in a successive level's range; 60 is past the last range, so
            // nothing is offered.
            int[] tableLevels = {1, 16, 21, 40, 50, 60};
            int[] offered = new int[tableLevels.length];
            for (int i = 0; i < tableLevels.length; i++) {
                for (IndexedEntryWrapper entry : EnchantmentUtil.availableEnchantments(tableLevels[i], stack)) {
                    if (entry.enchantment == kind) {
                        // entry.index holds the offered level; a table level that offers nothing
                        // leaves 0 in place.
                        offered[i] = entry.index;
                    }
                }
            }
            assertArrayEquals(new int[] {1, 2, 3, 4, 5, 0}, offered);
        } finally {
            // Copies the saved slots back over the static array that every test shares.
            System.arraycopy(registered, 0, Enchantment.enchantmentsById, 0, registered.length);
        }
    }
}
