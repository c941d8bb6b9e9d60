/*
 * Tests chest filling and worn-item generation: fillRandomly draws from a one-entry table into a
 * fresh Dispenser, then occupied slots are counted and checked; SpreadFeature.generate is checked
 * for the damage its copies carry. Seeded Random instances repeat the same draws on every run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * Random loot (WeightedRange) as a structure's chest is filled: each draw puts one entry's count into a random slot,
 * as one stack where the item stacks that high.
 */
class WorldgenLootTest {

    @Test
    void aDrawThatFitsOneStackGoesIntoOneSlot() {
        Item ingot = new Item();
        Dispenser chest = new Dispenser();
        // The loop below must find exactly one occupied slot, holding 4 ingots.
        WeightedRange.fillRandomly(new Random(1L), new WeightedRange[] {new WeightedRange(ingot, 0, 4, 4, 10)}, chest, 1);
        int slots = 0;
        for (int i = 0; i < chest.getCapacity(); ++i) {
            if (chest.getSlotCopy(i) != null) {
                ++slots;
                assertEquals(ingot, chest.getSlotCopy(i).getItem());
                assertEquals(4, chest.getSlotCopy(i).stackSize);
            }
        }
        assertEquals(1, slots);
    }

    @Test
    void aDrawOfMoreThanTheItemStacksToIsScatteredOneItemASlot() {
        // A maximum stack size of 1 means a draw of 3 cannot fit one stack.
        Item tool = new Item().setMaxStackSize(1);
        Dispenser chest = new Dispenser();
        WeightedRange.fillRandomly(new Random(1L), new WeightedRange[] {new WeightedRange(tool, 0, 3, 3, 10)}, chest, 1);
        int slots = 0;
        for (int i = 0; i < chest.getCapacity(); ++i) {
            if (chest.getSlotCopy(i) != null) {
                ++slots;
                assertEquals(1, chest.getSlotCopy(i).stackSize);
            }
        }
        // Only more than one slot is demanded, not exactly three.
        assertTrue(slots > 1, "slots " + slots);
    }

    @Test
    void aWornCatchIsDamagedUpToItsShareOfTheMaximumButNeverUndamagedAndThePlainOneIsAnUntouchedCopy() {
        ItemStack2 rod = new ItemStack2(new Item().setMaxDamage(100));
        SpreadFeature worn = new SpreadFeature(rod, 1).withDensity(0.25F);
        Random random = new Random(3L);
        for (int i = 0; i < 50; ++i) {
            int damage = worn.generate(random).getDamage();
            // Maximum damage 100 at density 0.25 bounds damage at 100 × 0.25 = 25, and the lower
            // bound 1 rules out an undamaged worn catch.
            assertTrue(damage >= 1 && damage <= 25, "damage " + damage);
        }
        ItemStack2 plain = new SpreadFeature(rod, 1).generate(random);
        // Without withDensity the result must be a separate, undamaged stack, and the source rod
        // must stay at 0.
        assertNotSame(rod, plain);
        assertEquals(0, plain.getDamage());
        assertEquals(0, rod.getDamage());
    }

    @Test
    void aWornCatchOfAnItemTooLittleDamageableForItsShareIsGivenUndamaged() {
        ItemStack2 boots = new ItemStack2(new Item().setMaxDamage(3));
        // 3 × 0.25 = 0.75 is less than one point of damage, so 0 is expected.
        assertEquals(0, new SpreadFeature(boots, 1).withDensity(0.25F).generate(new Random(3L)).getDamage());
    }
}
