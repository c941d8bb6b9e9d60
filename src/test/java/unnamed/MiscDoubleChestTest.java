/*
 * Joins two RedstoneWire5 chests in a CompositeNode and checks how its slot numbers and its name
 * map onto the halves. Indices below the first chest's capacity belong to that chest. The rest are
 * shifted down into the second chest, so writes and takes through the whole change the half's own
 * stack.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Two chests side by side as the chest block joins them: one inventory numbered over both halves. */
class MiscDoubleChestTest {
    @Test
    void slotsPastTheFirstChestLandInTheSecond() {
        RedstoneWire5 west = new RedstoneWire5();
        RedstoneWire5 east = new RedstoneWire5();
        CompositeNode both = new CompositeNode("", west, east);
        Item coal = new Item();
        // Read from the half rather than fixed, so the offset follows whatever one chest holds.
        int first = west.getCapacity();

        // first + 2 maps to the second chest's slot 2, and the first chest's slot 2 stays empty.
        both.setSlot(first + 2, new ItemStack2(coal, 10, 0));
        assertEquals(2 * first, both.getCapacity());
        assertNull(west.getSlotCopy(2));
        assertEquals(10, east.getSlotCopy(2).stackSize);

        // Taking 4 through the whole takes them from east's stack, which leaves 6.
        assertEquals(4, both.getSlotAt(first + 2, 4).stackSize);
        assertEquals(6, east.getSlotCopy(2).stackSize);
    }

    @Test
    void aNamedHalfNamesTheWholeTheFirstHalfFirst() {
        RedstoneWire5 west = new RedstoneWire5();
        RedstoneWire5 east = new RedstoneWire5();
        CompositeNode both = new CompositeNode("large", west, east);
        // With neither half named, the whole uses the name it was built with.
        assertEquals("large", both.getName());
        east.setCustomName("East");
        assertEquals("East", both.getName());
        // A named first half wins over a named second half.
        west.setCustomName("West");
        assertEquals("West", both.getName());
    }
}
