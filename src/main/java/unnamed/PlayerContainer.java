/*
 * Builds a container over a Creature and a player Inventory: slot 0 is a single-item slot backed
 * by the Creature that accepts only emeralds, diamonds, gold ingots and iron ingots, followed by
 * 27 main-inventory slots and 9 hotbar slots backed by the Inventory. clickSlot moves the whole
 * stack from a clicked slot into another region and returns a copy of the stack as it was before
 * the move, or null when nothing moved. Three ints read from the Creature at construction are sent
 * by sendData under ids 0, 1 and 2, and updateProgress routes ids 0, 1 and 2 to three Creature
 * setters.
 */
package unnamed;

public final class PlayerContainer extends Container
{

    public Creature getPlayerInventory()
    {
        return playerInventory;
    }

    @Override
    public boolean canUse(PlayerEntity playerentity)
    {
        return playerInventory.canAccess(playerentity);
    }

    @Override
    public void updateProgress(int i, int j)
    {
        if(i == 0)
        {
            playerInventory.setFalseCount(j);
        }
        if(i == 1)
        {
            playerInventory.resetLevel(j);
        }
        if(i == 2)
        {
            playerInventory.setMaxStep(j);
        }
    }

    @Override
    public ItemStack2 clickSlot(PlayerEntity playerentity, int i)
    {
        // Stays null when the slot is missing or inactive, so such a click returns null.
        ItemStack2 itemstack = null;
        ModeSlot slot = (ModeSlot)slots.get(i);
        if(slot != null && slot.isActive())
        {
            ItemStack2 itemstack1 = slot.getStack();
            // The copy is the pre-move snapshot: it is returned to the caller and compared with
            // the source afterwards to see whether anything moved.
            itemstack = itemstack1.copy();
            // Slot 0 is the container slot, 1-27 the main inventory, 28-36 the hotbar
            if(i == 0)
            {
                // Moves from slot 0 into slots 1 to 36, the end index 37 being exclusive, with the
                // last flag set to true.
                if(!moveItemStack(itemstack1, 1, 37, true))
                {
                    return null;
                }
                slot.exchangeStack(itemstack1, itemstack);
            } else
            if(!firstSlot.isActive() && firstSlot.mayPlace(itemstack1) && itemstack1.stackSize == 1)
            {
                if(!moveItemStack(itemstack1, 0, 1, false))
                {
                    return null;
                }
            } else
            if(i >= 1 && i < 28)
            {
                if(!moveItemStack(itemstack1, 28, 37, false))
                {
                    return null;
                }
            } else
            if(i >= 28 && i < 37)
            {
                if(!moveItemStack(itemstack1, 1, 28, false))
                {
                    return null;
                }
            } else
            if(!moveItemStack(itemstack1, 1, 37, false))
            {
                return null;
            }
            // A fully moved source slot is cleared; a partly moved one is only marked changed.
            if(itemstack1.stackSize == 0)
            {
                slot.setStack(null);
            } else
            {
                slot.markChanged();
            }
            // An unchanged size means no item moved, so null is returned and onTake is skipped.
            if(itemstack1.stackSize == itemstack.stackSize)
            {
                return null;
            }
            slot.onTake(playerentity, itemstack1);
        }
        return itemstack;
    }

    public PlayerContainer(Inventory inventoryplayer, Creature c)
    {
        playerInventory = c;
        // Backed by the Creature at index 0 and holding at most one item per slot.
        firstSlot = new ModeSlot(c, 0, 136, 110) {

            @Override
            public int getSlotStackLimit()
            {
                return 1;
            }

            @Override
            public boolean mayPlace(ItemStack2 itemstack)
            {
                if(itemstack == null)
                {
                    return false;
                }
                if(itemstack.getItem() == ItemType.EMERALD || itemstack.getItem() == ItemType.DIAMOND || itemstack.getItem() == ItemType.GOLD_INGOT || itemstack.getItem() == ItemType.IRON_INGOT)
                {
                    return true;
                } else
                {
                    return false;
                }
            }

            private static final String classIdString = "CL_00001736";
        };
        addSlot(firstSlot);
        // Screen origin of the player grid in pixels; slots are 18 pixels apart.
        int k = 36;
        int l = 137;
        int i1;
        int j1;
        for(i1 = 0; i1 < 3; i1++)
        {
            for(j1 = 0; j1 < 9; j1++)
            {
                // Inventory indexes 9 to 35 fill three rows of nine; row 1, column 2 gets index 20
                // at x 72, y 155.
                addSlot(new ModeSlot(inventoryplayer, j1 + i1 * 9 + 9, k + j1 * 18, l + i1 * 18));
            }

        }

        for(i1 = 0; i1 < 9; i1++)
        {
            // Hotbar indexes 0 to 8 sit 58 pixels below the grid top, at y 195.
            addSlot(new ModeSlot(inventoryplayer, i1, k + i1 * 18, l + 58));
        }

        // Read once here; sendData sends these stored values and does not read the Creature again.
        outputY = c.getOutputY();
        inventoryY = c.getInventoryY();
        hotbarY = c.getHotbarY();
    }

    @Override
    public void sendData(EntityTracker craftingmanager)
    {
        // The superclass data goes first, then the three stored values under ids 0, 1 and 2.
        super.sendData(craftingmanager);
        craftingmanager.moveEntity(this, 0, outputY);
        craftingmanager.moveEntity(this, 1, inventoryY);
        craftingmanager.moveEntity(this, 2, hotbarY);
    }

    private static final String classIdString = "CL_00001735";
    private Creature playerInventory;
    private final ModeSlot firstSlot;
    private int hotbarY;
    private int outputY;
    private int inventoryY;
}
