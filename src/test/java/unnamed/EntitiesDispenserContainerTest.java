/*
 * Builds a PlayerInventoryContainer over a player Inventory and a Dispenser, then shift-clicks in
 * both directions with transferStackInSlot. Each move must return the moved stack, place it in the
 * expected slot, and leave its source slot empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The dispenser's container (PlayerInventoryContainer): shift-click moves between its 9 slots and the player's. */
class EntitiesDispenserContainerTest {
    @Test
    void aStackOfThePlayerGoesIntoTheDispenserAndOneOfTheDispenserToTheHotbarFromItsEnd() {
        Item item = new Item();
        Inventory player = new Inventory(null);
        Dispenser dispenser = new Dispenser();
        PlayerInventoryContainer container = new PlayerInventoryContainer(player, dispenser);
        player.setSlot(0, new ItemStack2(item, 5, 0));
        dispenser.setSlot(8, new ItemStack2(new Item(), 3, 0));

        // Container slot 36 is the player's slot 0, and its stack goes to the dispenser's first
        // slot.
        assertEquals(5, container.transferStackInSlot(null, 36).stackSize, "hotbar slot 0");
        assertEquals(5, dispenser.getSlotCopy(0).stackSize);
        assertNull(player.getSlotCopy(0));

        // Container slots 0 to 8 are the dispenser's, and the stack from slot 8 lands in the
        // player's slot 8, which is filled from that end.
        assertEquals(3, container.transferStackInSlot(null, 8).stackSize);
        assertNull(dispenser.getSlotCopy(8));
        assertEquals(3, player.getSlotCopy(8).stackSize);
    }
}
