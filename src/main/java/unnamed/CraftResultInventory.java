/*
 * Sends every slot index to slot 0 of a one-slot inventory. Reads, partial takes and writes all
 * reach the same stack whatever index the caller passes, so an out-of-range index never fails
 * here.
 */
package unnamed;

/** One result slot, whatever index a container's slot gives it (the anvil's output slot is index 2). */
public final class CraftResultInventory extends Inventory2
{
    public CraftResultInventory()
    {
        super(ItemList.decode(""), false, 1);
    }

    @Override
    public ItemStack2 getSlotCopy(int slot)
    {
        return super.getSlotCopy(0);
    }

    @Override
    public ItemStack2 getSlotAt(int slot, int amount)
    {
        return super.getSlotAt(0, amount);
    }

    @Override
    public void setSlot(int slot, ItemStack2 result)
    {
        super.setSlot(0, result);
    }
}
