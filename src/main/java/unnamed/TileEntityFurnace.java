/*
 * Furnace block inventory with three slots: input 0, fuel 1 and output 2. Each onLoad call lowers
 * burnTime by one. On the non-remote side it also takes new fuel when needed, counts cookTime up
 * to 200 and then calls smeltItem, which turns one input item into the WeightTable result in the
 * output slot. canSmelt gates fuel use, cooking and smelting, so nothing is consumed when the
 * result cannot fit. readNbt and writeNbt persist the slots, both timers and the custom name;
 * getHeightMap, canPlace and canExtract control which slots each side can reach.
 */
package unnamed;

public final class TileEntityFurnace
        extends BlockEntity
        implements SidedInventory {
    /**
     * Indexed 0 input, 1 fuel, 2 output; a null entry is an empty slot.
     */
    private ItemStack2[] furnaceItemStacks = new ItemStack2[3];
    /**
     * Steps spent on the current item, from 0 up to 200; reset whenever smelting cannot continue.
     */
    public int cookTime;
    private String customName;
    public int burnTime;
    /**
     * Burn time of the last fuel consumed, used only as the divisor in getBurnTimeRemainingScaled.
     */
    public int maxBurnTime;
    private static final int[] FUEL_SLOT_ARRAY;
    private static final int[] SIDE_SLOT_ORDER;
    private static final int[] SINGLE_SLOT_ARRAY;
    private static final String EMPTY_STRING;

    public void setCustomName(final String name) {
        customName = name;
    }

    @Override
    public boolean hasCustomName() {
        // A null or zero-length name counts as no custom name.
        return customName != null && customName.length() > 0;
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : FileTransfer.xorChars("");
    }

    /**
     * The output grows by exactly one item and the input shrinks by one, and the emptied input
     * slot is set to null; callers rely on canSmelt to have checked that the result fits.
     */
    public void smeltItem() {
        if (canSmelt()) {
            final ItemStack2 itemstack = WeightTable.getInstance().getEntry(furnaceItemStacks[0]);
            if (furnaceItemStacks[2] == null) {
                furnaceItemStacks[2] = itemstack.copy();
            } else if (furnaceItemStacks[2].getItem() == itemstack.getItem()) {
                final ItemStack2 itemStack2 = furnaceItemStacks[2];
                ++itemStack2.stackSize;
            }
            final ItemStack2 itemStack3 = furnaceItemStacks[0];
            --itemStack3.stackSize;
            if (furnaceItemStacks[0].stackSize <= 0) {
                furnaceItemStacks[0] = null;
            }
        }
    }

    @Override
    public void onLoad() {
        // Captured before the decrement so the check further down can detect a change between
        // burning and not burning.
        final boolean bIsBurning = burnTime > 0;
        boolean bFlag2 = false;
        if (burnTime > 0) {
            --burnTime;
        }
        // The remote side only counts burnTime down; fuel use, cooking and neighbor updates happen
        // only here.
        if (!world.isRemote) {
            // Fuel is taken only once the previous fuel is spent and there is something to smelt;
            // a fuel worth 1600 sets both burnTime and maxBurnTime to 1600.
            if (burnTime == 0 && canSmelt()) {
                burnTime = getItemBurnTime(furnaceItemStacks[1]);
                maxBurnTime = burnTime;
                if (burnTime > 0) {
                    bFlag2 = true;
                    if (furnaceItemStacks[1] != null) {
                        final ItemStack2 itemStack2 = furnaceItemStacks[1];
                        --itemStack2.stackSize;
                        // An emptied fuel stack is replaced by the item's container item, or
                        // cleared if it has none.
                        if (furnaceItemStacks[1].stackSize == 0) {
                            final Item item = furnaceItemStacks[1].getItem().getContainerItem();
                            furnaceItemStacks[1] = ((item != null) ? new ItemStack2(item) : null);
                        }
                    }
                }
            }
            if (isBurning() && canSmelt()) {
                ++cookTime;
                // Each item needs 200 steps; on reaching 200 the counter restarts and one item is
                // smelted.
                if (cookTime == 200) {
                    cookTime = 0;
                    smeltItem();
                    bFlag2 = true;
                }
            } else {
                // Partial progress is lost when burning stops or the input cannot be smelted.
                cookTime = 0;
            }
            // Neighbors are updated only when the burning state flips, not on every step.
            if (bIsBurning != burnTime > 0) {
                bFlag2 = true;
                DirectionalBlock2.updateNeighbors(burnTime > 0, world, x, y, z);
            }
        }
        // refresh runs only after fuel use, a finished item or a change in burning state.
        if (bFlag2) {
            refresh();
        }
    }

    @Override
    public int[] getHeightMap(final int side) {
        // Side 0 reaches the output and fuel slots, side 1 the input slot, and every other side
        // the fuel slot.
        if (side == 0) {
            return TileEntityFurnace.SIDE_SLOT_ORDER;
        }
        if (side == 1) {
            return TileEntityFurnace.SINGLE_SLOT_ARRAY;
        }
        return TileEntityFurnace.FUEL_SLOT_ARRAY;
    }

    @Override
    public int getCapacity() {
        return furnaceItemStacks.length;
    }

    @Override
    public void setInventorySlotContents(final int index, final ItemStack2 stack) {
        furnaceItemStacks[index] = stack;
        // Stacks larger than 64 are cut down after being stored.
        if (stack != null && stack.stackSize > getInventoryStackLimit()) {
            stack.stackSize = getInventoryStackLimit();
        }
    }

    public int getBurnTimeRemainingScaled(final int scale) {
        // Guards the division; with burnTime 800, maxBurnTime 1600 and scale 13 the result is
        // 800*13/1600 = 6.
        if (maxBurnTime == 0) {
            maxBurnTime = 200;
        }
        return burnTime * scale / maxBurnTime;
    }

    @Override
    public boolean canExtract(final int slot, final ItemStack2 stack, final int side) {
        // The only blocked case is pulling from the fuel slot through side 0 when the item is not
        // KeywordTokens.qd.
        return (side != 0 || slot != 1 || stack.getItem() == KeywordTokens.qd);
    }

    @Override
    public ItemStack2 getSlotCopy(final int index) {
        return furnaceItemStacks[index];
    }

    // Number of ticks the given stack burns as fuel, 0 if it is no fuel.
    public static int getItemBurnTime(final ItemStack2 stack) {
        if (stack == null) {
            return 0;
        }
        Item item = stack.getItem();
        // Block-backed items are checked first, except for block JavaKeywordConstants.Rd; a block
        // that matches none of the three tests falls through to the item checks.
        if (item instanceof ForwardingWrapper && BlockState.getBlockState(item) != JavaKeywordConstants.Rd) {
            final BlockState block_base = BlockState.getBlockState(item);
            if (block_base == JavaKeywordConstants.R) {
                return 150;
            }
            if (block_base.getMaterial() == Material2.if_) {
                return 300;
            }
            if (block_base == JavaKeywordConstants.Cd) {
                return 16000;
            }
        }
        // Three item kinds qualify by comparing a name string and burn for 200.
        if (item instanceof WeaponItem && ((WeaponItem) item).getMaterialName().equals(ParticleBase.decodeString(""))) {
            return 200;
        }
        if (item instanceof SwordItem && ((SwordItem) item).toString2().equals(FileTransfer.xorChars(""))) {
            return 200;
        }
        if (item instanceof HotbarSlotWrapper && ((HotbarSlotWrapper) item).getLabel().equals(ParticleBase.decodeString(""))) {
            return 200;
        }
        // The remaining fuels are matched by identity against single items.
        if (item == KeywordTokens.nb) {
            return 100;
        }
        if (item == KeywordTokens.elseKeyword) {
            return 1600;
        }
        if (item == KeywordTokens.OC) {
            return 20000;
        }
        if (item == Item.getItemFromBlock(JavaKeywordConstants.float_)) {
            return 100;
        }
        if (item == KeywordTokens.b) {
            return 2400;
        }
        return 0;
    }

    @Override
    public boolean isItemValidForSlot(final int i, final ItemStack2 stack) {
        // The output slot accepts nothing, the fuel slot only stacks with a burn time above 0, and
        // the input slot anything.
        return (i != 2) && ((i != 1) ? true : isItemFuel(stack));
    }

    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        final ListTag nbttaglist = tag.getTagList(FileTransfer.xorChars(""), 10);
        // The slots are reset first, so a slot with no saved entry ends up empty.
        furnaceItemStacks = new ItemStack2[getCapacity()];
        for (int i = 0; i < nbttaglist.size(); ++i) {
            final CompoundTag nbttagcompound1 = nbttaglist.getCompoundTag(i);
            final byte b0 = nbttagcompound1.getByte(ParticleBase.decodeString(""));
            // Entries whose slot byte lies outside 0 to 2 are ignored.
            if (b0 >= 0 && b0 < furnaceItemStacks.length) {
                furnaceItemStacks[b0] = ItemStack2.loadFromNbt(nbttagcompound1);
            }
        }
        burnTime = tag.getInt(FileTransfer.xorChars(""));
        cookTime = tag.getInt(ParticleBase.decodeString(""));
        // maxBurnTime is not saved; it is taken from the current fuel slot, so with no fuel it is
        // 0 until getBurnTimeRemainingScaled turns it into 200.
        maxBurnTime = getItemBurnTime(furnaceItemStacks[1]);
        if (tag.hasKey(FileTransfer.xorChars(""), 8)) {
            customName = tag.getString(ParticleBase.decodeString(""));
        }
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        // Both timers are written as shorts and read back with getInt; the largest burn time here,
        // 20000, fits in a short.
        tag.setShort(FileTransfer.xorChars(""), (short) burnTime);
        tag.setShort(ParticleBase.decodeString(""), (short) cookTime);
        final ListTag nbttaglist = new ListTag();
        for (int i = 0; i < furnaceItemStacks.length; ++i) {
            if (furnaceItemStacks[i] != null) {
                final CompoundTag nbttagcompound1 = new CompoundTag();
                // The slot index goes in each entry so readNbt can put stacks back in their slots.
                nbttagcompound1.setByte(FileTransfer.xorChars(""), (byte) i);
                furnaceItemStacks[i].writeToNbt(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }
        tag.setTag(ParticleBase.decodeString(""), nbttaglist);
        if (hasCustomName()) {
            tag.setString(FileTransfer.xorChars(""), customName);
        }
    }

    public static boolean isItemFuel(final ItemStack2 stack) {
        return getItemBurnTime(stack) > 0;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isBurning() {
        return burnTime > 0;
    }

    public int getCookProgressScaled(final int scale) {
        return cookTime * scale / 200;
    }

    @Override
    public ItemStack2 getSlotAt(final int index, final int count) {
        if (furnaceItemStacks[index] != null) {
            // A request for at least the whole stack takes the stack itself; otherwise a part is
            // split off.
            if (furnaceItemStacks[index].stackSize <= count) {
                final ItemStack2 itemstack = furnaceItemStacks[index];
                furnaceItemStacks[index] = null;
                return itemstack;
            }
            final ItemStack2 itemstack = furnaceItemStacks[index].splitStack(count);
            if (furnaceItemStacks[index].stackSize == 0) {
                furnaceItemStacks[index] = null;
            }
            return itemstack;
        } else {
            return null;
        }
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean canPlace(final int slot, final ItemStack2 stack, final int side) {
        return this.isItemValidForSlot(slot, stack);
    }

    // True if the input slot has a result that still fits into the output slot.
    private boolean canSmelt() {
        if (furnaceItemStacks[0] == null) {
            return false;
        }
        final ItemStack2 itemstack = WeightTable.getInstance().getEntry(furnaceItemStacks[0]);
        // A result fits if the output is empty, or it holds the same item and is below both 64 and
        // its own maximum, or below the result's maximum stack size.
        return itemstack != null && ((furnaceItemStacks[2] == null) || (furnaceItemStacks[2].isItemEqual(itemstack) && ((furnaceItemStacks[2].stackSize < getInventoryStackLimit() && furnaceItemStacks[2].stackSize < furnaceItemStacks[2].getMaxStackSize()) || furnaceItemStacks[2].stackSize < itemstack.getMaxStackSize())));
    }

    @Override
    public boolean canAccept(final PlayerEntity player) {
        // The player must be within 8 blocks (64 is 8 squared) of the block's center, and the
        // world must still hold this entity at its position.
        return world.getTileEntity(x, y, z) == this
                && player.getDistanceSq(x + 0.5, y + 0.5, z + 0.5) <= 64.0;
    }

    @Override
    public ItemStack2 removeStackFromSlot(final int index) {
        if (furnaceItemStacks[index] != null) {
            final ItemStack2 itemstack = furnaceItemStacks[index];
            furnaceItemStacks[index] = null;
            return itemstack;
        } else {
            return null;
        }
    }

    static {
        FUEL_SLOT_ARRAY = new int[]{1};
        SIDE_SLOT_ORDER = new int[]{2, 1};
        // A new int[1] holds a single 0, so side 1 maps to the input slot.
        SINGLE_SLOT_ARRAY = new int[1];
        EMPTY_STRING = "";
    }
}
