package unnamed;

public final class BlockTickHandler extends DirectionalBlock {
    private final TickStateMap handler = new BasicTickStateMap();
    private static final String UNUSED_TAG = "";

    @Override
    public BlockEntity createTileEntity(World2 world, int meta) {
        return new TitleProvider();
    }

    @Override
    public TickStateMap getTickHandler(ItemStack2 stack) {
        return handler;
    }

    @Override
    public void onNeighborChange(World2 world, int x, int y, int z) {
        BlockPosition pos = new BlockPosition(world, x, y, z);
        Dispenser dispenser = (Dispenser) pos.getContainerAt();

        if (dispenser != null) {
            int slot = dispenser.getFreeSlot();

            if (slot < 0) {
                world.playEvent(1001, x, y, z, 0);
            } else {
                ItemStack2 itemstack = dispenser.getSlotCopy(slot);
                ItemStack2 newStack;
                int direction = world.getMetadata(x, y, z) & 7;
                Inventory inventory = InventoryTransfer.getTargetAt(world, x + Facing.offsetX[direction], y + Facing.offsetY[direction], z + Facing.offsetZ[direction]);

                if (inventory != null) {
                    ItemStack2 copy = InventoryTransfer.insertItem(inventory, itemstack.copy().splitStack(1), Facing.side[direction]);
                    if (copy != null) {
                        newStack = itemstack.copy();
                    } else {
                        newStack = itemstack.copy();
                        --newStack.stackSize;
                        if (newStack.stackSize == 0) {
                            newStack = null;
                        }
                    }
                } else {
                    newStack = handler.dispenseItem(pos, itemstack);
                    if (newStack != null && newStack.stackSize == 0) newStack = null;
                }

                dispenser.setStack(slot, newStack);
            }
        }
    }

    @Override
    public void registerIcons(IconRegister register) {
        westFacing = register.registerIcon(StringTable.decodeText(""));
        eastFacing = register.registerIcon(TextTable.decodeText(""));
        northFacing = register.registerIcon(getTextureName() + StringTable.decodeText(""));
        southFacing = register.registerIcon(getTextureName() + TextTable.decodeText(""));
    }
}
