package unnamed;

public interface BlockAccess {
    String getName();

    boolean isEmpty();

    ItemStack2 getStack(int slot);

    ItemStack2 getSlotCopy(int slot);

    boolean setSlot(int slot, ItemStack2 stack);

    void onOpen();

    void refresh();

    ItemStack2 getSlotAt(int x, int y);

    int getSlotCount();

    void setStack(int slot, ItemStack2 stack);

    void onClose();

    int getCapacity();

    boolean canAccept(PlayerEntity player);
}
