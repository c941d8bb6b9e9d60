/*
 * Checks that an item's enchantability drives the enchanting table: the level a slot offers, and
 * the enchantment level drawn at a fixed table level. The global enchantment registry is emptied
 * and one enchantment is registered for the test. The registry is restored in finally, so other
 * tests see the full set. Fixed-seed Random objects make each draw repeat, and all three items use
 * the same seed, so only the item differs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * The enchanting table's two steps (GridContainer through EnchantmentUtil) read the item's enchantability: a sword
 * of none is offered nothing in any slot, and a more enchantable one draws at a higher level. The fishing rod
 * (WanderBehavior) gives its enchantability through the no-argument getMaxItemUseDuration, as armour does. Only a five-level
 * enchantment is registered while it runs (level n from table level 1 + 10(n - 1), as DataEnchantLevelsTest shows).
 */
class ItemsEnchantingTableTest {
    @Test
    void anItemOfNoEnchantabilityIsOfferedNothingAndAMoreEnchantableOneDrawsHigher() {
        // A copy of the contents that finally writes back into the same array object the code
        // reads.
        Enchantment[] registered = Enchantment.enchantmentsById.clone();
        Arrays.fill(Enchantment.enchantmentsById, null);
        try {
            // Built only to be registered into the emptied array; the object itself is not kept.
            new LevelRequirementEntry(220, 2);
            ItemStack2 dull = new ItemStack2(new SwordItem(new ToolMaterial(250, 6.0F, 2.0F, 0)), 1, 0);
            ItemStack2 keen = new ItemStack2(new SwordItem(new ToolMaterial(250, 6.0F, 2.0F, 22)), 1, 0);
            ItemStack2 rod = new ItemStack2(new WanderBehavior(), 1, 0);
            for (int slot = 0; slot < 3; ++slot) {
                // Enchantability 0 yields level 0 in every slot, while 22 and the rod's value
                // yield a positive level from the same seed.
                assertEquals(0, EnchantmentUtil.calculateLevel(new Random(5L), slot, 8, dull));
                assertTrue(EnchantmentUtil.calculateLevel(new Random(5L), slot, 8, keen) > 0);
                assertTrue(EnchantmentUtil.calculateLevel(new Random(5L), slot, 8, rod) > 0);
            }
            int dullBest = 0;
            int keenBest = 0;
            for (long seed = 0; seed < 20; ++seed) {
                dullBest = Math.max(dullBest, drawnLevel(new Random(seed), dull));
                keenBest = Math.max(keenBest, drawnLevel(new Random(seed), keen));
            }
            // With nothing from the item, drawing at 11 reaches at most level 2, because 1 + 10(2
            // - 1) = 11; the keen sword's enchantability lifts it past that.
            assertEquals(2, dullBest);
            assertTrue(keenBest > 2, "best level " + keenBest);
        } finally {
            System.arraycopy(registered, 0, Enchantment.enchantmentsById, 0, registered.length);
        }
    }

    private static int drawnLevel(Random random, ItemStack2 stack) {
        // Needs a non-empty list; the index of its first entry is the level drawn.
        return ((IndexedEntryWrapper) EnchantmentUtil.buildEnchantList(random, stack, 11).get(0)).index;
    }
}
