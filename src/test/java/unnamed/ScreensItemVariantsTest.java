/*
 * Checks the item key TextOption builds for a block with two named variants: the block's
 * unlocalized name, the part RangeStrings.decodeString yields, then the variant the stack's damage
 * picks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// An item for a block with named variants: its name key ends in the variant its damage names, the first for any other.
class ScreensItemVariantsTest {

    @Test
    void theDamagePicksTheVariantNameAndAnUnknownOneTakesTheFirst() {
        BlockState block = new BlockState(Material2.doMaterial);
        block.setBlockName("stone");
        TextOption item = new TextOption(block, block, new String[] {"plain", "mossy"});

        // Damage 1 picks the second name.
        assertEquals(block.getUnlocalizedName() + RangeStrings.decodeString("") + "mossy", item.getItemKey(new ItemStack2(item, 1, 1)));
        // Damage 7 lies past the two names and -1 below them; both fall back to the first name.
        assertEquals(block.getUnlocalizedName() + RangeStrings.decodeString("") + "plain", item.getItemKey(new ItemStack2(item, 1, 7)));
        assertEquals(block.getUnlocalizedName() + RangeStrings.decodeString("") + "plain", item.getItemKey(new ItemStack2(item, 1, -1)));
    }
}
