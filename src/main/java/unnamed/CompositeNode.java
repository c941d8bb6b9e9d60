/*
 * Joins two BlockAccess stores into one indexed store: indexes below the left store's capacity go
 * to the left store, and the rest go to the right store, shifted down by that capacity. A null
 * side is replaced by the other side, so a single store can fill both halves. Capacity is the sum
 * of both sides. Calls to refresh and reset go to both stores, left first.
 */
package unnamed;

public final class CompositeNode implements BlockAccess
{
	private static final String EMPTY_STRING = "";
	private String name;
	private BlockAccess left;
	private BlockAccess right;

	public CompositeNode(String s, BlockAccess t1, BlockAccess t2)
	{
		this.name = s;
		// Either null side takes the other side's value, so with one non-null store both fields
		// point to the same store and getCapacity counts it twice; if both are null, every later
		// call throws NullPointerException.
		if (t1 == null)
		{
			t1 = t2;
		}
		if (t2 == null)
		{
			t2 = t1;
		}
		this.left = t1;
		this.right = t2;
	}

	@Override
	public int getCapacity()
	{
		return (this.left.getCapacity() + this.right.getCapacity());
	}

	@Override
	public int getSlotCount()
	{
		// Only the left side's slot count is reported.
		return this.left.getSlotCount();
	}

	@Override
	public String getName()
	{
		// The left child is checked first: whichever child reports empty supplies its own name,
		// and the composite's name is used only when neither child is empty.
		if (this.left.isEmpty())
		{
			return this.left.getName();
		} else if (this.right.isEmpty())
		{
			return this.right.getName();
		} else
		{
			return this.name;
		}
	}

	@Override
	public boolean isEmpty()
	{
		// True when at least one side reports empty; false only when both sides report not empty.
		return !this.left.isEmpty() && !this.right.isEmpty() ? false : true;
	}

	public boolean containsChild(BlockAccess t)
	{
		// Compares by reference, so an equal but distinct store does not match.
		return (this.left == t || this.right == t);
	}

	@Override
	public boolean canAccept(int index, ItemStack2 itemstack)
	{
		return true;
	}

	@Override
	public boolean canAcceptAll(PlayerEntity player)
	{
		return this.left.canAcceptAll(player) && this.right.canAcceptAll(player);
	}

	@Override
	public void setSlot(int index, ItemStack2 itemstack)
	{
		// Example: with a left capacity of 27, index 30 goes to the right store as slot 3, while
		// index 26 stays on the left as slot 26; the three getters below route the same way.
		if (index >= this.left.getCapacity())
		{
			this.right.setSlot(index - this.left.getCapacity(), itemstack);
		} else
		{
			this.left.setSlot(index, itemstack);
		}
	}

	@Override
	public ItemStack2 getSlotCopy(int index)
	{
		if (index >= this.left.getCapacity())
		{
			return this.right.getSlotCopy(index - this.left.getCapacity());
		} else
		{
			return this.left.getSlotCopy(index);
		}
	}

	@Override
	public ItemStack2 getSlotAt(int index, int count)
	{
		if (index >= this.left.getCapacity())
		{
			return this.right.getSlotAt(index - this.left.getCapacity(), count);
		} else
		{
			return this.left.getSlotAt(index, count);
		}
	}

	@Override
	public ItemStack2 getChildAt(int index)
	{
		if (index >= this.left.getCapacity())
		{
			return this.right.getChildAt(index - this.left.getCapacity());
		} else
		{
			return this.left.getChildAt(index);
		}
	}

	@Override
	public void refreshAll()
	{
		this.left.refreshAll();
		this.right.refreshAll();
	}

	@Override
	public void resetAll()
	{
		this.left.resetAll();
		this.right.resetAll();
	}

	@Override
	public void refresh()
	{
		this.left.refresh();
		this.right.refresh();
	}
}
