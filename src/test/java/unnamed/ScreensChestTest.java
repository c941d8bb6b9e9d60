/*
 * Opens ChestGui on a composite of two chests, the second holding coal in slot 0, and checks the
 * screen's height and slot layout.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The chest screen (ChestGui) opened on a double chest: six rows of the chest's slots over the player's 36. */
class ScreensChestTest {
    @Test
    void aDoubleChestOpensWithItsSixRows() {
        RedstoneWire5 east = new RedstoneWire5();
        Item coal = new Item();
        east.setSlot(0, new ItemStack2(coal, 3, 0));

        ChestGui screen = new ChestGui(new Inventory(null), new CompositeNode("", new RedstoneWire5(), east));
        // Six chest rows of 18 px on top of 114 px give 222.
        assertEquals(114 + 6 * 18, screen.height3);
        // The 54 chest slots come first, then the player's 36.
        assertEquals(54 + 36, screen.container.slots.size());
        // The first chest fills slots 0 to 26, so the second chest's slot 0 is container slot 27.
        assertSame(coal, ((ModeSlot) screen.container.slots.get(27)).getStack().getItem());
    }
}
