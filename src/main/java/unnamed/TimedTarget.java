/*
 * Output slot that accepts no inserted items and, when its result is taken, consumes inputs from
 * slots 0 and 1 of its SlotContainer. getStack and onCraftedAmount add to taken, and onCrafted
 * passes that count to the stack and resets it.
 */
package unnamed;

public final class TimedTarget extends ModeSlot {
	private PlayerEntity player;
	private static final String EMPTY = "";
	private final Channel2 listener;
	private final SlotContainer slots;
	private int taken;
	
	@Override
	public boolean canTakeStack(ItemStack2 stack) {
		return false;
	}
	
	@Override
	public void onTake(PlayerEntity player, ItemStack2 stack) {
		this.onCrafted(stack);
		PathNode node = this.slots.getResult();
		if (node == null)
			return;
		ItemStack2 first = this.slots.getSlotCopy(0);
		ItemStack2 second = this.slots.getSlotCopy(1);
		// Inputs may be in either order; checkPair subtracts stack sizes only when it returns
		// true, and emptied stacks are cleared before being written back.
		if (this.checkPair(node, first, second) || this.checkPair(node, second,
			first)) {
			this.listener.setListener(node);
			if (first != null && first.stackSize <= 0)
				first = null;
			if (second != null && second.stackSize <= 0)
				second = null;
			this.slots.setSlot(0, first);
			this.slots.setSlot(1, second);
		}
	}
	
	@Override
	public void onCraftedAmount(ItemStack2 stack, int amount) {
		this.taken += amount;
		this.onCrafted(stack);
	}
	
	@Override
	public void onCrafted(ItemStack2 stack) {
		stack.onCraftedBy(this.player.world, this.player, this.taken);
		this.taken = 0;
	}
	
	@Override
	public ItemStack2 getStack(int slot) {
		if (this.hasStack()) {
			// Counts at most what the slot holds: asking for 5 from a stack of 3 adds 3.
			this.taken += Math.min(slot, this.getStackCopy().stackSize);
		}
		return super.getStack(slot);
	}
	
	public TimedTarget(PlayerEntity player, Channel2 listener, SlotContainer source,
		int index, int x, int y) {
		super(source, index, x, y);
		this.player = player;
		this.listener = listener;
		this.slots = source;
	}
	
	private boolean checkPair(PathNode node, ItemStack2 first,
		ItemStack2 second) {
		ItemStack2 wanted = node.getFirstNode();
		ItemStack2 required = node.getOptionalNode();
		if (first == null || first.getItem() != wanted.getItem())
			return false;
		// A recipe with no optional input matches only when the second slot is also empty.
		boolean single = required == null && second == null;
		if (!single) {
			if (required == null || second == null)
				return false;
			if (required.getItem() != second.getItem())
				return false;
			
			second.stackSize -= required.stackSize;
		}
		
		first.stackSize -= wanted.stackSize;
		return true;
	}
	
}
