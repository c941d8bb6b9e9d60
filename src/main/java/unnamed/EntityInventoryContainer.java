package unnamed;

/** The container of a horse's inventory (BrewingStandGui): saddle and armour slots, the chest's 5x3 slots when it carries one, then the player's. */
public final class EntityInventoryContainer extends Container {

	public EntityInventoryContainer(Inventory playerInventory, BlockAccess horseInventory, final Wolf horse) {
		inventory = horseInventory;
		horseInventory.onOpen();
		addSlot(new ModeSlot(horseInventory, 0, 8, 18) {
			@Override
			public boolean canTakeStack(ItemStack2 stack) {
				return stack.getItem() == Items.SADDLE;
			}
		});
		addSlot(new ModeSlot(horseInventory, 1, 8, 36) {
			@Override
			public boolean canTakeStack(ItemStack2 stack) {
				return horse.canWearArmor() && Wolf.isArmorItem(stack.getItem());
			}
		});
		if (horse.isChested()) {
			for (int row = 0; row < 3; ++row) {
				for (int col = 0; col < 5; ++col) {
					addSlot(new ModeSlot(horseInventory, 2 + col + row * 5, 80 + col * 18, 18 + row * 18));
				}
			}
		}
		horseSlots = slots.size();

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				addSlot(new ModeSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}

		for (int col = 0; col < 9; ++col) {
			addSlot(new ModeSlot(playerInventory, col, 8 + col * 18, 142));
		}
	}

	@Override
	public ItemStack2 transferStackInSlot(PlayerEntity player, int index) {
		ModeSlot slot = (ModeSlot)slots.get(index);
		if (slot == null || !slot.hasItem()) {
			return null;
		}
		ItemStack2 stack1 = slot.getStack();
		ItemStack2 stack = stack1.copy();
		if (index < horseSlots) {
			if (!mergeItemStack(stack1, horseSlots, slots.size(), true)) {
				return null;
			}
		}
		else if (getSlot(1).canTakeStack(stack1) && !getSlot(1).hasItem()) {
			if (!mergeItemStack(stack1, 1, 2, false)) {
				return null;
			}
		}
		else if (getSlot(0).canTakeStack(stack1)) {
			if (!mergeItemStack(stack1, 0, 1, false)) {
				return null;
			}
		}
		else if (horseSlots <= 2 || !mergeItemStack(stack1, 2, horseSlots, false)) {
			return null;
		}

		if (stack1.stackSize == 0) {
			slot.setStack(null);
		}
		else {
			slot.onSlotChanged();
		}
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
	private int horseSlots;

}
