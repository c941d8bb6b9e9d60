/*
 * Drives one anvil container through four input pairs in sequence and reads the output slot and
 * repair cost after each setSlot. The assertions therefore expect the container to recompute
 * whenever an input slot changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

/** The anvil's repair rules (AnvilContainer.updateRepairOutput), run as its input slots change. */
class BlocksAnvilTest {
    private final Item ingot = new Item();
    private final WeaponItem pick = new WeaponItem(2.0F, new ToolMaterial(400, 6.0F, 2.0F, 14).setRepairItem(ingot), Set.of());
    // the game passes the player who opened it; no player can be built here (hidden attribute names)
    private final AnvilContainer anvil = new AnvilContainer(new Inventory(null), null, 0, 0, 0, null);
    private final BlockAccess input = AnvilContainer.getInputInventory(anvil);

    @Test
    void eachRepairItemMendsAQuarterAndTwoWornToolsJoinWithATwelfthMoreButOtherPairsAreRefused() {
        input.setSlot(0, new ItemStack2(pick, 1, 300));
        input.setSlot(1, new ItemStack2(ingot, 5, 0));
        assertEquals(0, anvil.getSlot(2).getStack().getDamage());
        // Each ingot mends 400 / 4 = 100, so 300 damage takes three ingots and the other two stay.
        assertEquals(3, AnvilContainer.getOperationCount(anvil), "three of the five ingots are used");
        assertEquals(3, anvil.repairCost);

        input.setSlot(0, new ItemStack2(pick, 1, 0));
        assertNull(anvil.getSlot(2).getStack(), "nothing to mend");
        assertEquals(0, anvil.repairCost);

        input.setSlot(0, new ItemStack2(pick, 1, 300));
        input.setSlot(1, new ItemStack2(pick, 1, 350));
        // The pair keeps 100 and 50 durability plus a bonus of 48, which is 12 percent of 400,
        // leaving damage 202.
        assertEquals(400 - (100 + 50 + 48), anvil.getSlot(2).getStack().getDamage());
        assertEquals(1, anvil.repairCost);

        // A new Item is neither the pick's repair item nor the pick itself.
        input.setSlot(1, new ItemStack2(new Item(), 1, 0));
        assertNull(anvil.getSlot(2).getStack(), "neither its repair item nor the same tool");
    }
}
