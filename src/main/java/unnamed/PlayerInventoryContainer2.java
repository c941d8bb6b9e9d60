/*
 * A container built from a 2 by 2 crafting grid, a result inventory and the player's inventory.
 * Its slot ids are fixed by the order of addSlot calls: 0 is the result, 1 to 4 the grid, 5 to 8
 * four restricted single-item slots, 9 to 35 the main inventory and 36 to 44 the hotbar. Every
 * grid change recomputes slot 0 through RuleRegistry. transferStackInSlot and onContainerClosed
 * rely on those ranges.
 */
package unnamed;

public final class PlayerInventoryContainer2 extends Container {
	public BlockAccess inventory;
	public ItemGrid grid;
	public boolean readOnly;
	private final PlayerEntity player;
	private static final String EMPTY = "";

	public PlayerInventoryContainer2(Inventory playerInv,
			boolean readOnly, PlayerEntity player) {
		super();
		this.grid = new ItemGrid(this, 2, 2);
		this.inventory = new CraftResultInventory();

		this.readOnly = readOnly;
		this.player = player;

		// Added first so the result becomes slot id 0, which transferStackInSlot treats as the
		// crafting output.
		this.addSlot(new ChunkTicker(playerInv.holder, this.grid, this.inventory,
				0, 144, 36));

		int i1;

		// Grid cell index is i2 + i1 * 2, so i1 is the row and i2 the column. For example, i1 = 1
		// and i2 = 0 gives cell 2 at x 88, y 44.
		for (i1 = 0; i1 < 2; ++i1) {
			for (int i2 = 0; i2 < 2; ++i2) {
				this.addSlot(new ModeSlot(this.grid, i2 + i1 * 2,
						88 + i2 * 18, 26 + i1 * 18));
			}
		}
		int i2;
		for (i2 = 0; i2 < 4; i2++) {
			final int offset = i2;
			// Slots 5 to 8 take the last four player inventory indices, counting down. With
			// capacity C, i2 = 0 uses C - 1 and i2 = 3 uses C - 4.
			this.addSlot(new ModeSlot(playerInv, playerInv.getCapacity() - 1 - i2, 8, 8 + i2
					* 18) {
				// A final copy of the loop counter, because the anonymous class cannot capture the
				// changing i2.
				private final int slotIndex = offset;
				private static final String EMPTY_TEXT = "";

				@Override
				public int getSlotStackLimit() {
					return 1;
				}

				@Override
				public boolean isItemValid(ItemStack2 stack) {
					// A LightNode fits only when its voidIndex equals this slot's position. The
					// BASE_BLOCK item and BASE_ITEM fit only the first of these slots. Null and
					// every other item are rejected.
					if (stack == null)
						return false;
					else if (stack.getItem() instanceof LightNode) {
						if (((LightNode) stack.getItem()).voidIndex == this.slotIndex)
							return true;
						return false;
					} else if (stack.getItem() == Item
							.getItemFromBlock(Block.BASE_BLOCK)
							|| stack.getItem() == ItemType.BASE_ITEM) {
						if (this.slotIndex == 0)
							return true;
						return false;
					}
					return false;
				}

				@Override
				public BlockMeta getBackgroundIcon() {
					return LightNode.fromId(this.slotIndex);
				}
			});
		}

		for (i2 = 0; i2 < 3; ++i2) {
			for (i1 = 0; i1 < 9; ++i1) {
				// Player indices 9 to 35 fill three rows; for example, i2 = 0 and i1 = 0 gives
				// index 9 at x 8, y 84.
				this.addSlot(new ModeSlot(playerInv, i1 + (i2 + 1) * 9, 8 + i1
						* 18, 84 + i2 * 18));
			}
		}

		for (i2 = 0; i2 < 9; ++i2) {
			// Player indices 0 to 8 form the hotbar row at y 142, as slot ids 36 to 44.
			this.addSlot(new ModeSlot(playerInv, i2, 8 + i2 * 18, 142));
		}

		// Fills the result slot once at construction, before any grid change has happened.
		this.onContentsChanged(this.grid);
	}

	/**
	 * Any player may use this container.
	 * 
	 * @return always true.
	 */
	@Override
	public boolean canUse(PlayerEntity player) {
		return true;
	}

	/**
	 * When the grid changes, recompute the result slot.
	 */
	@Override
	public void onContentsChanged(BlockAccess inot)
	{
		this.inventory.setSlot(0, RuleRegistry.getInstance().resolve(this.grid,
				this.player.world));
	}

	/**
	 * Called when container is closed. Drops the items left in the grid and
	 * clears the result slot.
	 */
	@Override
	public void onContainerClosed(PlayerEntity player) {
		super.onContainerClosed(player);

		// All four grid cells are emptied, and each stack found is dropped by the player.
		for (int i = 0; i < 4; ++i)
		{
			ItemStack2 itemstack;
			if ((itemstack = this.grid.removeSlot(i)) != null)
				player.dropItem(itemstack, false);
		}
		
		this.inventory.setSlot(0, null);
	}

	/**
	 * Called to transfer a stack from one inventory to the other eg. when
	 * shift-clicking.
	 */
	@Override
	public ItemStack2 transferStackInSlot(PlayerEntity player, int slotId) {
		ItemStack2 itemstack = null;
		ModeSlot slot = (ModeSlot) this.slots.get(slotId);

		if (slot != null && slot.hasStack()) {
			ItemStack2 itemstack1 = slot.getStack();
			itemstack = itemstack1.copy();

			if (slotId == 0) {
				// The output goes into slots 9 to 44 with the reverse flag set, and onCrafting
				// runs only after the merge succeeds.
				if (!this.mergeItemStack(itemstack1, 9, 45, true))
					return null;

				slot.onCrafting(itemstack1, itemstack);
			} else if (slotId >= 1 && slotId < 5) {
				if (!this.mergeItemStack(itemstack1, 9, 45, false))
					return null;
			} else if (slotId >= 5 && slotId < 9) {
				if (!this.mergeItemStack(itemstack1, 9, 45, false))
					return null;
			} else if (itemstack.getItem() instanceof LightNode && !((ModeSlot) this.slots.get(5 + ((LightNode) itemstack.getItem()).voidIndex)).hasStack()) {
				int index = 5 + ((LightNode) itemstack.getItem()).voidIndex;
				if (!this.mergeItemStack(itemstack1, index, index+1, false))
					return null;
			} else if (slotId >= 9 && slotId < 36) {
				// Main inventory stacks move to the hotbar, and hotbar stacks move back to the
				// main inventory.
				if (!this.mergeItemStack(itemstack1, 36, 45, false))
					return null;
			} else if (slotId >= 36 && slotId < 45) {
				if (!this.mergeItemStack(itemstack1, 9, 36, false))
					return null;
			} else if (!this.mergeItemStack(itemstack1, 9, 45, false))
				return null;

			if (itemstack1.stackSize == 0)
				slot.putStack((ItemStack2) null);
			else
				slot.onSlotChanged();

			// An unchanged size means nothing moved, so null is returned to report no transfer.
			if (itemstack1.stackSize == itemstack.stackSize)
				return null;

			slot.onPickupFromSlot(player, itemstack1);
		}

		return itemstack;
	}

	/**
	 * Stacks are never merged into the result slot.
	 */
	@Override
	public boolean canMergeIntoSlot(ItemStack2 stack, ModeSlot slot) {
		// Keeps shift-click merges out of the result inventory.
		return slot.inventory != this.inventory && super.canMergeIntoSlot(stack, slot);
	}
}
