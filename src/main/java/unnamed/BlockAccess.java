package unnamed;

public interface BlockAccess {
    String getName();

    default boolean isEmpty() {
        return false;
    }

    default ItemStack2 getStack(int slot) {
        return getSlotCopy(slot);
    }

    ItemStack2 getSlotCopy(int slot);

    void setSlot(int slot, ItemStack2 stack);

    default void onOpen() {
    }

    default void refresh() {
        markDirty();
    }

    default void markDirty() {
    }

    ItemStack2 getSlotAt(int x, int y);

    default int getSlotCount() {
        return 64;
    }

    default void setStack(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default void onClose() {
    }

    default int getMaxStackSize() {
        return getSlotCount();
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

    boolean canAccept(PlayerEntity player);

    default boolean isValidForSlot(int slot, ItemStack2 stack) {
        return canAccept(slot, stack);
    }

    default boolean canAccept(int slot, ItemStack2 stack) {
        return true;
    }

    default void setSlotCopy(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default void setInventorySlotContents(int slot, ItemStack2 stack) {
        setSlot(slot, stack);
    }

    default void onInventoryChanged() {
    }

    default ItemStack2 removeFromSlot(int slot) {
        return removeStack(slot);
    }

    default ItemStack2 removeStack(int slot) {
        ItemStack2 stack = getSlotCopy(slot);
        setSlot(slot, null);
        return stack;
    }
}
