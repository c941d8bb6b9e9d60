/*
 * Stores a minecart's item slots in an array and ties them to the cart's lifecycle. Slot contents
 * are saved to, and restored from, an NBT list of per-slot compounds, each tagged with its slot
 * index. When the cart dies or is dropped as an item, each non-empty slot is emptied into randomly
 * sized item entities scattered around the cart. Catching fire turns off that scattering on death.
 * Players get access through a distance check and a container opened on the non-remote side, and
 * horizontal drag depends on the redstone signal computed for this inventory.
 */
package unnamed;

public abstract class AbstractInventory extends RailCart implements BlockAccess
{
    /**
     * Empty slots hold null. readFromNBT replaces this array with one sized by getCapacity, so the
     * 36 here lasts only until the first load.
     */
    private ItemStack2[]      slots = new ItemStack2[36];
    private static final String EMPTY_STRING = "";
    /**
     * Gates the item scattering in setDead. setOnFire sets it to false, and nothing here sets it
     * back to true.
     */
    private boolean           spawnParticles = true;

    @Override
    public ItemStack2 getSlotCopy(int slot)
    {
        // Returns the stored stack object itself, so a caller that changes its size changes the
        // slot; setDead and dropCartAsItem rely on this to drain the slots.
        return this.slots[slot];
    }

    public AbstractInventory(World2 world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    public AbstractInventory(World2 world)
    {
        super(world);
    }

    @Override
    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void readFromNBT(CompoundTag tag)
    {
        super.readFromNBT(tag);
        ListTag list = tag.getList(Board.unscramble(""), 10);
        // A fresh array discards whatever the slots held before, so any slot absent from the list
        // ends up null.
        this.slots = new ItemStack2[this.getCapacity()];

        for (int index = 0; index < list.size(); ++index)
        {
            CompoundTag slotTag = list.getCompoundTag(index);
            // Masking with 255 turns the signed byte back into 0..255, so an index written as
            // (byte) 200 reads back as 200 rather than -56. Indices outside the array are skipped.
            int slot = slotTag.getByte(DefaultKeys.decodeString("")) & 255;

            if (slot >= 0 && slot < this.slots.length)
            {
                this.slots[slot] = ItemStack2.loadFromNBT(slotTag);
            }
        }
    }

    /**
     * Returns true if the given player can use this inventory.
     */
    @Override
    public boolean canInteractWith(PlayerEntity player)
    {
        // A dead cart refuses everyone; otherwise the player's distanceSq to the cart must be at
        // most 64.0.
        if (this.isDead)
            return false;
        else
            return player.distanceSq(this) <= 64.0D;
    }

    @Override
    public void setDead()
    {
        // Skipped after setOnFire, so a burning cart dies without scattering its contents;
        // dropCartAsItem scatters regardless of this flag.
        if (this.spawnParticles)
            for (int i = 0; i < this.getCapacity(); ++i)
            {
                ItemStack2 stack = this.getSlotCopy(i);
                if (stack != null)
                {
                    ItemStack2 current = stack;
                    // Each stack gets one spawn point, 0.1 to 0.9 along each axis from the cart
                    // position, and all its pieces share that point.
                    float offsetX = this.rand.nextFloat() * 0.8F + 0.1F;
                    float offsetY = this.rand.nextFloat() * 0.8F + 0.1F;
                    float offsetZ = this.rand.nextFloat() * 0.8F + 0.1F;

                    while (current.stackSize > 0)
                    {
                        // Pieces are 10 to 30 items, capped by what remains. A 64 stack might
                        // split 25, 25, then 14, spawning three entities and leaving the slot's
                        // stack at size 0 but still in the slot.
                        int count = this.rand.nextInt(21) + 10;

                        if (count > stack.stackSize)
                        {
                            count = stack.stackSize;
                        }

                        stack.stackSize -= count;
                        ItemEntity entityitem = new ItemEntity(this.world,
                                this.posX + offsetX, this.posY + offsetY, this.posZ + offsetZ,
                                new ItemStack2(stack.getItem(), count, stack.getDamage()));

                        // The tag is copied so each dropped piece owns its own compound instead of
                        // sharing the slot stack's.
                        if (stack.hasTag())
                            entityitem.getStack()
                                    .setTagCompound(
                                            (CompoundTag) stack
                                                    .getTagCompoundRef().copy());

                        // Gaussian velocity scaled by 0.05 on each axis, plus 0.2 upward.
                        float spread = 0.05F;
                        entityitem.motionX = (float) this.rand.nextGaussian() * spread;
                        entityitem.motionY = (float) this.rand.nextGaussian() * spread + 0.2F;
                        entityitem.motionZ = (float) this.rand.nextGaussian() * spread;
                        this.world.spawnEntity(entityitem);
                    }
                }
            }
        super.setDead();
    }

    @Override
    /**
     * Sets the given item stack to the specified slot in the inventory.
     */
    public void setSlot(int slot, ItemStack2 stack)
    {
        // The caller's stack is stored as is. If it is larger than getInventoryStackLimit it is
        // shrunk in place, so setting 80 items leaves that same object at 64.
        this.slots[slot] = stack;

        if (stack != null && stack.stackSize > this.getInventoryStackLimit())
            stack.stackSize = this.getInventoryStackLimit();
    }

    @Override
    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void writeToNBT(CompoundTag tag)
    {
        super.writeToNBT(tag);
        ListTag list = new ListTag();

        // Only occupied slots are written, each with its index, so readFromNBT restores the empty
        // slots as null.
        for (int index = 0; index < this.slots.length; ++index)
        {
            if (this.slots[index] != null)
            {
                CompoundTag slotTag = new CompoundTag();
                slotTag.setByte(Board.unscramble(""), (byte) index);
                this.slots[index].writeToNBT(slotTag);
                list.add(slotTag);
            }
        }

        tag.setTag(DefaultKeys.decodeString(""), list);
    }

    @Override
    public void dropCartAsItem(DamageSource damageSource)
    {
        super.dropCartAsItem(damageSource);

        // Same scatter as setDead, but the fire flag does not gate it. Stacks already drained to
        // size 0 by an earlier pass stay in their slots and spawn nothing here.
        for (int i = 0; i < this.getCapacity(); ++i)
        {
            ItemStack2 stack = this.getSlotCopy(i);
            if (stack != null)
            {
                ItemStack2 current = stack;
                float offsetX = this.rand.nextFloat() * 0.8F + 0.1F;
                float offsetY = this.rand.nextFloat() * 0.8F + 0.1F;
                float offsetZ = this.rand.nextFloat() * 0.8F + 0.1F;

                while (current.stackSize > 0)
                {
                    int count = this.rand.nextInt(21) + 10;

                    if (count > stack.stackSize)
                    {
                        count = stack.stackSize;
                    }

                    stack.stackSize -= count;
                    ItemEntity entityitem = new ItemEntity(this.world,
                            this.posX + offsetX, this.posY + offsetY, this.posZ + offsetZ,
                            new ItemStack2(stack.getItem(), count, stack.getDamage()));
                    if (stack.hasTag())
                        entityitem.getStack().setTagCompound((CompoundTag) stack.getTagCompoundRef().copy());
                    float spread = 0.05F;
                    entityitem.motionX = (float) this.rand.nextGaussian() * spread;
                    entityitem.motionY = (float) this.rand.nextGaussian() * spread + 0.2F;
                    entityitem.motionZ = (float) this.rand.nextGaussian() * spread;
                    this.world.spawnEntity(entityitem);
                }
            }
        }
    }

    /**
     * Returns false if the inventory has a slot for the item, but the given
     * item isn't allowed to be in that slot.
     */
    @Override
    public boolean isValidForSlot(int slot, ItemStack2 stack)
    {
        return true;
    }

    @Override
    /**
     * Removes from an inventory slot and returns the removed stack.
     */
    public ItemStack2 getSlotAt(int slot, int amount)
    {
        if (this.slots[slot] != null)
        {
            ItemStack2 removed;

            // When the request covers the whole stack, the slot object itself is handed back and
            // the slot is cleared; asking for 10 from a stack of 7 returns all 7.
            if (this.slots[slot].stackSize <= amount)
            {
                removed = this.slots[slot];
                this.slots[slot] = null;
                return removed;
            }
            else
            {
                // Otherwise splitStack takes amount off the slot's stack: 5 from 20 returns 5 and
                // leaves 15. The zero check clears a slot the split emptied.
                removed = this.slots[slot].splitStack(amount);

                if (this.slots[slot].stackSize == 0)
                {
                    this.slots[slot] = null;
                }

                return removed;
            }
        }
        else
            return null;
    }

    @Override
    public void onInventoryChanged()
    {
    }

    @Override
    /**
     * Returns the maximum stack size for a inventory slot.
     */
    public int getInventoryStackLimit()
    {
        return 64;
    }

    @Override
    public String getName()
    {
        // Uses the custom name when one is set, otherwise the string from Board.unscramble.
        return this.hasCustomName() ? this.getCustomName() : Board.unscramble("");
    }

    @Override
    public void refresh()
    {
    }

    @Override
    /**
     * Removes the stack in the given slot and returns it.
     */
    public ItemStack2 removeStackFromSlot(int index)
    {
        if (this.slots[index] != null)
        {
            ItemStack2 stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        }
        else
            return null;
    }

    @Override
    public void closeInventory()
    {
    }

    @Override
    public void setOnFire(int seconds)
    {
        // Clearing the flag before the superclass call means a later setDead skips scattering the
        // contents.
        this.spawnParticles = false;
        super.setOnFire(seconds);
    }

    @Override
    public void applyDrag()
    {
        // The horizontal factor runs from 0.995 at signal 0 to 0.98 at signal 15, so a higher
        // signal slows the cart more on each call; vertical motion is cleared.
        float factor = 0.98F + (15 - Container.calculateRedstoneSignal(this)) * 0.001F;

        this.motionX *= factor;
        this.motionY *= 0.0D;
        this.motionZ *= factor;
    }

    @Override
    public boolean interact(PlayerEntity player)
    {
        // Only the non-remote side opens the container, while both sides report the interaction as
        // handled.
        if (!this.world.isRemote)
        {
            player.openContainer(this);
        }

        return true;
    }
}
