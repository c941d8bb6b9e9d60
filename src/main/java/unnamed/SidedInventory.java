/*
 * The defaults form chains. getHeightMap leads to getSlotsForFace, which gives no slots. canPlace
 * leads to isValidForSlot. canExtract leads to canReplace, which returns true. Overriding the end
 * of a chain changes every method that leads to it.
 */
package unnamed;

public interface SidedInventory extends BlockAccess {
    default int[] getHeightMap(int side) {
        return getSlotsForFace(side);
    }

    default int[] getSlotsForFace(int side) {
        return new int[0];
    }

    default boolean canPlace(int slot, ItemStack2 stack, int side) {
        return isValidForSlot(slot, stack);
    }

    default boolean canExtract(int slot, ItemStack2 stack, int side) {
        return canReplace(slot, stack, side);
    }

    default boolean canReplace(int slot, ItemStack2 stack, int side) {
        return true;
    }
}
