/*
 * Exercises the player Inventory, a fresh one per test. Inserting drains the given stack in place,
 * topping up matching stacks before using empty slots, and removal takes one item or every
 * matching stack. Slots 0 to 8 form the hotbar that scrolling and block picking move selectedSlot
 * through. Higher indices such as 20 are storage and 37 is an armour slot, as the asserts show.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The player inventory: picking up stacks fills existing stacks, then empty slots; items are taken back one at a time. */
class ItemsInventoryTest {
    private final Item item = new Item();
    private final Inventory inventory = new Inventory(null);

    @Test
    void pickedUpItemsFillStacksThenEmptySlots() {
        // 60 of a 64 limit leaves room for 4.
        inventory.setSlot(3, new ItemStack2(item, 60, 0));
        ItemStack2 picked = new ItemStack2(item, 70, 0);

        // The 70 splits as 4 into slot 3, 64 into empty slot 0 and the last 2 into slot 1, which
        // leaves picked empty.
        assertTrue(inventory.tryInsert(picked));

        assertEquals(0, picked.stackSize);
        assertEquals(64, inventory.getSlotCopy(3).stackSize);
        assertEquals(64, inventory.getSlotCopy(0).stackSize);
        assertEquals(2, inventory.getSlotCopy(1).stackSize);
        // Slot 0 gives up the item even though slot 3 also holds it.
        assertTrue(inventory.removeStack(item));
        assertEquals(63, inventory.getSlotCopy(0).stackSize);
    }

    @Test
    void damagedItemGoesToAnEmptySlotWhole() {
        Item sword = new Item().setMaxDamage(10).setMaxStackSize(1);
        ItemStack2 worn = new ItemStack2(sword, 1, 4);

        // A stack limited to one goes whole into empty slot 0 with its damage unchanged.
        assertTrue(inventory.tryInsert(worn));

        assertEquals(4, inventory.getSlotCopy(0).getItemDamage());
    }

    @Test
    void hotbarScrollWrapsAndItemsAreCountedAndTakenByDamage() {
        // Only the sign of the amount counts: 3 moves one slot, from 0 to 8 round a nine-slot
        // hotbar, and -1 brings it back to 0.
        inventory.scrollSelected(3);
        assertEquals(8, inventory.selectedSlot, "one slot left per step, round the hotbar");
        inventory.scrollSelected(-1);
        assertEquals(0, inventory.selectedSlot);

        inventory.setSlot(0, new ItemStack2(item, 5, 1));
        inventory.setSlot(4, new ItemStack2(item, 3, 2));
        inventory.setSlot(37, new ItemStack2(item, 1, 2));
        // Slot 0's damage 1 doesn't match, which leaves 3 from slot 4 plus 1 from armour slot 37.
        assertEquals(4, inventory.removeMatching(item, 2), "main and armour slots of that damage");
        assertNull(inventory.getSlotCopy(37));
        // -1 matches any damage, so it takes the 5 still in slot 0 and leaves none.
        assertEquals(5, inventory.removeMatching(item, -1));
        assertFalse(inventory.removeStack(item));
        // An empty stack is refused rather than inserted.
        assertFalse(inventory.tryInsert(new ItemStack2(item, 0, 0)));
    }

    @Test
    void pickingABlockSelectsItsHotbarSlotOrSwapsItIntoAnEmptyOne() {
        Item other = new Item();
        inventory.setSlot(0, new ItemStack2(other, 1, 0));
        inventory.setSlot(20, new ItemStack2(item, 7, 3));

        // The item is only in storage slot 20, and slot 0 holds another item.
        inventory.setSelectedSlot(item, 3, true, false);
        assertEquals(0, inventory.selectedSlot, "not in the hotbar and not placing: nothing changes");

        // With the last argument true, the stack moves whole into the first empty hotbar slot, 1,
        // and slot 20 is cleared while slot 0 keeps its item.
        inventory.setSelectedSlot(item, 3, true, true);
        assertEquals(1, inventory.selectedSlot);
        assertEquals(7, inventory.getSlotCopy(1).stackSize);
        assertEquals(3, inventory.getSlotCopy(1).getItemDamage());
        assertNull(inventory.getSlotCopy(20));
        assertSame(other, inventory.getSlotCopy(0).getItem());

        inventory.selectedSlot = 0;
        inventory.setSelectedSlot(item, 3, true, false);
        assertEquals(1, inventory.selectedSlot, "already in the hotbar: selected");
    }
}
