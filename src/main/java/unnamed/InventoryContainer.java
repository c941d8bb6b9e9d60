/*
 * Holds a 27-slot inventory and converts it to and from a list of tags, one per occupied slot,
 * each carrying its slot number. An optional listener is told of markDirty and onOpen and can veto
 * canAccept.
 */
package unnamed;

public final class InventoryContainer extends Inventory2 {
  private static final String emptyName = "";
  private InventoryListener listener;

  public InventoryContainer() {
    super((ChunkSection.decryptString("")), false, 27);
  }

  public ListTag saveItems() {
    ListTag list = new ListTag();
    // Only non-null slots are written. The slot is stored as its low 8 bits, so every index below
    // 256 survives unchanged.
    for (int slot = 0; slot < this.getCapacity(); ++slot) {
      final ItemStack2 stack;
      if ((stack = this.getSlotCopy(slot)) != null) {
        final CompoundTag tag = new CompoundTag();
        tag.setByte(ChunkSection.decryptString(""), (byte)(slot & 255));
        stack.writeToTag(tag);
        list.appendTag(tag);
      }
    }
    return list;
  }

  public void loadItems(final ListTag list) {
    int slot;
    // Every slot is cleared first, so any slot missing from the list ends up empty after loading.
    for (slot = 0; slot < this.getCapacity(); this.setSlotCopy(slot++, null)) {}
    for (int index = 0; index < list.size(); ++index) {
      final CompoundTag tag;
      // Masking with 255 reads the byte as unsigned, from 0 to 255. Entries at or above the
      // capacity (27) are skipped.
      final int target = (tag = list.getCompoundTag(index)).getByte(KeyCipher.decryptString("")) & 255;
      if (target >= 0) {
        if (target < this.getCapacity()) {
          this.setSlotCopy(target, ItemStack2.loadFromTag(tag));
        }
      }
    }
  }

  public void setListener(final InventoryListener listener) {
    this.listener = listener;
  }

  @Override
  public void markDirty() {
    if (this.listener != null) {
      this.listener.onClose();
    }
    super.markDirty();
  }

  @Override
  public void onOpen() {
    if (this.listener != null) {
      this.listener.onContainerClosed();
    }
    super.onOpen();
    // The listener is notified and then dropped, so markDirty and canAccept stop consulting it
    // until setListener is called again.
    this.listener = null;
  }

  @Override
  public boolean canAccept(final PlayerEntity player) {
    if (this.listener != null) {
      // The listener can refuse a player; otherwise the superclass decides.
      if (!this.listener.canAccept(player)) {
        return false;
      }
    }
    return super.canAccept(player);
  }
}
