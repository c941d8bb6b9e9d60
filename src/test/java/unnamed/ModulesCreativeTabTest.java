/*
 * Registers one item on a creative tab and one on another tab, then checks that collecting the
 * first tab lists the first item exactly once and never the second.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A creative tab lists every registered item placed on it, as the creative screen asks it to, and no other. */
class ModulesCreativeTabTest {
    @Test
    void aTabCollectsOnlyItsOwnItems() {
        Item onTab = new Item().setCreativeTab(BooleanFlag.trueFlag);
        Item elsewhere = new Item().setCreativeTab(BooleanFlag.thisFlag);
        // Item.registry is static, so these entries stay registered for later tests and collect
        // sees every item registered before it.
        Item.registry.register(31001, "tabbed", onTab);
        Item.registry.register(31002, "untabbed", elsewhere);

        List<ItemStack2> listed = new ArrayList<>();
        BooleanFlag.trueFlag.collect(listed);

        // Exactly one stack means the item is listed once, not once per lookup or per
        // registration.
        assertEquals(1, listed.stream().filter(stack -> stack.getItem() == onTab).count());
        assertTrue(listed.stream().noneMatch(stack -> stack.getItem() == elsewhere));
    }
}
