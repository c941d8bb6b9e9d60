package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The item stack: split and compared with its tag. */
class ItemsStackTest {
    @Test
    void splitTakesFromTheStackAndKeepsItsTag() {
        ItemStack2 stack = new ItemStack2(new Item(), 10, 0);
        stack.setRepairCost(5);

        ItemStack2 part = stack.splitStack(4);

        assertEquals(6, stack.stackSize);
        assertEquals(4, part.stackSize);
        assertEquals(5, part.getRepairCost());
        assertTrue(ItemStack2.areItemsAndTagsEqual(stack, part));
        assertFalse(ItemStack2.areItemStacksEqual(stack, part), "sizes differ");
    }
}
