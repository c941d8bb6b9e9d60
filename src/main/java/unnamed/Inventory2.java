/*
 * Stores a fixed-size array of ItemStack2 under a name, and calls every registered ChunkListener
 * through refresh after getSlotAt and setSlot change a slot. Slot indexes are not range-checked,
 * so an index outside 0 to capacity-1 throws ArrayIndexOutOfBoundsException. setCustomName
 * replaces the name and sets the persistent flag that isEmpty reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Inventory2
    implements BlockAccess
{

    public Inventory2(String name, boolean persistent, int capacity)
    {
        this.name = name;
        this.persistent = persistent;
        this.capacity = capacity;
        slots = new ItemStack2[capacity];
    }

    /**
     * Takes up to amount items from a slot: a stack of 3 with amount 5 is removed whole and the
     * slot cleared, while a larger stack is split and the slot cleared only if split leaves it at
     * zero.
     */
    @Override
    public ItemStack2 getSlotAt(int slot, int amount)
    {
        if(this.slots[slot] != null)
        {
            ItemStack2 itemstack;
            if(this.slots[slot].stackSize <= amount)
            {
                itemstack = this.slots[slot];
                this.slots[slot] = null;
                refresh();
                return itemstack;
            } else
            {
                itemstack = this.slots[slot].split(amount);
                if(this.slots[slot].stackSize == 0)
                {
                    this.slots[slot] = null;
                }

                refresh();
                return itemstack;
            }
        } else
        {
            return null;
        }
    }

    public void addListener(ChunkListener chunkplugin)
    {
        // The list is created on the first registration, so it stays null while no listener
        // exists.
        if(listeners == null)
        {
            listeners = new ArrayList();
        }
        listeners.add(chunkplugin);
    }

    @Override
    public ItemStack2 removeStack(int slot)
    {
        // Unlike getSlotAt, this empties the slot without calling refresh, so listeners are not
        // told.
        if(this.slots[slot] != null)
        {
            ItemStack2 result = this.slots[slot];
            this.slots[slot] = null;
            return result;
        } else
        {
            return null;
        }
    }

    @Override
    public boolean canAccept(int slot, ItemStack2 result)
    {
        return true;
    }

    @Override
    public boolean isEmpty()
    {
        // Reports the persistent flag, which starts as the constructor argument and becomes true
        // after setCustomName.
        return persistent;
    }

    @Override
    public void markDirty() {}

    @Override
    public void onOpen() {}

    @Override
    public int getSlotCount()
    {
        // A fixed per-slot limit of 64, independent of capacity; setSlot clamps to it.
        return 64;
    }

    @Override
    public int getCapacity()
    {
        return capacity;
    }

    @Override
    public boolean canAccept(PlayerEntity player)
    {
        return true;
    }

    @Override
    public ItemStack2 getSlotCopy(int slot)
    {
        // Returns the stored stack itself, so changes made through it change the slot contents.
        return slots[slot];
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setCustomName(String s)
    {
        persistent = true;
        name = s;
    }

    public void removeListener(ChunkListener chunkplugin)
    {
        // addListener must have run first, because the list stays null until then and this call
        // would throw NullPointerException.
        listeners.remove(chunkplugin);
    }

    @Override
    public void refresh()
    {
        if(listeners != null)
        {
            for(int i = 0; i < listeners.size(); i++)
            {
                ((ChunkListener)listeners.get(i)).receive(this);
            }

        }
    }

    @Override
    public void setSlot(int slot, ItemStack2 result)
    {
        // The stack is stored before clamping, so a stack of 80 is kept and cut to 64 in place.
        slots[slot] = result;
        // Clamp the stored stack to the per-slot limit
        if(result != null && result.stackSize > getSlotCount())
        {
            result.stackSize = getSlotCount();
        }
        refresh();
    }

    private static final String classIdString = "CL_00001514";
    private int capacity;
    private String name;
    private boolean persistent;
    private ItemStack2 slots[];
    private List listeners;

}
