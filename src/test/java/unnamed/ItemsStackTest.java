/*
 * Checks ItemStack2's splitting, its wear through isEnchantable(amount, random) and its two
 * equality helpers. Each test builds its own stacks, and the Random is seeded with 1 so runs
 * repeat.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.Test;

/** The item stack: split and compared with its tag. */
class ItemsStackTest {
    @Test
    void splitTakesFromTheStackAndKeepsItsTag() {
        ItemStack2 stack = new ItemStack2(new Item(), 10, 0);
        stack.setRepairCost(5);

        // The size moves from the original into the returned stack, and the repair-cost tag goes
        // with it.
        ItemStack2 part = stack.splitStack(4);

        assertEquals(6, stack.stackSize);
        assertEquals(4, part.stackSize);
        assertEquals(5, part.getRepairCost());
        // This comparison leaves the size out, while areItemStacksEqual includes it.
        assertTrue(ItemStack2.areItemsAndTagsEqual(stack, part));
        assertFalse(ItemStack2.areItemStacksEqual(stack, part), "sizes differ");
    }

    @Test
    void wearAddsDamageUntilItPassesTheMaximumAndOnlyDamageableItemsWear() {
        Random random = new Random(1);
        ItemStack2 tool = new ItemStack2(new Item().setMaxDamage(10), 1, 0);
        // Damage 0 plus 10 reaches the maximum exactly, which still counts as intact; one more
        // point makes 11, and the call reports breaking.
        assertFalse(tool.isEnchantable(10, random), "at the maximum it still holds");
        assertEquals(10, tool.getItemDamage());
        assertTrue(tool.isEnchantable(1, random), "past it, it breaks");

        ItemStack2 plain = new ItemStack2(new Item(), 1, 0);
        // An item with no maximum damage takes no wear, and the call returns false.
        assertFalse(plain.isEnchantable(5, random));
        assertEquals(0, plain.getItemDamage());

        // Two nulls count as equal, and one null against a stack as unequal.
        assertTrue(ItemStack2.areItemStacksEqual(null, null));
        assertFalse(ItemStack2.areItemStacksEqual(tool, null));
        ItemStack2 tagged = tool.copy();
        tagged.setRepairCost(1);
        // The tag was set only on the copy, so tool still has none and the two compare unequal.
        assertFalse(ItemStack2.areItemStacksEqual(tool, tagged), "a tag on one side only");
        assertTrue(ItemStack2.areItemStacksEqual(tool, tool.copy()));
    }
}
