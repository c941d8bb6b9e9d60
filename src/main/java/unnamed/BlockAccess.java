/*
 * Provides default behaviour for slot-based containers, so an implementation supplies only
 * getName, getSlotCopy, getSlotAt and getCapacity and inherits the rest. Most defaults are alias
 * chains: several alternative method names forward to one another until one returns a constant or
 * does nothing. So reads of a slot end at getSlotCopy, stack-size queries end at 64, player and
 * item checks end at true, and the open, close and refresh hooks end in empty methods. Removing a
 * stack reads the slot and then clears it through setSlot.
 */
package unnamed;

public interface BlockAccess {
    String getName();

    /**
     * Resolves through hasCustomName to isCustomNamed, so it returns false unless one of those is
     * overridden.
     */
    default boolean isEmpty() {
        return hasCustomName();
    }

    default boolean hasCustomName() {
        return isCustomNamed();
    }

    default boolean isCustomNamed() {
        return false;
    }

    default ItemStack2 getStack(int slot) {
        return getSlotCopy(slot);
    }

    /**
     * Base read for every single-slot getter here, including the read step of the removal chain.
     */
    ItemStack2 getSlotCopy(int slot);

    default ItemStack2 getStackInSlot(int slot) {
        return getSlotCopy(slot);
    }

    default void setSlot(int slot, ItemStack2 stack) {
        setInventorySlotContents(slot, stack);
    }

    default void onOpen() {
        openInventory();
    }

    default void openInventory() {
        refreshAll();
    }

    /**
     * Empty hook reached by open, onOpen and openInventory, so opening has no effect unless
     * overridden.
     */
    default void refreshAll() {
    }

    default void refresh() {
        markDirty();
    }

    default void markDirty() {
    }

    ItemStack2 getSlotAt(int x, int y);

    /**
     * Resolves through getInventoryStackLimit, getMaxStackSize and getStackLimit, so the default
     * is 64.
     */
    default int getSlotCount() {
        return getInventoryStackLimit();
    }

    default int getInventoryStackLimit() {
        return getMaxStackSize();
    }

    default void setStack(int slot, ItemStack2 stack) {
        setItem(slot, stack);
    }

    default void onClose() {
        closeInventory();
    }

    default void closeInventory() {
        resetAll();
    }

    /**
     * Reached from close, onClose and closeInventory and ends in the empty clearContent, so
     * closing does not empty the slots by default.
     */
    default void resetAll() {
        clearContent();
    }

    default void clearContent() {
    }

    default int getMaxStackSize() {
        return getStackLimit();
    }

    default int getStackLimit() {
        return 64;
    }

    default ItemStack2 takeStack(int slot) {
        return removeStack(slot);
    }

    default void open() {
        onOpen();
    }

    default void close() {
        onClose();
    }

    int getCapacity();

    default boolean canAccept(PlayerEntity player) {
        return isUsableByPlayer(player);
    }

    default boolean isUsableByPlayer(PlayerEntity player) {
        return canAcceptAll(player);
    }

    default boolean canAcceptAll(PlayerEntity player) {
        return canPlayerUse(player);
    }

    default boolean canPlayerUse(PlayerEntity player) {
        return canInteractWith(player);
    }

    /**
     * End of the player check chain from canAccept(PlayerEntity); every player is accepted unless
     * a link in the chain is overridden.
     */
    default boolean canInteractWith(PlayerEntity player) {
        return true;
    }

    default boolean isValidForSlot(int slot, ItemStack2 stack) {
        return canAccept(slot, stack);
    }

    default boolean canAccept(int slot, ItemStack2 stack) {
        return isItemValidForSlot(slot, stack);
    }

    /**
     * End of the item validity chain used by isValidForSlot, canAccept and canPlaceItem; any stack
     * is allowed by default.
     */
    default boolean isItemValidForSlot(int slot, ItemStack2 stack) {
        return true;
    }

    default void setItem(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default void clearSlot(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default boolean canPlaceItem(int slot, ItemStack2 stack) {
        return isValidForSlot(slot, stack);
    }

    default void setSlotCopy(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default void setInventorySlotContents(int slot, ItemStack2 stack) {
        setStack(slot, stack);
    }

    default void onInventoryChanged() {
    }

    default ItemStack2 removeFromSlot(int slot) {
        return removeStack(slot);
    }

    default ItemStack2 removeSlot(int slot) {
        return removeStack(slot);
    }

    default ItemStack2 removeStack(int slot) {
        return removeStackFromSlot(slot);
    }

    default ItemStack2 removeStackFromSlot(int slot) {
        return takeItem(slot);
    }

    default ItemStack2 takeItem(int slot) {
        return getChildAt(slot);
    }

    default ItemStack2 getChildAt(int slot) {
        return getSlotAt2(slot);
    }

    /**
     * Reads the stack before writing null into the slot, because clearing first would lose the
     * stack the caller asked to remove.
     */
    default ItemStack2 getSlotAt2(int slot) {
        ItemStack2 stack = getSlotCopy(slot);
        setSlot(slot, null);
        return stack;
    }
}
