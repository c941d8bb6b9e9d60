/*
 * Holds a nine-slot item inventory for a block, picks a random occupied slot to hand out, and
 * saves slots and an optional custom name to tag data. insertStack fills the first empty slot,
 * getSlotAt takes or splits a slot's stack, and setStack caps a stack at 64 items. insertStack,
 * getSlotAt and setStack all call refresh after changing slots, but removeStack does not. readNbt
 * rebuilds the slot array from a list of tags keyed by slot byte, and writeNbt writes only
 * occupied slots.
 */
package unnamed;

import java.util.Random;

public class Dispenser extends BlockEntity implements BlockAccess {
    private static final String emptyString = "";
    private ItemStack2[] slots;
    private Random random;
    public String customName;

    public Dispenser() {
        this.slots = new ItemStack2[9];
        this.random = new Random();
    }

    // Picks a uniformly random occupied slot (reservoir sampling), or -1 if all slots are empty.
    public int getRandomEmptySlot() {
        int result = -1;
        int filledCount = 1;

        for(int index = 0; index < this.slots.length; ++index) {
            // filledCount starts at 1, so the first occupied slot is always taken, because
            // nextInt(1) is 0. The k-th occupied slot then replaces the pick with chance 1/k, so
            // with three filled slots each is chosen with probability 1/3.
            if (this.slots[index] != null && this.random.nextInt(filledCount++) == 0) {
                result = index;
            }
        }

        return result;
    }

    public int getFreeSlot() {
        return this.pickSlot();
    }

    public int pickSlot() {
        return this.getRandomEmptySlot();
    }

    public int insertStack(ItemStack2 stack) {
        for(int index = 0; index < this.slots.length; ++index) {
            // A slot counts as empty when it is null or its stack has a null item. The stack goes
            // in through setStack, so it is capped and refresh runs. The method returns -1 when
            // all nine slots are taken.
            if (this.slots[index] == null || this.slots[index].getItem() == null) {
                this.setStack(index, stack);
                return index;
            }
        }

        return -1;
    }

    @Override
    public ItemStack2 removeStack(int i) {
        if (this.slots[i] != null) {
            ItemStack2 stack = this.slots[i];
            this.slots[i] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack2 getSlotAt(int i, int j) {
        if (this.slots[i] != null) {
            ItemStack2 stack;
            // Asking for at least the whole stack hands over the stored object and clears the
            // slot. For example, a slot of 5 with j = 8 returns all 5.
            if (this.slots[i].stackSize <= j) {
                stack = this.slots[i];
                this.slots[i] = null;
                this.refresh();
                return stack;
            } else {
                // Otherwise j items are split off, and the slot is cleared if splitStack leaves
                // its count at zero.
                stack = this.slots[i].splitStack(j);
                if (this.slots[i].stackSize == 0) {
                    this.slots[i] = null;
                }

                this.refresh();
                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack2 getSlotCopy(int i) {
        // Returns the stored reference, so changing the result changes the slot.
        return this.slots[i];
    }

    @Override
    public void setStack(int i, ItemStack2 stack) {
        this.slots[i] = stack;
        // A stack larger than getSlotCount (64) is cut down in place. A stack of 70 is stored as
        // 64, and the caller's object changes too.
        if (stack != null && stack.stackSize > this.getSlotCount()) {
            stack.stackSize = this.getSlotCount();
        }

        this.refresh();
    }

    @Override
    public int getCapacity() {
        return 9;
    }

    @Override
    public String getName() {
        return this.isCustomNamed() ? this.customName : ContainerStrings.decodeString("");
    }

    public void setCustomName(String s) {
        this.customName = s;
    }

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        ListTag items = tag.getListTag(InventoryStrings.decodeString(""), 10);
        // The array is replaced, so any slot missing from the list is empty after loading.
        this.slots = new ItemStack2[this.getCapacity()];

        for(int index = 0; index < items.size(); ++index) {
            CompoundTag itemTag = items.getCompoundTag(index);
            // The slot byte is masked to 0-255. A stored byte of -1 reads as 255 and is dropped by
            // the bounds check instead of indexing out of range.
            int slot = itemTag.getByte(ContainerStrings.decodeString("")) & 255;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack2.fromNbt(itemTag);
            }
        }

        if (tag.hasKey(InventoryStrings.decodeString(""), 8)) {
            this.customName = tag.getString(ContainerStrings.decodeString(""));
        }

    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        ListTag items = new ListTag();

        for(int index = 0; index < this.slots.length; ++index) {
            if (this.slots[index] != null) {
                CompoundTag itemTag = new CompoundTag();
                // Each occupied slot is written with its index as a byte, so readNbt can put it
                // back in the same slot.
                itemTag.putByte(InventoryStrings.decodeString(""), (byte)index);
                this.slots[index].writeNbt(itemTag);
                items.add(itemTag);
            }
        }

        tag.putList(ContainerStrings.decodeString(""), items);
        if (this.isCustomNamed()) {
            tag.putString(InventoryStrings.decodeString(""), this.customName);
        }

    }

    @Override
    public int getSlotCount() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity entityplayer) {
        if (this.world.getTile(this.x, this.y, this.z) != this) {
            return false;
        } else {
            // The player can use the block only while this is still the tile at its position and
            // the player is within distance 8 of the block centre (64 is 8 squared).
            return entityplayer.distanceSquared((double)this.x + 0.5D, (double)this.y + 0.5D, (double)this.z + 0.5D) <= 64.0D;
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public boolean canAccept(int i, ItemStack2 stack) {
        return true;
    }

    @Override
    public boolean isCustomNamed() {
        return this.customName != null;
    }
}
