/*
 * Checks a tool item's dig speed and repair against its ToolMaterial, and the enchanting values of
 * AlwaysShowFilter. The tool digs at the material's speed only on blocks in the set it was given,
 * and any other block gets 1.0. Repair accepts only the item set on the material.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

/** Tools: dig speed on their own blocks, and repair with their material's item. */
class ItemsToolTest {

    @Test
    void toolDigsItsOwnBlocksAtItsMaterialSpeedAndRepairsWithItsMaterialsItem() {
        Item ingot = new Item();
        ToolMaterial material = new ToolMaterial(250, 6.0F, 2.0F, 14).setRepairItem(ingot);
        // The set holds this exact BlockState object.
        BlockState stone = new BlockState(Material2.caseMaterial);
        WeaponItem pick = new WeaponItem(2.0F, material, Set.of(stone));
        ItemStack2 stack = new ItemStack2(pick, 1, 0);

        assertEquals(6.0F, pick.getDestroySpeed(stack, stone));
        // A second BlockState of the same material is not in the set, so the material alone
        // doesn't earn the speed.
        assertEquals(1.0F, pick.getDestroySpeed(stack, new BlockState(Material2.caseMaterial)));
        assertTrue(pick.getIsRepairable(stack, new ItemStack2(ingot, 1, 0)));
        // Any item other than the material's repair item is refused.
        assertFalse(pick.getIsRepairable(stack, new ItemStack2(new Item(), 1, 0)));
    }

    @Test
    void theFilterTakesEnchantmentsAtItsOwnEnchantabilityWhenAlone() {
        ItemStack2 stack = new ItemStack2(new AlwaysShowFilter(), 1, 0);
        assertTrue(stack.isEnchantable());
        assertEquals(1, stack.getEnchantmentCount());
        // The overload that takes a stack gives 0; the enchanting code reads the no-argument one
        // instead.
        assertEquals(0, stack.getItem().getMaxItemUseDuration(stack));
    }
}
