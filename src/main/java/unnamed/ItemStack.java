package unnamed;

/**
 * A stack of items 
 */
public final class ItemStack {
	/** The type of item contained */
	private BlockState item;
	/** The number of items present */
	private int count = 1;
	/** The damage to the item */
	private int damage;
	/** The bonus power on the item */
	private int bonus;
	
	/**
	 * Create a new stack of items
	 * 
	 * @param count The number of items in the stack
	 * @param item The type of item in the stack
	 */
	public ItemStack(int count, BlockState item) {
		this.count = count;
		this.item = item;
	}
	
	/**
	 * Create a new stack of items
	 * 
	 * @param count The number of items in the stack
	 * @param item The type of item in the stack
	 * @param bonus The bonus power applied to items in the stack
	 */
	public ItemStack(int count, BlockState item, int bonus) {
		this(count, item);
		this.bonus = bonus;
	}
	
	/**
	 * Get the type of items contained
	 * 
	 * @return The type of items contained
	 */
	public BlockState getItem() {
		return item;
	}
	
	/**
	 * Get the number of items present in the stack
	 * 
	 * @return The number of items present in the stack
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * Set the damage on the item
	 * 
	 * @param damage The damage on the item
	 */
	public void setDamage(int damage) {
		this.damage = damage;
	}

	public void setOffset(int offset) {
		this.setDamage(offset);
	}
	
	/**
	 * Get the damage on the item
	 * 
	 * @return The damage on the item
	 */
	public int getDamage() {
		return damage;
	}
	
	/**
	 * Get the bonus power on the item
	 * 
	 * @return The bonus power on the item
	 */
	public int getBonus() {
		return bonus;
	}
	
	/**
	 * Decode an obfuscated string by XOR-ing its characters, from the last
	 * one backwards, with two alternating keys
	 * 
	 * @param encoded The encoded string
	 * @return The decoded string
	 */
	public static String decodeString(String encoded) {
		int unusedKey = (3 ^ 5) << 4 ^ 5 << 1;
		int length = encoded.length();
		char[] chars = new char[length];
		int secondKey = 5 << 3 ^ (2 ^ 5);
		int index;
		int cursor = index = length - 1;
		int firstKey = (2 ^ 5) << 3;
		for (; cursor >= 0; cursor = index) {
			int pos = index;
			char current = encoded.charAt(pos);
			index--;
			chars[pos] = (char) (current ^ firstKey);
			if (index < 0) {
				break;
			}
			int nextPos = index;
			index--;
			chars[nextPos] = (char) (encoded.charAt(nextPos) ^ secondKey);
		}
		return new String(chars);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String data = Integer.toString(BlockState.getId(item));
		if (count > 1) {
			data = count + GameLauncher.decodeString("") + data;
		}
		if (bonus > 0) {
			data += TextCodec.decodeString("") + bonus;
		}
		
		return data;
	}

	public static String decodeText(String text) {
		return text;
	}
}
