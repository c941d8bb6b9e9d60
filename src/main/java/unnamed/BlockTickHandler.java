/*
 * Moves items out of a container at this block's position each time checkGrowth runs, using the
 * block's facing to pick where they go. The facing comes from the low three bits of the block's
 * metadata. If a container sits in the faced cell, one item is inserted there. Otherwise the whole
 * stack is passed to the shared behavior object in the handler field. The chosen slot is then
 * overwritten with the resulting stack.
 */
package unnamed;

public final class BlockTickHandler extends DirectionalBlock {
    /**
     * One instance per block, returned by getBehavior for every stack and used by checkGrowth when
     * no container is faced.
     */
    private final KeyedRegistry handler = new ParticleSpawner2();
    private static final String UNUSED_TAG = "";

    @Override
    public BlockEntity createTileEntity(World2 world, int meta) {
        return new TitleProvider();
    }

    @Override
    public KeyedRegistry getBehavior(ItemStack2 stack) {
        return handler;
    }

    @Override
    public void checkGrowth(World2 world, int x, int y, int z) {
        BlockPosition pos = new BlockPosition(world, x, y, z);
        Dispenser dispenser = (Dispenser) pos.getContainerAt();

        if (dispenser != null) {
            int slot = dispenser.getFreeSlot();

            // A negative slot plays world event 1001 and leaves the container unchanged.
            if (slot < 0) {
                world.playEvent(1001, x, y, z, 0);
            } else {
                ItemStack2 itemstack = dispenser.getSlotCopy(slot);
                ItemStack2 newStack;
                // Masking keeps 0–7 as an index into the Facing tables, so metadata 13 gives 13 &
                // 7 = 5.
                int direction = world.getMetadata(x, y, z) & 7;
                BlockAccess inventory = HopperBlockEntity.getContainerAt(world, x + Facing.offsetX[direction], y + Facing.offsetY[direction], z + Facing.offsetZ[direction]);

                if (inventory != null) {
                    // Only a one-item split of a copy is offered, so the slot's stack is untouched
                    // until setStack below.
                    ItemStack2 copy = HopperBlockEntity.insertItem(inventory, itemstack.copy().splitStack(1), Facing.side[direction]);
                    // A non-null result keeps the slot at its full count.
                    if (copy != null) {
                        newStack = itemstack.copy();
                    } else {
                        newStack = itemstack.copy();
                        --newStack.stackSize;
                        // A stack of 1 drops to 0 and becomes null, which empties the slot.
                        if (newStack.stackSize == 0) {
                            newStack = null;
                        }
                    }
                } else {
                    newStack = handler.merge(pos, itemstack);
                    // A zero-count stack returned by the behavior is stored as null, not as an
                    // empty stack.
                    if (newStack != null && newStack.stackSize == 0) newStack = null;
                }

                dispenser.setStack(slot, newStack);
            }
        }
    }

    @Override
    public void registerIcons(IconRegister register) {
        // The last two icon names are built by appending to the block's texture name.
        defaultIcon = register.registerIcon(StringTable.decodeText(""));
        eastFacing = register.registerIcon(TextTable.decodeText(""));
        northFacing = register.registerIcon(getTextureName() + StringTable.decodeText(""));
        southFacing = register.registerIcon(getTextureName() + TextTable.decodeText(""));
    }
}
