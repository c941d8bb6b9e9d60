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
			cs[pos] = (char)(c ^ firstKey);
			if (index < 0)
				break;
			pos = index--;
			cs[pos] = (char)(value.charAt(pos) ^ secondKey);
		}
		return new String(cs);
	}
	public final BlockAccess access;
	private final int index;
	public int x;
	public int y;
	public int z;
	private static final String EMPTY = "";
	
	
	public ModeSlot(BlockAccess source, int index, int x, int y) {
		this.access = source;
		this.index = index;
		this.x = x;
		this.y = y;
	}
	
	public boolean canPlace(PlayerEntity player) {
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
	return this.access.getSlotAt(this.index, amount);
	}
	
	public boolean canTakeStack(ItemStack2 stack) {
		return true;
	}
	
	public void onTake(PlayerEntity player, ItemStack2 stack) {
	this.onChanged();
	}
	
	public void onStackChanged(ItemStack2 current, ItemStack2 previous) {
		if (current != null && previous != null && current.getItem() == previous.getItem()) {
			int difference = previous.stackSize - current.stackSize;
			if (difference > 0) {
			this.onCraftedAmount(current, difference);
			}
		}
	}
	
	public boolean hasStack() {
	return this.getStackCopy() != null;
	}
	
	public void onCraftedAmount(ItemStack2 stack, int amount) {
	}
	
	public void onChanged() {
	this.access.refresh();
	}
	
	public void onCrafted(ItemStack2 stack) {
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
	
	public boolean isSameSlot(BlockAccess source, int slot) {
	return source == this.access && slot == this.index;
	}
	
}
