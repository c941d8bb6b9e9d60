/*
 * A five-slot item container that moves one item per step: each onLoad call counts the transfer
 * cooldown down, and once it is no longer positive and the block metadata reports enabled,
 * updateHopper pushes one item into the container it faces and then pulls one item from the
 * container above, or picks up an item entity lying above. The static helpers are shared by both
 * directions: getContainerAt finds a target, insertItem walks its slots, and transferStack fills
 * an empty slot or merges into a matching stack. Each move keeps a copy of the source stack before
 * removing one item and writes the copy back if nothing was accepted. The items array and
 * transferCooldown are the only state, persisted through writeNbt and readNbt.
 */
package unnamed;

import java.util.List;

public final class HopperBlockEntity extends BlockEntity implements Vector3Provider {
    private String customName;
    /**
     * The array length is what getCapacity reports, and readNbt reallocates it at that size.
     */
    private ItemStack2[] items = new ItemStack2[5];
    /**
     * Positive means waiting. It is set to 8 after a successful move and lowered by one on each
     * onLoad call.
     */
    private int transferCooldown = -1;
    private static final String EMPTY = "";

    /**
     * Moves one item from a source slot into dest using face -1, so insertItem tries every dest
     * slot in order. Example: the slot holds 10, getSlotAt splits off 1 and leaves 9; if dest
     * accepts none, the saved copy of 10 is written back and false is returned.
     */
    private static boolean transferItemOut(Vector3Provider dest, BlockAccess source, int sourceSlot, int face) {
        ItemStack2 stack;
        // Face restrictions on pulling are only checked for ChunkAccess sources.
        if ((stack = source.getSlotCopy(sourceSlot)) != null && canPullItemFrom(source, stack, sourceSlot, face)) {
            ItemStack2 copy = stack.copy();
            ItemStack2 rest;
            if ((rest = insertItem(dest, source.getSlotAt(sourceSlot, 1), -1)) == null || rest.stackSize == 0) {
                source.refresh();
                return true;
            }

            // Nothing could be moved, restore the original stack
            source.setInventorySlotContents(sourceSlot, copy);
        }

        return false;
    }

    @Override
    public ItemStack2 takeItem(int slot) {
        // Removes the whole stack and returns it, or returns null when the slot is empty.
        if (this.items[slot] != null) {
            ItemStack2 stack = this.items[slot];
            this.items[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasCustomName() {
        // An empty name counts as no name, so getName falls back to its default string.
        if (this.customName != null && this.customName.length() > 0) {
            return true;
        }
        return false;
    }

    
    /**
     * Searches a one-block box from (x, y, z) to one further on each axis and returns the first
     * match in list order.
     */
    public static ItemEntity getItemEntityAt(World2 world, double x, double y, double z) {
        List list;
        if ((list = world.getEntitiesOfClass(ItemEntity.class, BoundingBox.getThreadInstance().getBox(x, y, z, x + 1, y + 1, z + 1), EntityFilter.ITEM)).size() > 0) {
            return (ItemEntity)list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void onLoad() {
        // Runs only when a world is attached and it is not remote.
        if (this.world != null && !this.world.isRemote) {
            // Starting from 8, the eighth call brings the value to 0 and ends the wait. Resetting
            // to 0 afterwards stops the starting -1 and later calls from pushing the value further
            // below zero.
            this.transferCooldown--;
            if (!this.isOnCooldown()) {
                this.setTransferCooldown(0);
                this.updateHopper();
            }
        }
    }

    @Override
    public double getZ() {
        return this.z;
    }

    /**
     * If count covers the whole stack, the stack object itself is handed out and the slot emptied;
     * otherwise count items are split off. Example: 5 in the slot with count 1 returns 1 and
     * leaves 4.
     */
    @Override
    public ItemStack2 getSlotAt(int slot, int count) {
        if (this.items[slot] != null) {
            if (this.items[slot].stackSize <= count) {
                ItemStack2 stack = this.items[slot];
                this.items[slot] = null;
                return stack;
            } else {
                ItemStack2 stack = this.items[slot].splitStack(count);
                if (this.items[slot].stackSize == 0) {
                    this.items[slot] = null;
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    /**
     * Inserts a copy of the entity's stack. If anything is left, the entity keeps only the
     * remainder and false is returned even when part was moved; if all of it fit, the entity is
     * discarded and true is returned.
     */
    public static boolean pickupItemEntity(BlockAccess inventory, ItemEntity entity) {
        boolean result = false;
        if (entity == null) {
            return false;
        } else {
            ItemStack2 stack;
            if ((stack = insertItem(inventory, entity.getItemStack().copy(), -1)) != null && stack.stackSize != 0) {
                entity.setItemStack(stack);
                return result;
            } else {
                boolean changed = true;
                entity.discard();
                return true;
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Stacks merge only if item, damage, and items and tags all match, and the first stack is not
     * already above its maximum size.
     */
    private static boolean canMergeStacks(ItemStack2 first, ItemStack2 second) {
        if (first.getItem() != second.getItem()) {
            return false;
        } else if (first.getDamage() != second.getDamage()) {
            return false;
        } else if (first.stackSize > first.getMaxStackSize()) {
            return false;
        } else {
            return ItemStack2.areItemsAndTagsEqual(first, second);
        }
    }

    @Override
    public void setInventorySlotContents(int slot, ItemStack2 stack) {
        this.items[slot] = stack;
        // Sizes above getSlotCount are lowered to it: a stack of 70 becomes 64.
        if (stack != null && stack.stackSize > this.getSlotCount()) {
            stack.stackSize = this.getSlotCount();
        }

    }

    @Override
    public void clearContent() {
    }

    @Override
    public ItemStack2 getSlotCopy(int slot) {
        return this.items[slot];
    }

    @Override
    public boolean canPlayerUse(PlayerEntity player) {
        // Use is refused once another block entity occupies this position, or when the player is
        // more than 8 blocks (64 squared) from the block centre.
        if (this.world.getBlockEntityAt(this.x, this.y, this.z) != this) {
            return false;
        } else {
            return player.getDistanceSqToPoint((double)this.x + 0.5, (double)this.y + 0.5, (double)this.z + 0.5) <= 64.0 ? true : false;
        }
    }

    public boolean updateHopper() {
        if (this.world != null && !this.world.isRemote) {
            if (!this.isOnCooldown() && ParticleBlock.isEnabledMeta(this.getBlockMetadata())) {
                // The push runs first. pullItemsIntoHopper sits first in the condition below, so
                // it runs even when the push succeeded, and either success starts the 8-step
                // cooldown.
                boolean result = tryTransferItems();
                if ((!pullItemsIntoHopper(this) && !result ? 0 : 1) != 0) {
                    this.setTransferCooldown(8);
                    this.refresh();
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    private BlockAccess getTargetContainer() {
        // The target is the neighbouring block one step along the facing read from the metadata.
        int facing = ParticleBlock.getFacing(this.getBlockMetadata());
        return getContainerAt(this.getWorld(), this.x + Facing.OFFSET_X[facing], this.y + Facing.OFFSET_Y[facing], this.z + Facing.OFFSET_Z[facing]);
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        ListTag list = new ListTag();
        int index = 0;

        // Only occupied slots are written, each tagged with its slot index as a byte so readNbt
        // can put it back in place.
        for(; index < this.items.length; ++index) {
            if (this.items[index] != null) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putByte(KeyValue.decodeString(""), (byte)index);
                this.items[index].writeNbt(slotTag);
                list.add(slotTag);
            }
        }

        tag.put(RangeStrings.decodeString(""), list);
        tag.putInt(KeyValue.decodeString(""), this.transferCooldown);
        if (this.hasCustomName()) {
            tag.putString(RangeStrings.decodeString(""), this.customName);
        }

    }

    
    /**
     * Requires both the container's general check and, for ChunkAccess, its face-specific check.
     */
    private static boolean canPlaceItemThroughFace(BlockAccess inventory, ItemStack2 stack, int slot, int face) {
        if (!inventory.canPlaceItem(slot, stack)) {
            return false;
        } else {
            if (inventory instanceof ChunkAccess) {
                if (!((ChunkAccess)inventory).canPlace(slot, stack, face)) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int getCapacity() {
        return this.items.length;
    }

    public static boolean pullItemsIntoHopper(Vector3Provider hopper) {
        BlockAccess inventory;
        if ((inventory = getContainerAbove(hopper)) != null) {
            // The face is fixed at 0, so the face > -1 test below always passes for ChunkAccess.
            int face = 0;

            int index; int slotIndex;
            if (inventory instanceof ChunkAccess && face > -1) {
                ChunkAccess chunk;
                // ChunkAccess sources only offer the slots listed for this face, tried in list
                // order.
                int[] slots = (chunk = (ChunkAccess)inventory).getHeightMap(face);
                slotIndex = 0;
                int size = slots.length;

                for(; slotIndex < size; ++slotIndex) {
                    if (transferItemOut(hopper, inventory, slots[slotIndex], face)) {
                        return true;
                    }
                }

                return false;
            }

            // Other sources are scanned from slot 0. The first slot that yields an item ends the
            // pull.
            slotIndex = inventory.getCapacity();
            index = 0;

            for(; index < slotIndex; ++index) {
                if (transferItemOut(hopper, inventory, index, face)) {
                    return true;
                }
            }

            return false;
        }

        // No container above, try to pick up a dropped item instead
        ItemEntity entity;
        if ((entity = getItemEntityAt(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0, hopper.getZ())) != null) {
            return pickupItemEntity(hopper, entity);
        }

        return false;
    }

    @Override
    public int getSlotCount() {
        return 64;
    }

    public static BlockAccess getContainerAt(World2 world, double x, double y, double z) {
        BlockAccess inventory = null;
        // Flooring maps negative coordinates downward: -0.5 becomes -1, not 0.
        int ix = FastMath.floorToInt(x);
        int iy = FastMath.floorToInt(y);
        int iz = FastMath.floorToInt(z);
        BlockEntity entity;
        BlockState state;
        if ((entity = world.getBlockEntityAt(ix, iy, iz)) != null && entity instanceof BlockAccess) {
            inventory = (BlockAccess)entity;
            // For these block types, the inventory is replaced by whatever getConnectingWire
            // returns for the position.
            if (inventory instanceof RedstoneWire5 && (state = world.getBlockAt(ix, iy, iz)) instanceof RedstoneWire4) {
                inventory = ((RedstoneWire4)state).getConnectingWire(world, ix, iy, iz);
            }
        }

        // Fall back to a random inventory entity occupying the block space
        List list;
        if (inventory == null && (list = world.getEntitiesExcluding(null, BoundingBox.getThreadInstance().getBox(x, y, z, x + 1, y + 1, z + 1), EntityFilter.INVENTORY)) != null && list.size() > 0) {
            // Because the choice is random, repeated calls over the same space may return
            // different entities.
            inventory = (BlockAccess)list.get(world.rand.nextInt(list.size()));
        }

        return inventory;
    }

    @Override
    public double getY() {
        return this.y;
    }

    public void setTransferCooldown(int cooldown) {
        this.transferCooldown = cooldown;
    }

    @Override
    public double getX() {
        return this.x;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public boolean isOnCooldown() {
        // Zero or negative means a transfer may run.
        if (this.transferCooldown > 0) {
            return true;
        } else {
            return false;
        }
    }

    // Returns what is left of the stack, or null once all of it was inserted
    public static ItemStack2 insertItem(BlockAccess inventory, ItemStack2 stack, int face) {
        // The stack is passed on through transferStack slot by slot. Each call returns what is
        // left, or null once the stack has been placed in an empty slot.
        ItemStack2 result = stack;
        int index;
        // A face of -1 skips the face slot list and tries every slot.
        if (inventory instanceof ChunkAccess && face > -1) {
            ChunkAccess chunk;
            int[] slots = (chunk = (ChunkAccess)inventory).getHeightMap(face);
            index = 0;
            int size = slots.length;

            for(; index < size && result != null; result = transferStack(inventory, result, slots[index++], face)) {
                if (result.stackSize <= 0) {
                    break;
                }
            }
        } else {
            index = 0;
            int size = inventory.getCapacity();

            for(; index < size && result != null && result.stackSize > 0; result = transferStack(inventory, result, index++, face)) {
            }
        }

        // A fully merged stack comes back with size 0, and that is turned into null. Example: 10
        // items against a first slot holding 60 of 64 merges 4, and the remaining 6 go into the
        // next empty slot, giving null.
        if (result != null && result.stackSize == 0) {
            result = null;
        }

        return result;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        ListTag list = tag.getList(KeyValue.decodeString(""), 10);
        // Reallocating first means slots missing from the list stay empty.
        this.items = new ItemStack2[this.getCapacity()];
        if (tag.contains(RangeStrings.decodeString(""), 8)) {
            this.customName = tag.getString(KeyValue.decodeString(""));
        }

        this.transferCooldown = tag.getInt(RangeStrings.decodeString(""));

        for(int i = 0; i < list.size(); ++i) {
            CompoundTag slotTag;
            byte slot;
            // Slot bytes outside 0 to capacity-1, including negative values, are skipped.
            if ((slot = (slotTag = list.getCompoundTag(i)).getByte(KeyValue.decodeString(""))) >= 0 && slot < this.items.length) {
                this.items[slot] = ItemStack2.loadFromNbt(slotTag);
            }
        }

    }

    private static boolean canPullItemFrom(BlockAccess inventory, ItemStack2 stack, int slot, int face) {
        // Only ChunkAccess containers can refuse a pull, via canReplace for the slot and face.
        if (inventory instanceof ChunkAccess && !((ChunkAccess)inventory).canReplace(slot, stack, face)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.customName;
        } else {
            return RangeStrings.decodeString("");
        }
    }

    private static ItemStack2 transferStack(BlockAccess inventory, ItemStack2 stack, int slot, int face) {
        ItemStack2 current = inventory.getSlotCopy(slot);
        if (canPlaceItemThroughFace(inventory, stack, slot, face)) {
            boolean moved = false;
            if (current == null) {
                inventory.setInventorySlotContents(slot, stack);
                stack = null;
                moved = true;
            } else if (canMergeStacks(current, stack)) {
                // Moves min(incoming size, room left). Example: 60 of 64 present and 10 incoming
                // moves 4 and leaves 6 in the returned stack.
                int space = stack.getMaxStackSize() - current.stackSize;
                int amount = Math.min(stack.stackSize, space);
                stack.stackSize -= amount;
                current.stackSize += amount;
                moved = amount > 0;
            }

            if (moved) {
                // A receiving hopper gets an 8-step cooldown, so an item it just received is not
                // passed on before that cooldown runs out.
                if (inventory instanceof HopperBlockEntity) {
                    ((HopperBlockEntity)inventory).setTransferCooldown(8);
                    inventory.refresh();
                }

                inventory.refresh();
            }
        }

        return stack;
    }

    public static BlockAccess getContainerAbove(Vector3Provider hopper) {
        return getContainerAt(hopper.getWorld(), hopper.getX(), hopper.getY() + 1.0, hopper.getZ());
    }

    private boolean tryTransferItems() {
        BlockAccess target;
        if ((target = this.getTargetContainer()) == null) {
            return false;
        } else {
            int index = 0;

            // Slots are tried in order, and the first one whose single item is accepted ends the
            // push.
            for(; index < this.getCapacity(); ++index) {
                if (this.getSlotCopy(index) != null) {
                    ItemStack2 copy = this.getSlotCopy(index).copy();
                    ItemStack2 rest;
                    // The face passed to insertItem comes from the Facing.FACING lookup on this
                    // hopper's facing, so a ChunkAccess target exposes only that face's slots.
                    if ((rest = insertItem(target, this.getSlotAt(index, 1), Facing.FACING[ParticleBlock.getFacing(this.getBlockMetadata())])) == null || rest.stackSize == 0) {
                        target.refresh();
                        return true;
                    }

                    // Writes the saved copy back so a refused item is not lost, then the next slot
                    // is tried.
                    this.setInventorySlotContents(index, copy);
                }
            }

            return false;
        }
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack2 stack) {
        // Any item is allowed in any slot. Stack sizes are limited only by merging and by
        // setInventorySlotContents.
        return true;
    }
}
