/*
 * Builds a furnace screen container and keeps it in step with a TileEntityFurnace. Slots 0 and 1
 * are furnace inputs and slot 2 is its output. Slots 3 to 29 hold the player's main inventory and
 * slots 30 to 38 hold the hotbar. The furnace's cookTime, burnTime and maxBurnTime travel to
 * listeners as progress bars 0, 1 and 2, which updateProgressBar writes back into the furnace
 * object. transferStackInSlot decides where a stack moves on a shift-click, using those slot
 * ranges.
 */
package unnamed;

public final class ContainerInventory extends Container
{
    public ContainerInventory(Inventory playerInventory, TileEntityFurnace furnace)
    {
        inventoryData = furnace;
        addSlot(new ModeSlot(furnace, 0, 56, 17));
        addSlot(new ModeSlot(furnace, 1, 56, 53));
        addSlot(new FireballShooter(playerInventory.holder, furnace, 2, 116, 35));
        for(int row = 0; row < 3; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                // The player inventory index col + row * 9 + 9 covers 9 to 35, so the upper 27
                // inventory cells sit above the hotbar; for example row 1, col 2 is index 20,
                // drawn at x 44, y 102.
                addSlot(new ModeSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for(int slot = 0; slot < 9; slot++)
        {
            // Hotbar cells 0 to 8 become container slots 30 to 38, in one row at y 142.
            addSlot(new ModeSlot(playerInventory, slot, 8 + slot * 18, 142));
        }
    }
    @Override
    public boolean canUse(PlayerEntity player)
    {
        return inventoryData.canAccept(player);
    }
    @Override
    public void addListener(EntityTracker listener)
    {
        super.addListener(listener);
        // The full current values go out as soon as a listener attaches, because
        // detectAndSendChanges sends only values that differ from the last ones seen.
        listener.sendProgressBar(this, 0, inventoryData.cookTime);
        listener.sendProgressBar(this, 1, inventoryData.burnTime);
        listener.sendProgressBar(this, 2, inventoryData.maxBurnTime);
    }
    @Override
    public void detectAndSendChanges()
    {
        super.detectAndSendChanges();
        for(int i = 0; i < listeners.size(); i++)
        {
            EntityTracker listener = (EntityTracker)listeners.get(i);
            // The last-sent values are shared by all listeners, so each listener gets the same set
            // of changed bars.
            if(lastCookTime != inventoryData.cookTime)
            {
                listener.sendProgressBar(this, 0, inventoryData.cookTime);
            }
            if(lastBurnTime != inventoryData.burnTime)
            {
                listener.sendProgressBar(this, 1, inventoryData.burnTime);
            }
            if(lastMaxBurnTime != inventoryData.maxBurnTime)
            {
                listener.sendProgressBar(this, 2, inventoryData.maxBurnTime);
            }
        }

        // These fields are updated only after the loop; updating them inside it would mean only
        // the first listener received a change.
        lastCookTime = inventoryData.cookTime;
        lastBurnTime = inventoryData.burnTime;
        lastMaxBurnTime = inventoryData.maxBurnTime;
    }
    @Override
    public void updateProgressBar(int id, int value)
    {
        // Ids 0, 1 and 2 match the order used in addListener and detectAndSendChanges.
        if(id == 0)
        {
            inventoryData.cookTime = value;
        }
        if(id == 1)
        {
            inventoryData.burnTime = value;
        }
        if(id == 2)
        {
            inventoryData.maxBurnTime = value;
        }
    }
    @Override
    public ItemStack2 transferStackInSlot(PlayerEntity player, int slotIndex)
    {
        // Returns a copy of the stack as it was before the move, or null if nothing could be
        // moved.
        ItemStack2 originalStack = null;
        ModeSlot slot = (ModeSlot)slots.get(slotIndex);
        if(slot != null && slot.hasStack())
        {
            ItemStack2 stackInSlot = slot.getStack();
            originalStack = stackInSlot.copy();
            if(slotIndex == 2)
            {
                // Output goes to player slots 3 to 38 with mergeItemStack's reverse flag set.
                if(!mergeItemStack(stackInSlot, 3, 39, true))
                {
                    return null;
                }
                slot.onSlotChange(stackInSlot, originalStack);
            } else
            if(slotIndex != 1 && slotIndex != 0)
            {
                // From the player side, items with a WeightTable entry go to slot 0, fuel goes to
                // slot 1, and anything else swaps between main inventory (3 to 29) and hotbar (30
                // to 38).
                if(WeightTable.getInstance().getEntry(stackInSlot) != null)
                {
                    if(!mergeItemStack(stackInSlot, 0, 1, false))
                    {
                        return null;
                    }
                } else
                if(TileEntityFurnace.isItemFuel(stackInSlot))
                {
                    if(!mergeItemStack(stackInSlot, 1, 2, false))
                    {
                        return null;
                    }
                } else
                if(slotIndex >= 3 && slotIndex < 30)
                {
                    if(!mergeItemStack(stackInSlot, 30, 39, false))
                    {
                        return null;
                    }
                } else
                if(slotIndex >= 30 && slotIndex < 39 && !mergeItemStack(stackInSlot, 3, 30, false))
                {
                    return null;
                }
            } else
            if(!mergeItemStack(stackInSlot, 3, 39, false))
            {
                return null;
            }
            // A fully moved stack empties the slot; a partly moved one only marks it changed.
            if(stackInSlot.stackSize == 0)
            {
                slot.putStack(null);
            } else
            {
                slot.onSlotChanged();
            }
            // An unchanged size means nothing moved, so null is returned and onPickupFromSlot is
            // skipped.
            if(stackInSlot.stackSize == originalStack.stackSize)
            {
                return null;
            }
            slot.onPickupFromSlot(player, stackInSlot);
        }
        return originalStack;
    }
    private TileEntityFurnace inventoryData;
    private int lastCookTime;
    private int lastBurnTime;
    private int lastMaxBurnTime;
    private static final String EMPTY_STRING = "";
}
