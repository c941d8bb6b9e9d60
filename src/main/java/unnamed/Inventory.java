/*
 * Keeps a player's items in 36 main slots and 4 extra slots, plus an offhand stack held outside
 * both. The slot interface maps indices 36-39 onto extraSlots 0-3. Insertion goes through
 * tryInsert, which calls mergeStack repeatedly and may absorb leftovers in creative mode. The
 * first 9 main slots form the hotbar: selectedSlot indexes it and drives held-item, harvest and
 * mining-speed queries. NBT read and write store each slot as a compound with a byte index,
 * offsetting extra slots by 100.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class Inventory implements BlockAccess{
	public PlayerEntity holder;
	public ItemStack2[] slots = new ItemStack2[36];
	public ItemStack2[] extraSlots = new ItemStack2[4];
	/**
	 * These aliases are bound to the array objects present at construction, so assigning a new
	 * array to slots or extraSlots later leaves them pointing at the old arrays.
	 */
	public final ItemStack2[] mainInventory = this.slots;
	public final ItemStack2[] items = this.slots;
	public final ItemStack2[] armorInventory = this.extraSlots;
	/**
	 * Not reachable through slot indices; only its accessors and removeMatching touch it.
	 */
	private ItemStack2 offhandSlot;
	public int selectedSlot;
	/**
	 * Snapshot of the selected stack taken by setSelectedSlot and read by addItem.
	 */
	private ItemStack2 lastHit;
	/**
	 * Set by refresh; nothing in this class clears it.
	 */
	public boolean dirty;
	@Override
	public ItemStack2 getSlotCopy(int i) {
		ItemStack2[] slots = this.slots;
		if(i >= slots.length) {
			i-=slots.length;
			slots = this.extraSlots;
		}
		return slots[i];
	}
	/**
	 * Takes one item from the first main slot holding it and empties that slot once its count
	 * reaches 0. Extra slots are not searched.
	 */
	public boolean removeStack(Item item) {
		int slot = this.findSlot(item);
		if(slot < 0) {
			return false;
		}
		else {
			if(--this.slots[slot].stackSize <= 0) {
				this.slots[slot] = null;
			}

			return true;
		}
	}
	/**
	 * Returns the count left over and never writes itemstack.stackSize; tryInsert stores the
	 * result. A slot holding 50 with a cap of 64 that receives 20 takes 14 and returns 6.
	 */
	private int mergeStack(ItemStack2 itemstack) {
		Item item = itemstack.getItem();
		int count = itemstack.stackSize;

		// A stack whose max size is 1 is copied whole into the first empty slot.
		if(itemstack.getMaxStackSize() == 1) {
			int emptySlot = this.findEmptySlot();
			if(emptySlot < 0) {
				return count;
			}
			if(this.slots[emptySlot] == null) {
				this.slots[emptySlot] = ItemStack2.copyStack(itemstack);
			}

			return 0;
		}
		else {
			int slot = this.findMergeableSlot(itemstack);
			if(slot < 0) {
				slot = this.findEmptySlot();
			}

			if(slot < 0) {
				return count;
			}
			if(this.slots[slot] == null) {
				// A new slot starts at size 0 with the source's damage and a copy of its tag, so
				// the capping below applies to it too.
				this.slots[slot] = new ItemStack2(item, 0, itemstack.getDamage());
				if(itemstack.hasTag()) {
					this.slots[slot].setTagCompound((CompoundTag)itemstack.getTagCompoundRef().copy());
				}
			}

			int toAdd = count;
			if(toAdd > this.slots[slot].getMaxStackSize() - this.slots[slot].stackSize) {
				toAdd = this.slots[slot].getMaxStackSize() - this.slots[slot].stackSize;
			}

			// getSlotCount (64) is a second cap on top of the item's own maximum.
			if(toAdd > this.getSlotCount() - this.slots[slot].stackSize) {
				toAdd = this.getSlotCount() - this.slots[slot].stackSize;
			}

			if(toAdd == 0) {
				return count;
			}
			else {
				count -= toAdd;
				this.slots[slot].stackSize += toAdd;
				this.slots[slot].cooldown = 5;
				return count;
			}
		}
	}
	public void addItem(Item item, int dura) {
		if(item != null) {
			if(this.lastHit != null && this.lastHit.isDamageable()) {
				int slot = this.findExactSlot(this.lastHit.getItem(), this.lastHit.getDisplayDamage());
				if(slot == this.selectedSlot) {
					return;
				}
			}
			int slot = this.findExactSlot(item, dura);
			if(slot >= 0) {
				int total = this.slots[slot].stackSize;
				this.slots[slot] = this.slots[this.selectedSlot];
				this.slots[this.selectedSlot] = new ItemStack2(item, total, dura);
			}
			else {
				this.slots[this.selectedSlot] = new ItemStack2(item, 1, dura);
			}
		}
	}
	private static final String EMPTY_STRING = "";
	/**
	 * Both arrays are cleared first, so any slot without an entry ends up empty. The byte is
	 * masked to 0-255; indices 0-35 fill main slots, 100-103 fill extra slots, and any other index
	 * is dropped. Entries whose stack fromNbt returns as null are skipped.
	 */
	public void readFromNbt(ListTag nbtTagList) {
		java.util.Arrays.fill(this.slots, null);
		java.util.Arrays.fill(this.extraSlots, null);

		for(int i = 0; i < nbtTagList.size(); ++i) {
			CompoundTag nbtTagCompound = nbtTagList.getCompoundTag(i);
			int slotIndex = nbtTagCompound.getByte(TokenKeys.decodeXor(EMPTY_STRING)) & 0xFF;
			ItemStack2 stack;
			if((stack = ItemStack2.fromNbt(nbtTagCompound)) != null) {
				if((slotIndex >= 0) && (slotIndex < this.slots.length)) {
					this.slots[slotIndex] = stack;
				}

				// extra slots are stored with indices starting at 100
				if((slotIndex >= 100) && (slotIndex < this.extraSlots.length + 100)) {
					this.extraSlots[slotIndex-100] = stack;
				}
			}
		}
	}
	/**
	 * The amount is quartered, raised to at least 1, then truncated: 10 gives 2, 3 gives 1. Only
	 * LightNode items are damaged, and a stack is removed once its size reaches 0.
	 */
	public void damageArmor(float dura) {
		dura /= 4.0f;

		if(dura < 1.0f) {
			dura = 1.0f;
		}

		for(int i = 0; i < this.extraSlots.length; ++i) {
			if((this.extraSlots[i] != null) && ((this.extraSlots[i].getItem() instanceof LightNode))) {
				this.extraSlots[i].damageItem((int)dura, this.holder);

				if(this.extraSlots[i].stackSize == 0) {
					this.extraSlots[i] = null;
				}
			}
		}
	}
	/**
	 * Checks extra slots, then main slots, with matches; the offhand stack is not checked.
	 */
	public boolean contains(ItemStack2 stack) {
		for(int i = 0; i < this.extraSlots.length; ++i) {
			if((this.extraSlots[i] != null) && (this.extraSlots[i].matches(stack))) {
				return true;
			}
		}

		for(int i = 0; i < this.slots.length; ++i) {
			if((this.slots[i] != null) && (this.slots[i].matches(stack))) {
				return true;
			}
		}

		return false;
	}

	public ItemStack2 getExtraSlot(int slot) {
		return this.extraSlots[slot];
	}
	@Override
	public void onInventoryChanged() {
	}
	/**
	 * Copies every slot with copyStack, plus selectedSlot; the offhand stack and lastHit are left
	 * unchanged.
	 */
	public void copyFrom(Inventory inventory) {
		for(int i = 0; i < this.slots.length; ++i) {
			this.slots[i] = ItemStack2.copyStack(inventory.slots[i]);
		}

		for(int i = 0; i < this.extraSlots.length; ++i) {
			this.extraSlots[i] = ItemStack2.copyStack(inventory.extraSlots[i]);
		}

		this.selectedSlot = inventory.selectedSlot;
	}
	@Override
	public int getCapacity() {
		return this.slots.length+4;
	}
	@Override
	public boolean isEmpty() {
		return false;
	}
	@Override
	public boolean isValidForSlot(int slot, ItemStack2 item) {
		return true;
	}
	/**
	 * Any positive scroll moves one slot left and any negative one moves one right, wrapping
	 * within 0-8: slot 0 with scroll 120 becomes 8. A scroll of 0 changes nothing.
	 */
	public void scrollSelected(int scroll) {
		if(scroll > 0) {
			scroll = 1;
		}

		if(scroll < 0) {
			scroll = -1;
		}

		this.selectedSlot-=scroll;

		while(this.selectedSlot < 0) {
			this.selectedSlot+=9;
		}

		while(this.selectedSlot >= 9) {
			this.selectedSlot-=9;
		}
	}
	/**
	 * Picks the first main slot holding the same item that passes isOnItemFrame and both size
	 * caps. Its damage must match unless it reports no damage, and canStack must allow the pair.
	 */
	private int findMergeableSlot(ItemStack2 item) {
		for(int i = 0; i < this.slots.length; ++i) {
			if((this.slots[i] != null) && (this.slots[i].getItem() == item.getItem()) && (this.slots[i].isOnItemFrame()) && (this.slots[i].stackSize < this.slots[i].getMaxStackSize()) && (this.slots[i].stackSize < this.getSlotCount()) && ((!this.slots[i].hasDamage()) || (this.slots[i].getDamage() == item.getDamage())) && (ItemStack2.canStack(this.slots[i], item))) {
				return i;
			}
		}

		return -1;
	}
	@Override
	public String getName() {
		return DisplayListBatch.decodeXor(EMPTY_STRING);
	}
	public boolean hasItem(Item item) {
		int slot = this.findSlot(item);
		if(slot >= 0) {
			return true;
		}
		else {
			return false;
		}
	}
	@Override
	public ItemStack2 removeFromSlot(int slot) {
		ItemStack2[] slots = this.slots;
		if(slot >= this.slots.length) {
			slots = this.extraSlots;
			slot-=this.slots.length;
		}
		if(slots[slot] != null) {
			ItemStack2 stack = slots[slot];
			slots[slot] = null;
			return stack;
		}
		else {
			return null;
		}
	}
	/**
	 * Appends to the given list without clearing it. Main slots are written as 0-35 and extra
	 * slots as 100-103, the ranges readFromNbt accepts.
	 */
	public ListTag writeToNbt(ListTag nbtTagList) {
		for(int i = 0; i < this.slots.length; ++i) {
			if(this.slots[i] != null) {
				CompoundTag nbtTagCompound = new CompoundTag();
				nbtTagCompound.setByte(DisplayListBatch.decodeXor(EMPTY_STRING), (byte)i);
				this.slots[i].writeToNbt(nbtTagCompound);
				nbtTagList.add(nbtTagCompound);
			}
		}

		for(int i = 0; i < this.extraSlots.length; ++i) {
			if(this.extraSlots[i] != null) {
				CompoundTag nbtTagCompound = new CompoundTag();
				nbtTagCompound.setByte(TokenKeys.decodeXor(EMPTY_STRING), (byte)(i+100));
				this.extraSlots[i].writeToNbt(nbtTagCompound);
				nbtTagList.add(nbtTagCompound);
			}
		}

		return nbtTagList;
	}

	@Override
	public void setSlot(int slot, ItemStack2 item) {
		ItemStack2[] slots = this.slots;
		if(slot >= this.slots.length) {
			slot-=this.slots.length;
			slots = this.extraSlots;
		}
		slots[slot] = item;
	}
	@Override
	public void refresh() {
		this.dirty = true;
	}
	public static int getHotbarSize() {
		return 9;
	}
	public Inventory(PlayerEntity holder) {
		this.holder = holder;
	}
	/**
	 * Sums the longIndex of each LightNode item in the extra slots.
	 */
	public int countArmorPoints() {
		int sum = 0;
		for(int i = 0; i < this.extraSlots.length; ++i) {
			if((this.extraSlots[i] != null) && ((this.extraSlots[i].getItem() instanceof LightNode))) {
				sum+=((LightNode)this.extraSlots[i].getItem()).longIndex;
			}
		}

		return sum;
	}
	/**
	 * An always-harvestable material needs no tool. Otherwise the selected stack decides, and an
	 * empty hand returns false.
	 */
	public boolean canHarvestBlock(BlockState block) {
		if(block.getMaterial().isAlwaysHarvestable()) {
			return true;
		}
		ItemStack2 stack = this.getSlotCopy(this.selectedSlot);
		if(stack != null) {
			return stack.canHarvest(block);
		}
		return false;
	}
	/**
	 * Removes every matching stack from main, extra and offhand and returns their total size. A
	 * null item matches any item, and m of -1 or less matches any damage. Stacks of 10 and 5 give
	 * 15, and both slots end empty.
	 */
	public int removeMatching(Item item, int m) {
		int sum = 0;
		for(int i = 0; i < this.slots.length; ++i) {
			ItemStack2 stack;
			if(((stack = this.slots[i]) != null) && ((item == null) || (stack.getItem() == item)) && ((m <= -1) || (stack.getDamage() == m))) {
				sum+=stack.stackSize;
				this.slots[i] = null;
			}
		}
		for(int i = 0; i < this.extraSlots.length; ++i) {
			ItemStack2 stack;
			if(((stack = this.extraSlots[i]) != null) && ((item == null) || (stack.getItem() == item)) && ((m <= -1) || (stack.getDamage() == m))) {
				sum+=stack.stackSize;
				this.extraSlots[i] = null;
			}
		}
		if(this.offhandSlot != null) {
			if((item == null) || (this.offhandSlot.getItem() == item)) {
				if((m <= -1) || (this.offhandSlot.getDamage() == m)) {
					sum+=this.offhandSlot.stackSize;
					this.setOffhandSlot(null);
				}
			}
		}
		return sum;
	}
	@Override
	public ItemStack2 getSlotAt(int slot, int count) {
		ItemStack2[] slots = this.slots;
		if(slot >= this.slots.length) {
			slot-=this.slots.length;
			slots = this.extraSlots;
		}
		if(slots[slot] != null) {
			if(slots[slot].stackSize <= count) {
				ItemStack2 stack = slots[slot];
				slots[slot] = null;
				return stack;
			}
			else {
				ItemStack2 stack = slots[slot].splitStack(count);
				if(slots[slot].stackSize == 0) {
					slots[slot] = null;
				}
				return stack;
			}
		}
		else {
			return null;
		}
	}
	public void setOffhandSlot(ItemStack2 item) {
		this.offhandSlot = item;
	}
	/**
	 * Returns null when selectedSlot lies outside the hotbar range 0-8.
	 */
	public ItemStack2 getSelectedSlotItem() {
		if((this.selectedSlot >= 9) || (this.selectedSlot < 0)) {
			return null;
		}
		return this.slots[this.selectedSlot];
	}
	private int findSlot(Item item) {
		for(int i = 0; i < this.slots.length; ++i) {
			if((this.slots[i] != null) && (this.slots[i].getItem() == item)) {
				return i;
			}
		}

		return -1;
	}
	@Override
	public int getSlotCount() {
		return 64;
	}
	public ItemStack2 getOffhandSlot() {
		return this.offhandSlot;
	}
	public ItemStack2 getCurrentItem() {
		return this.getSelectedSlotItem();
	}
	public ItemStack2 getHeldItem() {
		return this.getSelectedSlotItem();
	}
	public ItemStack2 getStackInHotbar(int slot) {
		return this.slots[slot];
	}
	public ItemStack2 getArmorItem(int slot) {
		return this.getExtraSlot(slot);
	}
	public int getTotalArmorValue() {
		return this.countArmorPoints();
	}
	/**
	 * Any block that is not a BlockState gets a speed of 1.0.
	 */
	public float getStrVsBlock(Block block) {
		return block instanceof BlockState ? this.getDestroySpeed((BlockState) block) : 1.0f;
	}
	public boolean consumeItem(Item item) {
		return this.removeStack(item);
	}
	public boolean canCollect(ItemStack2 item) {
		return this.tryInsert(item);
	}
	public boolean canAddItem(ItemStack2 item) {
		return this.tryInsert(item);
	}
	public boolean addItemStackToInventory(ItemStack2 item) {
		return this.tryInsert(item);
	}
	public boolean addItemStack(ItemStack2 item) {
		return this.tryInsert(item);
	}
	public boolean canCarry(Block block) {
		return (block instanceof BlockState) && this.canHarvestBlock((BlockState) block);
	}
	public void updateInventory() {
		this.updateAll();
	}
	public void dropAllItems() {
		this.clearAll();
	}
	public ItemStack2 getCursorStack() {
		return this.offhandSlot;
	}
	public void setCursorStack(ItemStack2 item) {
		this.offhandSlot = item;
	}
	public int getEmptySlot() {
		return this.findEmptySlot();
	}
	public boolean addStack(ItemStack2 item) {
		return this.tryInsert(item);
	}
	/**
	 * Searches main slots only; returns -1 when all 36 are filled.
	 */
	public int findEmptySlot() {
		for(int i = 0; i < this.slots.length; ++i) {
			if(this.slots[i] == null) {
				return i;
			}
		}

		return -1;
	}
	/**
	 * lastHit is captured before any change. Blocks need an exact item and damage match, other
	 * items only the item. A match in 0-8 just moves the selection there. Otherwise, when placing,
	 * the selection moves to the first empty slot if it lies in the hotbar, and addItem then fills
	 * the selected slot.
	 */
	public void setSelectedSlot(Item item, int dura, boolean isBlock, boolean isPlacing) {
		int slot = 0;
		this.lastHit = this.getSelectedSlotItem();
		if(isBlock) {
			slot = this.findExactSlot(item, dura);
		}
		else {
			slot = this.findSlot(item);
		}
		if((slot < 0) || (slot >= 9)) {
			if(isPlacing && (item != null)) {
				slot = this.findEmptySlot();
				if((slot >= 0) && (slot < 9)) {
					this.selectedSlot = slot;
				}
				this.addItem(item, dura);
			}
		}
		else {
			this.selectedSlot = slot;
		}
	}
	@Override
	public boolean canAccept(PlayerEntity player) {
		if(this.holder.worldObj.isRemote) {
			return false;
		}
		if(player.getDistanceSqToEntity(this.holder)<=64.0) {
			return true;
		}
		return false;
	}
	/**
	 * First main slot with the same item and equal damage, or -1.
	 */
	private int findExactSlot(Item item, int dura) {
		for(int i = 0; i < this.slots.length; ++i) {
			if((this.slots[i] != null) && (this.slots[i].getItem() == item) && (this.slots[i].getDamage() == dura)) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public void onOpen() {
	}
	/**
	 * Returns false for null, zero-size or itemless stacks. On success the source stack's size is
	 * lowered, and to 0 in every path that places all of it.
	 */
	public boolean tryInsert(ItemStack2 item) {
		if((item == null) || (item.stackSize == 0) || (item.getItem() == null)) {
			return false;
		}
		try {
			// The whole stack is copied into one empty slot. With no empty slot, creative mode
			// zeroes the count and reports success.
			if(item.isOffhandItem()) {
				int slot = this.findEmptySlot();
				if(slot >= 0) {
					this.slots[slot] = ItemStack2.copyStack(item);
					this.slots[slot].cooldown = 5;
					item.stackSize = 0;
					return true;
				}
				else {
					if(this.holder.playerState.creative) {
						item.stackSize = 0;
						return true;
					}
					else {
						return false;
					}
				}
			}
			int previousSize;
			// Merging repeats until nothing is left or a pass stores nothing, so a large stack can
			// spread over several slots.
			do {
				previousSize = item.stackSize;
				item.stackSize = this.mergeStack(item);
			}
			while((item.stackSize > 0) && (item.stackSize < previousSize));

			if((item.stackSize == previousSize) && (this.holder.playerState.creative)) {
				item.stackSize = 0;
				return true;
			}
			else if(item.stackSize < previousSize) {
				return true;
			}
			else {
				return false;
			}
		}
		catch(Throwable e) {
			CrashReport report = CrashReport.fromThrowable(e, DisplayListBatch.decodeXor(EMPTY_STRING));
			StackTraceReport category = report.makeCategory(TokenKeys.decodeXor(EMPTY_STRING));
			category.addEntry(DisplayListBatch.decodeXor(EMPTY_STRING), Item.getItemId(item.getItem()));
			category.addEntry(TokenKeys.decodeXor(EMPTY_STRING), item.getDamage());
			category.recordResult(DisplayListBatch.decodeXor(EMPTY_STRING), new Callable() {
				@Override
				public String call() {
					return item.getDisplayName();
				}
			});
			throw new GameException2(report);
		}
	}
	/**
	 * Starts at 1.0, multiplies by the selected stack's speed, then by a registry float while
	 * NumericSettingsModule is enabled. selectedSlot indexes the main slots with no range check.
	 */
	public float getDestroySpeed(BlockState block) {
		float f = 1.0f;
		if(this.slots[this.selectedSlot] != null) {
			f*= this.slots[this.selectedSlot].getDestroySpeed(block);
		}
		f*= ModuleRegistry.getInstance().findByClass(NumericSettingsModule.class).isEnabled()?ModuleRegistry.getInstance().findByName(TokenKeys.decodeXor(EMPTY_STRING)).getFloat():1.0f;
		return f;
	}
	/**
	 * Ticks each main stack with its index and whether it is selected; extra slots are not ticked.
	 */
	public void updateAll() {
		for(int i = 0; i < this.slots.length; ++i) {
			if(this.slots[i] != null) {
				this.slots[i].inventoryTick(this.holder.world, this.holder, i, this.selectedSlot== i);
			}
		}
	}
	/**
	 * Hands each main and extra stack to holder.dropItem before emptying its slot; the offhand
	 * stack is kept.
	 */
	public void clearAll() {
		for(int i = 0; i < this.slots.length; ++i) {
			if(this.slots[i] != null) {
				this.holder.dropItem(this.slots[i], true, false);
				this.slots[i] = null;
			}
		}
		for(int i = 0; i < this.extraSlots.length; i++) {
			if(this.extraSlots[i] != null) {
				this.holder.dropItem(this.extraSlots[i], true, false);
				this.extraSlots[i] = null;
			}
		}
	}

	public int getCount(Item item, int m) {
		return this.removeMatching(item, m);
	}
}
