/*
 * Lays out the slots for a chest screen in three blocks, in this order: the chest's rows of nine,
 * then the player's 27 main inventory slots, then the nine hotbar slots. Shift-clicking moves a
 * stack between the chest block and the player block. The chest is told it was opened in the
 * constructor and closed in onClosed.
 */
package unnamed;

public final class ChestContainer extends Container {

	public ChestContainer(Inventory playerInventory, BlockAccess chestInventory) {
		inventory = chestInventory;
		// Integer division: a capacity of 27 gives 3 rows, and any remainder below 9 gets no
		// slots.
		rows = chestInventory.getCapacity() / 9;
		chestInventory.onOpen();
		// Shifts the player slots by 18 pixels per chest row beyond four; 3 rows gives -18 and 6
		// rows gives 36.
		int i = (rows - 4) * 18;
		
		for (int j = 0; j < rows; ++j) {
			for (int k = 0; k < 9; ++k) {
				addSlot(new ModeSlot(chestInventory, k + j * 9, 8 + k * 18, 18 + j * 18));
			}
		}

		for (int l = 0; l < 3; ++l) {
			for (int j1 = 0; j1 < 9; ++j1) {
				// Player indices 9 to 35 form the main inventory; indices 0 to 8 form the hotbar
				// below it.
				addSlot(new ModeSlot(playerInventory, j1 + l * 9 + 9, 8 + j1 * 18, 103 + l * 18 + i));
			}
		}

		for (int i1 = 0; i1 < 9; ++i1) {
			addSlot(new ModeSlot(playerInventory, i1, 8 + i1 * 18, 161 + i));
		}
	}
	
	public BlockAccess getInventory() {
		return inventory;
	}
	
	@Override
	public ItemStack2 transferStackInSlot(PlayerEntity player, int index) {
		ItemStack2 stack = null;
		ModeSlot slot = (ModeSlot)slots.get(index);
		
		if (slot != null && slot.hasItem()) {
			ItemStack2 stack1 = slot.getStack();
			stack = stack1.copy();
			
			// Indices below rows × 9 belong to the chest, so the stack goes to the player slots;
			// any other index goes to the chest.
			if (index < rows * 9) {
				if (!mergeItemStack(stack1, rows * 9, slots.size(), true)) {
					return null;
				}
			}
			else if (!mergeItemStack(stack1, 0, rows * 9, false)) {
				return null;
			}
			
			if (stack1.stackSize == 0) {
				slot.setStack(null);
			}
			else {
				slot.onSlotChanged();
			}
		}

		// Returns a copy of the stack as it was before the move, or null when the slot was empty
		// or nothing could be merged.
		return stack;
	}
	
	@Override
	public void onClosed(PlayerEntity player) {
		super.onClosed(player);
		inventory.onClose();
	}
	
	@Override
	public boolean canUse(PlayerEntity player) {
		return inventory.canAccept(player);
	}
	
	private BlockAccess inventory;
	private int rows;

}
