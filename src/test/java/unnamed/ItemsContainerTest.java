/*
 * Builds containers over a player Inventory and a block inventory or furnace, and exercises
 * transferStackInSlot, mergeItemStack and detectAndSendChanges. An EntityTracker listener records
 * what the container reports: slot changes come through setBlock and progress values through
 * moveEntity. Container slots number the block inventory first, then the player's 27 main slots,
 * then the hotbar.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Container rules: shift-click between a block inventory and the player inventory, change reports, the furnace's progress bars. */
class ItemsContainerTest {
    /**
     * One shared Item, so stacks made from it can merge with one another.
     */
    private final Item item = new Item();

    @Test
    void shiftClickMovesStackToPlayerInventoryAndReportsChanges() {
        Inventory playerInventory = new Inventory(null);
        Inventory2 box = new Inventory2("", false, 5);
        box.setSlot(0, new ItemStack2(item, 10, 0));
        InventoryContainer2 container = new InventoryContainer2(playerInventory, box);
        List<Integer> sent = new ArrayList<>();
        container.addListener(new EntityTracker() {
            public void collectEntities(Container entity, List before) { }
            public void setBlock(Container entity, int index, ItemStack2 stack) { sent.add(index); }
            public void moveEntity(Container entity, int to, int from) { }
        });
        // Adding a listener already reports the starting state, so this clears it and only the
        // move's changes are counted.
        sent.clear();

        ItemStack2 moved = container.transferStackInSlot(null, 0);

        assertEquals(10, moved.stackSize);
        assertNull(box.getSlotCopy(0));
        assertEquals(10, playerInventory.getSlotCopy(8).stackSize, "goes to the last hotbar slot first");
        container.detectAndSendChanges();
        // Slot 0 is the emptied box slot, and hotbar slot 8 comes after the 5 box slots and 27
        // main slots, at 40.
        assertEquals(List.of(0, 5 + 27 + 8), sent);
    }

    @Test
    void mergeFillsExistingStacksUpToTheLimitBeforeEmptySlots() {
        Inventory playerInventory = new Inventory(null);
        Inventory2 box = new Inventory2("", false, 5);
        box.setSlot(1, new ItemStack2(item, 60, 0));
        // A stack of a different Item in slot 3 cannot take any of the merge.
        box.setSlot(3, new ItemStack2(new Item(), 1, 0));
        InventoryContainer2 container = new InventoryContainer2(playerInventory, box);

        ItemStack2 stack = new ItemStack2(item, 10, 0);
        assertTrue(container.mergeItemStack(stack, 0, 5, false));

        // Slot 1 takes 4 of the 10 to reach 64, and the remaining 6 go on to slot 0.
        assertEquals(64, box.getSlotCopy(1).stackSize);
        assertEquals(6, box.getSlotCopy(0).stackSize, "the rest goes to the first empty slot");
        // The source stack is drained in place, down to zero.
        assertEquals(0, stack.stackSize);
    }

    @Test
    void progressBarsAreSentWhenTheyChangeAndApplied() {
        TileEntityFurnace furnace = new TileEntityFurnace();
        ContainerInventory container = new ContainerInventory(new Inventory(null), furnace);
        List<String> bars = new ArrayList<>();
        container.addListener(new EntityTracker() {
            public void collectEntities(Container entity, List before) { }
            public void setBlock(Container entity, int index, ItemStack2 stack) { }
            public void moveEntity(Container entity, int id, int value) { bars.add(id + "=" + value); }
        });
        // On adding, the listener gets all three bars at once, each at 0.
        assertEquals(List.of("0=0", "1=0", "2=0"), bars);
        container.detectAndSendChanges();
        // Reports from this first call are cleared, so only the change to cookTime is counted.
        bars.clear();

        furnace.cookTime = 40;
        container.detectAndSendChanges();
        container.detectAndSendChanges();
        // The second call finds nothing new, so bar 0, the cook time, is sent only once.
        assertEquals(List.of("0=40"), bars);

        TileEntityFurnace clientFurnace = new TileEntityFurnace();
        ContainerInventory clientView = new ContainerInventory(new Inventory(null), clientFurnace);
        // On the client, a received value for bar 1 is written into the furnace's burnTime.
        clientView.setWatchedDummy(1, 200);
        assertEquals(200, clientFurnace.burnTime);
    }

    @Test
    void mergeFromTheEndKeepsSubtypesApart() {
        Item dye = new Item().setHasSubtypes(true);
        Inventory2 box = new Inventory2("", false, 5);
        box.setSlot(1, new ItemStack2(dye, 10, 5));
        InventoryContainer2 container = new InventoryContainer2(new Inventory(null), box);

        // The final true merges from the end of the range backward.
        assertTrue(container.mergeItemStack(new ItemStack2(dye, 4, 7), 0, 5, true));
        assertEquals(10, box.getSlotCopy(1).stackSize, "another damage value is another item");
        assertEquals(7, box.getSlotCopy(4).getItemDamage(), "the last empty slot first");
        assertTrue(container.mergeItemStack(new ItemStack2(dye, 4, 5), 0, 5, true));
        // Damage 5 matches the stack in slot 1: 10 + 4 = 14.
        assertEquals(14, box.getSlotCopy(1).stackSize);
    }
}
