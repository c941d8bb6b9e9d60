/*
 * Checks the recipe kinds against a shared 3x3 crafting grid: each test fills slots, asks matches,
 * then builds the result from the same grid. JUnit makes a new instance for each test, so the
 * items and the grid start empty every time. Shaped recipes are tried at an offset and mirrored,
 * and shapeless ones by using every stack once. The colour-mix recipe is tried by averaging dyes
 * into leather.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Crafting recipes matched against a 3x3 grid: shaped (anywhere, also mirrored) and shapeless (any order, wildcard damage). */
class ItemsCraftingTest {
    private final Item stick = new Item();
    private final Item coal = new Item();
    private final Item dye = new Item();
    /**
     * Slots run row by row, index = row * 3 + column, so 4 is the centre and 7 and 8 are the
     * bottom middle and bottom right.
     */
    private final ItemGrid grid = new ItemGrid(new InventoryContainer2(new Inventory(null), new Inventory2("", false, 1)), 3, 3);

    @Test
    void shapedRecipeMatchesAnywhereAndMirrored() {
        // an L shape: coal over stick, stick to the right
        ShapedRecipe recipe = new ShapedRecipe(2, 2,
                new ItemStack2[] { new ItemStack2(coal), null, new ItemStack2(stick), new ItemStack2(stick) }, new ItemStack2(dye, 4, 0));
        // The 2x2 pattern lands with its top left on slot 4, one row and one column in.
        grid.setSlot(4, new ItemStack2(coal));
        grid.setSlot(7, new ItemStack2(stick));
        grid.setSlot(8, new ItemStack2(stick));
        assertTrue(recipe.matches(grid, null));
        assertEquals(4, recipe.buildResult(grid).stackSize);

        grid.setSlot(4, null);
        // Coal at 5 with the sticks unchanged is the pattern flipped left to right: null and coal
        // over stick and stick.
        grid.setSlot(5, new ItemStack2(coal));
        assertTrue(recipe.matches(grid, null), "mirrored");

        grid.setSlot(0, new ItemStack2(stick));
        assertFalse(recipe.matches(grid, null), "an extra item spoils it");
    }

    @Test
    void shapelessRecipeUsesEveryStackOnceWithWildcardDamage() {
        // A damage of 32767 on the dye ingredient lets a dye of any damage, 11 below, stand in for
        // it.
        RecipeMatcher recipe = new RecipeMatcher(new ItemStack2(coal), List.of(new ItemStack2(dye, 1, 32767), new ItemStack2(stick)));
        grid.setSlot(8, new ItemStack2(stick));
        grid.setSlot(0, new ItemStack2(dye, 1, 11));
        assertTrue(recipe.matches(grid, null));
        assertSame(coal, recipe.buildResult(grid).getItem());

        // The second stick finds no unused ingredient, so the match fails even though both
        // ingredients are present.
        grid.setSlot(3, new ItemStack2(stick));
        assertFalse(recipe.matches(grid, null));
    }

    @Test
    void wildcardDamageInAShapeAndAFlaggedRecipeCopiesTheGridStacksTag() {
        ItemStack2 worn = new ItemStack2(stick, 1, 3);
        worn.setRepairCost(7);
        grid.setSlot(4, worn);
        // Only this recipe gets the chained call, and the asserts below show it then copies the
        // grid stack's tag into its result.
        ShapedRecipe anyDamage = new ShapedRecipe(1, 1, new ItemStack2[] { new ItemStack2(stick, 1, 32767) }, new ItemStack2(dye)).mirror();
        ShapedRecipe otherDamage = new ShapedRecipe(1, 1, new ItemStack2[] { new ItemStack2(stick, 1, 2) }, new ItemStack2(dye));

        assertTrue(anyDamage.matches(grid, null));
        assertFalse(otherDamage.matches(grid, null));
        assertEquals(7, anyDamage.buildResult(grid).getRepairCost(), "the tag goes over to the result");
        // buildResult runs here without a match, and it still returns the configured result stack.
        assertEquals(0, otherDamage.buildResult(grid).getRepairCost(), "unflagged: the plain result");
    }

    @Test
    void dyeingAveragesTheDyedArmourWithEachDyeAtTheirBrightnessAndRefusesASecondPieceOrAnotherItem() {
        // Static state the colour-mix recipe reads; the table entry set here gives the damage-14
        // dye below its red.
        ItemType.DYE = dye; // the game's dye item and its colour table (hidden names, set by the game)
        DyeColors.COLOR_TABLE[1] = new float[] { 1, 0, 0 };
        LightNode leather = new LightNode(LightNode.Kind.LEATHER, 0, 0);
        ItemStack2 boots = new ItemStack2(leather);
        ColorMixRecipe recipe = new ColorMixRecipe();
        grid.setSlot(0, boots);
        assertFalse(recipe.matches(grid, null), "no dye");
        grid.setSlot(1, new ItemStack2(dye, 1, 14));
        assertTrue(recipe.matches(grid, null));
        assertEquals(0xFF0000, leather.getLightColor(recipe.craft(grid)), "undyed leather's own colour is not mixed in");

        // Blue boots plus red dye: halving the channel sums gives (127,0,127), and the brightest
        // channels, 255 each, average to 255.
        leather.setLight(boots, 0x0000FF);
        assertEquals(0xFF00FF, leather.getLightColor(recipe.craft(grid)), "(127,0,127) scaled back to the brightness 255");

        // A second leather piece, and then a stick in its place, are each refused, and craft
        // returns null rather than a stack.
        grid.setSlot(2, new ItemStack2(leather));
        assertFalse(recipe.matches(grid, null));
        assertNull(recipe.craft(grid));
        grid.setSlot(2, new ItemStack2(stick));
        assertFalse(recipe.matches(grid, null));
        assertNull(recipe.craft(grid));
    }
}
