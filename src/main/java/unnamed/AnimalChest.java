/*
 * Renames two Inventory2 operations: the size is the capacity, and setting the name sets the
 * custom name.
 */
package unnamed;

/** The horse's inventory (saddle, armour and chest slots): a named inventory that tells its listeners of each change. */
public class AnimalChest extends Inventory2
{
    public AnimalChest(String name, int size)
    {
        super(name, false, size);
    }

    public int getSizeInventory()
    {
        return getCapacity();
    }

    public void setInventoryName(String name)
    {
        setCustomName(name);
    }
}
