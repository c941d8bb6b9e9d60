/*
 * Keeps item stacks in a flat array of width times height slots, reachable by slot index or by
 * row-major grid coordinates. Writes through setSlot and partial takes through getSlotAt notify
 * the owning container, while removeStack empties a slot without notice.
 */
package unnamed;

public final class ItemGrid implements BlockAccess {
	private Container owner;
	private ItemStack2[] slots;
	private static final String label = "";
	private int width;

	@Override
	public int getSlotCount() {
		return 64;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public boolean canAccept(int slot, ItemStack2 stack) {
		return true;
	}

	@Override
	public void onClose() {
	}

	@Override
	public ItemStack2 removeStack(int slot) {
		if (slots[slot] != null) {
			ItemStack2 stack = slots[slot];
			slots[slot] = null;
			return stack;
		} else {
			return null;
		}
	}

	public ItemStack2 getSlotAt2(int x, int y) {
		return getStackAt(x, y);
	}

	/**
	 * Column x and row y map to slot x + y * width, so width 3 and (2, 1) gives slot 5; an x
	 * outside 0 to width-1 returns null rather than wrapping into the next row.
	 */
	public ItemStack2 getStackAt(int x, int y) {
		if (x >= 0 && x < width) {
			return getStack(x + y * width);
		} else {
			return null;
		}
	}

	@Override
	public boolean canAccept(PlayerEntity player) {
		return true;
	}

	@Override
	public ItemStack2 getSlotCopy(int slot) {
		if (slot >= getCapacity()) {
			return null;
		} else {
			return slots[slot];
		}
	}

	@Override
	public void refresh() {
	}

	@Override
	public String getName() {
		return TextUtil.decodeText(label);
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * A stack no larger than count is returned whole and the slot emptied; a larger one has count
	 * items split off, so 10 with count 3 returns 3 and leaves 7.
	 */
	@Override
	public ItemStack2 getSlotAt(int slot, int count) {
		if (slots[slot] != null) {
			if (slots[slot].stackSize <= count) {
				ItemStack2 stack = slots[slot];
				slots[slot] = null;
				owner.onContentsChanged(this);
				return stack;
			} else {
				ItemStack2 stack = slots[slot].split(count);
				if (slots[slot].stackSize == 0) {
					slots[slot] = null;
				}
				owner.onContentsChanged(this);
				return stack;
			}
		} else {
			return null;
		}
	}

	@Override
	public void setSlot(int slot, ItemStack2 stack) {
		slots[slot] = stack;
		owner.onContentsChanged(this);
	}

	public ItemGrid(Container owner, int width, int height) {
		slots = new ItemStack2[width * height];
		this.owner = owner;
		this.width = width;
	}

	@Override
	public int getCapacity() {
		return slots.length;
	}
}
