/*
 * Slot view onto one index of a BlockAccess: reads and writes go through access with the stored
 * index, and write paths such as putStack and setSlot end in onChanged, which refreshes the
 * access. Most public methods are aliases that forward along short chains, such as setStack to
 * putStack, or isItemValid to canTakeStack, canAcceptItem, canSpread and finally
 * canPlace(ItemStack2), which accepts everything. Subclasses override one link, like canTakeStack
 * or onTake, to change every alias above it at once. A static unscramble helper turns stored
 * strings into text by XOR.
 */
package unnamed;

public class ModeSlot {
	public static String unscramble(String value) {
		int altKey = (3 ^ 5) << 4 ^ (3 << 2 ^ 3);
		int length = value.length();
		char[] cs = new char[length];
		int secondKey = (2 ^ 5) << 3 ^ (3 ^ 5);
		int index = length - 1;
		int firstKey = 5 << 3 ^ 1;

		// Decode the string in pairs of characters, starting from the end
		while (index >= 0) {
			int pos = index--;
			char c = value.charAt(pos);
			// The last character is XORed with firstKey and the one before it with secondKey,
			// alternating toward the start, so positions counted from the end alternate keys; a
			// one-character string only uses firstKey.
			cs[pos] = (char)(c ^ firstKey);
			// Stops before reading past the start when the length is odd.
			if (index < 0)
				break;
			pos = index--;
			cs[pos] = (char)(value.charAt(pos) ^ secondKey);
		}
		return new String(cs);
	}
	public final BlockAccess access;
	public final BlockAccess owner;
	public final BlockAccess inventory;
	private final int index;
	public int x;
	public int y;
	public int z;
	private static final String EMPTY = "";
	
	
	/**
	 * All three BlockAccess fields point at the same source.
	 */
	public ModeSlot(BlockAccess source, int index, int x, int y) {
		this.access = source;
		this.owner = source;
		this.inventory = source;
		this.index = index;
		this.x = x;
		this.z = x;
		this.y = y;
	}
	
	public boolean canPlace(PlayerEntity player) {
		return this.isApplicable(player);
	}

	public boolean isApplicable(PlayerEntity player) {
		return true;
	}
	
	public void putStack(ItemStack2 stack) {
		this.access.setSlot(this.index, stack);
		this.onChanged();
	}
	
	public int getSlotCount() {
	return this.access.getSlotCount();
	}
	
	public ItemStack2 getStack(int amount) {
	return this.getSlotCopy(amount);
	}
	
	public boolean canTakeStack(ItemStack2 stack) {
		return this.canAcceptItem(stack);
	}
	
	public void onTake(PlayerEntity player, ItemStack2 stack) {
	this.setSlot(player, stack);
	}
	
	/**
	 * A drop in stack size of the same item counts as crafted output: previous 10 and current 7
	 * reports 3 to onCraftedAmount, while an equal or larger current size, a different item or a
	 * null side reports nothing.
	 */
	public void onStackChanged(ItemStack2 current, ItemStack2 previous) {
		if (current != null && previous != null && current.getItem() == previous.getItem()) {
			int difference = previous.stackSize - current.stackSize;
			if (difference > 0) {
			this.onCraftedAmount(current, difference);
			}
		}
	}
	
	/**
	 * A slot holds a stack when the copy read from access is non-null; hasCharge, isAccumulating,
	 * hasItem and isActive all reduce to this.
	 */
	public boolean hasStack() {
	return this.getStackCopy() != null;
	}

	public boolean hasCharge() {
		return this.hasStack();
	}

	public boolean isAccumulating() {
		return this.hasStack();
	}
	
	public void onCraftedAmount(ItemStack2 stack, int amount) {
	this.addCharge(stack, amount);
	}
	
	public void onChanged() {
	this.access.refresh();
	}
	
	public void onCrafted(ItemStack2 stack) {
	this.refresh(stack);
	}
	
	public BlockMeta getMeta() {
	return null;
	}
	
	public ItemStack2 getStackCopy() {
	return this.access.getSlotCopy(this.index);
	}
	
	public boolean isEnabled() {
	return true;
	}
	
	/**
	 * Compares the access by reference, so an equal but distinct BlockAccess does not match.
	 */
	public boolean isSameSlot(BlockAccess source, int slot) {
	return source == this.access && slot == this.index;
	}

	/**
	 * getStack(int), takeStack, decreaseStackSize and getSlotCopy all end in take, which asks
	 * access for up to amount items from this index.
	 */
	public ItemStack2 getSlotCopy(int amount) {
	return this.take(amount);
	}

	public ItemStack2 take(int amount) {
	return this.access.getSlotAt(this.index, amount);
	}

	public ItemStack2 takeStack(int amount) {
	return this.getStack(amount);
	}

	public ItemStack2 decreaseStackSize(int amount) {
	return this.getStack(amount);
	}

	public void setSlot(PlayerEntity player, ItemStack2 stack) {
	this.spread(player, stack);
	}

	public void spread(PlayerEntity player, ItemStack2 stack) {
	this.onChanged();
	}

	public void onTakeItem(PlayerEntity player, ItemStack2 stack) {
	this.onTake(player, stack);
	}

	public void onPickupFromSlot(PlayerEntity player, ItemStack2 stack) {
	this.onTake(player, stack);
	}

	public boolean canAcceptItem(ItemStack2 stack) {
	return this.canSpread(stack);
	}

	public boolean canSpread(ItemStack2 stack) {
	return this.canPlace(stack);
	}

	public boolean canPlace(ItemStack2 stack) {
	return true;
	}

	public boolean canInsertItem(ItemStack2 stack) {
	return this.canTakeStack(stack);
	}

	public boolean mayPlace(ItemStack2 stack) {
	return this.canTakeStack(stack);
	}

	public boolean isItemValid(ItemStack2 stack) {
	return this.canTakeStack(stack);
	}

	public void addCharge(ItemStack2 stack, int amount) {
	this.addAmount(stack, amount);
	}

	public void addAmount(ItemStack2 stack, int amount) {
	}

	public void refresh(ItemStack2 stack) {
	this.flush(stack);
	}

	public void flush(ItemStack2 stack) {
	}

	public void onSlotChange(ItemStack2 current, ItemStack2 previous) {
	this.onStackChanged(current, previous);
	}

	public void exchangeStack(ItemStack2 current, ItemStack2 previous) {
	this.onStackChanged(current, previous);
	}

	public void onCrafting(ItemStack2 current, ItemStack2 previous) {
	this.onStackChanged(current, previous);
	}

	public void onSlotChanged() {
	this.onChanged();
	}

	public void markDirty() {
	this.onChanged();
	}

	public void markChanged() {
	this.onChanged();
	}

	public void decrementStack() {
	this.onChanged();
	}

	public ItemStack2 getStack() {
	return this.getStackCopy();
	}

	public void setStack(ItemStack2 stack) {
	this.putStack(stack);
	}

	public boolean hasItem() {
	return this.hasStack();
	}

	public boolean isActive() {
	return this.hasStack();
	}

	public boolean canTakeItems(PlayerEntity player) {
	return this.canPlace(player);
	}

	public boolean isDraggable() {
	return this.isEnabled();
	}

	public BlockMeta getBackgroundIcon() {
	return this.getMeta();
	}

	/**
	 * The reported limit is the access's slot count, not a per-stack size.
	 */
	public int getMaxItemCount() {
	return this.access.getSlotCount();
	}

	public int getSlotStackLimit() {
	return this.getMaxItemCount();
	}

	public boolean isSameInventory(BlockAccess source, int slot) {
	return this.isSameSlot(source, slot);
	}
}
