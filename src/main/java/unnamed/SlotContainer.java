/*
 * A three-slot inventory where slots 0 and 1 are inputs and slot 2 holds the output. Changing an
 * input through getSlotAt or setSlot calls updateResult. updateResult asks the source from
 * recipeManager.createSource(holder) for a PathNode matching the inputs in either order, given
 * activeSlot. It then stores a copy of that node's second node in slot 2 and keeps the node as
 * currentResult. removeStack does not trigger this recomputation.
 */
package unnamed;

public final class SlotContainer implements BlockAccess
{
	private final Channel2 recipeManager;
	private final PlayerEntity holder;
	private ItemStack2[] slots = new ItemStack2[3];
	private PathNode currentResult;
	private static final String EMPTY_TEXT = "";
	private int activeSlot;

	public SlotContainer(PlayerEntity holder, Channel2 recipeManager)
	{
		this.holder = holder;
		this.recipeManager = recipeManager;
	}

	@Override
	public int getCapacity()
	{
		return this.slots.length;
	}

	@Override
	public ItemStack2 getSlotAt(int slot, int amt)
	{
		if (this.slots[slot] != null)
		{
			// The output slot is always taken whole, whatever amt is.
			if (slot == 2)
			{
				ItemStack2 stack = this.slots[slot];
				this.slots[slot] = null;
				return stack;
			}
			else if (this.slots[slot].stackSize <= amt)
			{
				ItemStack2 stack = this.slots[slot];
				this.slots[slot] = null;

				if (this.isTopSlot(slot))
					this.updateResult();

				return stack;
			}
			else
			{
				// Splits off amt items; for example, a stack of 10 with amt 3 returns 3 and leaves
				// 7.
				ItemStack2 stack = this.slots[slot].splitStack(amt);

				if (this.slots[slot].stackSize == 0)
					this.slots[slot] = null;

				if (this.isTopSlot(slot))
					this.updateResult();

				return stack;
			}
		}
		else
			return null;
	}

	@Override
	public ItemStack2 getSlotCopy(int slot)
	{
		return this.slots[slot];
	}

	private boolean isTopSlot(int slot)
	{
		return slot == 0 || slot == 1;
	}

	@Override
	public ItemStack2 removeStack(int slot)
	{
		if (this.slots[slot] != null)
		{
			ItemStack2 stack = this.slots[slot];
			this.slots[slot] = null;
			return stack;
		}
		return null;
	}

	@Override
	public void setSlot(int slot, ItemStack2 item)
	{
		this.slots[slot] = item;

		// Clamps the passed stack itself to 64, so a stack of 80 becomes 64.
		if (item != null && item.stackSize > this.getMaxStackSize())
			item.stackSize = this.getMaxStackSize();

		// updateResult writes slot 2 through this method, which does not recurse because slot 2 is
		// not an input.
		if (this.isTopSlot(slot))
			this.updateResult();
	}

	@Override
	public int getMaxStackSize()
	{
		return 64;
	}

	@Override
	public String getName()
	{
		return Placement.unscramble(EMPTY_TEXT);
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public boolean canAccept(PlayerEntity player)
	{
		// Only the player returned by recipeManager.getBuffer may use this inventory.
		return this.recipeManager.getBuffer() == player;
	}

	@Override
	public void onOpen()
	{
	}

	@Override
	public void onClose()
	{
	}

	@Override
	public void refresh()
	{
		this.updateResult();
	}

	@Override
	public boolean isValidForSlot(int slot, ItemStack2 stack)
	{
		return true;
	}

	public void updateResult()
	{
		this.currentResult = null;
		ItemStack2 input1 = this.slots[0];
		ItemStack2 input2 = this.slots[1];

		// Moves a lone second input into first position, so a single input is always in input1.
		if (input1 == null)
		{
			input1 = input2;
			input2 = null;
		}
		EntryList world;
		if (input1 == null)
			this.setSlot(2, null);
		else if ((world = this.recipeManager.createSource(this.holder)) != null)
		{
			// Try the inputs in both orders
			PathNode result;
			// A match that isExpired counts as no match, and then the swapped order is tried.
			if ((result = world.findMatching(input1, input2, this.activeSlot)) != null && !result.isExpired())
			{
				this.currentResult = result;
				this.setSlot(2, result.getSecondNode().copy());
			}
			else if (input2 != null)
			{
				if ((result = world.findMatching(input2, input1, this.activeSlot)) != null && !result.isExpired())
				{
					this.currentResult = result;
					this.setSlot(2, result.getSecondNode().copy());
				}
				else
					this.setSlot(2, null);
			}
			else
				this.setSlot(2, null);
		}

		// Runs on every path and passes whatever slot 2 now holds.
		this.recipeManager.removeSource(this.getSlotCopy(2));
	}

	public PathNode getResult()
	{
		return this.currentResult;
	}

	public void setActiveSlot(int slot)
	{
		// activeSlot is passed to findMatching, so changing it recomputes the output at once.
		this.activeSlot = slot;
		this.updateResult();
	}
}
