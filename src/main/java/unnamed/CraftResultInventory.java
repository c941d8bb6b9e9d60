package unnamed;

public final class CraftResultInventory extends Inventory2
{
    public CraftResultInventory()
    {
        super(ItemList.decode(""), false, 1);
    }
}
