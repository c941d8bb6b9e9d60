/*
 * Drives the enchanting screen's book animation by calling updatePanel once per tick. The table
 * container's slot values are set directly to act as offer costs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The enchanting screen's book, as the screen's tick moves it: open while an offer has a cost, closing without one,
 * and a new item in the table's slot turns the pages. (The client's tick also checks its player, which can't be made.)
 */
class ItemsEnchantmentScreenTest {
    @Test
    void bookOpensWhileAnOfferHasACostAndANewItemTurnsThePages() {
        EnchantmentScreen screen = new EnchantmentScreen(new Inventory(null), null, 0, 0, 0, null);
        GridContainer table = (GridContainer) screen.container;

        table.slotValues[1] = 5;
        // Six ticks are enough for openness to reach 1.0 while slot 1 holds a cost.
        for (int tick = 0; tick < 6; tick++) {
            screen.updatePanel();
        }
        assertEquals(1.0F, screen.openness);
        table.slotValues[1] = 0;
        screen.updatePanel();
        // One tick without a cost takes 0.2 off, from 1.0 to 0.8.
        assertEquals(0.8F, screen.openness, 1e-6);

        // A stack in slot 0 makes the next tick recompute the offers and set a new page target.
        table.getSlot(0).putStack(new ItemStack2(new Item(), 1, 0));
        screen.updatePanel();
        assertTrue(Math.abs(screen.targetOffset) > 1.0F, "the pages head at least two away");
        assertEquals(0, table.slotValues[0], "a plain item gets no offers");
    }
}
