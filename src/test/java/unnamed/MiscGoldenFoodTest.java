/*
 * Checks that a FlagRule food stack shows the enchantment glint only when its damage value is
 * above 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The golden food (FlagRule): only its enchanted kind (damage above 0) shines. */
class MiscGoldenFoodTest {

    @Test
    void onlyTheEnchantedKindShines() {
        FlagRule food = new FlagRule(4, 1.2F, false);

        assertFalse(new ItemStack2(food, 1, 0).hasGlint());
        assertTrue(new ItemStack2(food, 1, 1).hasGlint());
    }
}
