/*
 * Describes a crafting recipe whose ingredient pattern must appear at some position in a 3x3 grid.
 * Matching tries every offset where the pattern fits, each in normal and horizontally mirrored
 * orientation. Assembly returns a copy of the result, and when mirror() has been called it also
 * copies a tag from the inputs.
 */
package unnamed;

public class ShapedRecipe implements Recipe {
    /**
     * Set by mirror(); it only affects tag copying in assemble, since matches tries the mirrored
     * layout regardless.
     */
    private boolean isMirrored;
    private int height;
    private int width;
    private ItemStack2[] ingredients;
    private ItemStack2 result;

    public ShapedRecipe mirror() {
        this.isMirrored = true;
        return this;
    }

    @Override
    public boolean matches(ItemGrid contents, World2 world) {
        int offX = 0;
        // Tries every fitting offset: a pattern 2 wide gives offX 0 and 1.
        while (offX <= 3 - this.width) {
            int offY = 0;
            while (offY <= 3 - this.height) {
                if (this.matchesAt(contents, offX, offY, true)) {
                    return true;
                }
                if (this.matchesAt(contents, offX, offY, false)) {
                    return true;
                }
                offY++;
            }
            offX++;
        }
        return false;
    }

    @Override
    public ItemStack2 assemble(ItemGrid inventory) {
        // Copies first so that setting a tag does not alter the shared result stack.
        ItemStack2 stack = this.getResult().copy();
        if (this.isMirrored) {
            int slot = 0;
            while (slot < inventory.getCapacity()) {
                ItemStack2 slotCopy;
                // The loop continues after a match, so the last slot holding a tag supplies the
                // copied tag.
                if ((slotCopy = inventory.getSlotCopy(slot)) != null && slotCopy.hasTagCompound()) {
                    stack.setTagCompound((CompoundTag)slotCopy.tagCompound.copy());
                }
                slot++;
            }
        }
        return stack;
    }

    public ShapedRecipe(int width, int height, ItemStack2[] ingredients, ItemStack2 result) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public int getIngredientCount() {
        // Counts every pattern cell, including empty ones.
        return this.width * this.height;
    }

    /**
     * Checks all nine grid cells; cells outside the pattern expect an empty slot, so stray items
     * fail the match.
     */
    private boolean matchesAt(ItemGrid contents, int offX, int offY, boolean mirrored) {
        int x = 0;
        while (x < 3) {
            int y = 0;
            while (y < 3) {
                int rx = x - offX;
                int ry = y - offY;
                ItemStack2 expected = null;
                if (rx >= 0 && ry >= 0 && rx < this.width && ry < this.height) {
                    if (mirrored) {
                        // Reads the column from the opposite side: with width 3, rx 0 uses column
                        // 2.
                        expected = this.ingredients[this.width - rx - 1 + ry * this.width];
                    } else {
                        expected = this.ingredients[rx + ry * this.width];
                    }
                }
                ItemStack2 actual;
                // A cell where both expected and actual stacks are null matches without further
                // checks.
                if ((actual = contents.getStackAt(x, y)) != null || expected != null) {
                    if (expected == null && actual != null) {
                        return false;
                    }
                    if (expected != null && actual == null) {
                        return false;
                    }
                    if (expected.getItem() != actual.getItem()) {
                        return false;
                    }
                    // 32767 acts as a wildcard damage value
                    if (expected.getDamage() != 32767 && expected.getDamage() != actual.getDamage()) {
                        return false;
                    }
                }
                y++;
            }
            x++;
        }
        return true;
    }

    @Override
    public ItemStack2 getResult() {
        return this.result;
    }
}
