package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The player inventory: picking up stacks fills existing stacks, then empty slots; items are taken back one at a time. */
class ItemsInventoryTest {
    private final Item item = new Item();
    private final Inventory inventory = new Inventory(null);

    @Test
    void pickedUpItemsFillStacksThenEmptySlots() {
        inventory.setSlot(3, new ItemStack2(item, 60, 0));
        ItemStack2 picked = new ItemStack2(item, 70, 0);

        assertTrue(inventory.tryInsert(picked));

        assertEquals(0, picked.stackSize);
        assertEquals(64, inventory.getSlotCopy(3).stackSize);
        assertEquals(64, inventory.getSlotCopy(0).stackSize);
        assertEquals(2, inventory.getSlotCopy(1).stackSize);
        assertTrue(inventory.removeStack(item));
        assertEquals(63, inventory.getSlotCopy(0).stackSize);
    }

    @Test
    void damagedItemGoesToAnEmptySlotWhole() {
        Item sword = new Item().setMaxDamage(10).setMaxStackSize(1);
        ItemStack2 worn = new ItemStack2(sword, 1, 4);

        assertTrue(inventory.tryInsert(worn));

        assertEquals(4, inventory.getSlotCopy(0).getItemDamage());
    }
}
