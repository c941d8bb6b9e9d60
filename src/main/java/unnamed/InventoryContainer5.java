/*
 * Lays out the brewing stand's four slots and the player's 36 inventory slots, and keeps the
 * stand's brew time in step between sides as progress bar 0. A new listener gets the current time
 * at once. After that, detectAndSendChanges sends it only when it differs from the last value
 * seen, and updateProgressBar writes a received value back into the stand.
 */
package unnamed;

/**
 * The brewing stand's container: three bottle slots, the ingredient slot and the player's inventory.
 */
public final class InventoryContainer5 extends Container
{
    private final BrewingStand brewingStand;
    private int lastBrewTime;

    public InventoryContainer5(Inventory playerInventory, BrewingStand brewingStand)
    {
        this.brewingStand = brewingStand;
        addSlot(new ModeSlot(brewingStand, 0, 56, 46));
        addSlot(new ModeSlot(brewingStand, 1, 79, 53));
        addSlot(new ModeSlot(brewingStand, 2, 102, 46));
        addSlot(new ModeSlot(brewingStand, 3, 79, 17));
        for(int row = 0; row < 3; row++)
        {
            for(int col = 0; col < 9; col++)
            {
                // The main inventory uses player indices 9 to 35 in rows of nine, 18 pixels apart;
                // row 1, column 2 is index 20, drawn at (44, 102).
                addSlot(new ModeSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for(int slot = 0; slot < 9; slot++)
        {
            addSlot(new ModeSlot(playerInventory, slot, 8 + slot * 18, 142));
        }
    }

    @Override
    public boolean canUse(PlayerEntity player)
    {
        return brewingStand.canAccept(player);
    }

    @Override
    public void addListener(EntityTracker listener)
    {
        super.addListener(listener);
        listener.sendProgressBar(this, 0, brewingStand.getBrewTime());
    }

    @Override
    public void detectAndSendChanges()
    {
        super.detectAndSendChanges();
        for(int i = 0; i < listeners.size(); i++)
        {
            if(lastBrewTime != brewingStand.getBrewTime())
            {
                ((EntityTracker)listeners.get(i)).sendProgressBar(this, 0, brewingStand.getBrewTime());
            }
        }
        // Updated only after the loop, so every listener gets the same change.
        lastBrewTime = brewingStand.getBrewTime();
    }

    @Override
    public void updateProgressBar(int id, int value)
    {
        if(id == 0)
        {
            brewingStand.setBrewTime(value);
        }
    }
}
