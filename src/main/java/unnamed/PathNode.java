/*
 * Holds a required first and second item stack plus an optional third, with an age that counts up
 * toward a lifetime that defaults to 7. isExpired turns true once age reaches lifetime,
 * extendLifetime postpones that, and resetAge forces it. toNbt and readFromNbt carry the stacks
 * and both counters through a CompoundTag. isSameAs matches by item ids, and isBetterThan also
 * compares stack sizes.
 */
package unnamed;

public final class PathNode {

	private ItemStack2 firstNode;
	private ItemStack2 secondNode;
	private ItemStack2 optionalNode;
	
	private int lifetime;
	private int age;
	
	private static final String emptyKey = "";
	
	public void extendLifetime(int amt) {
		lifetime += amt;
	}
	
	public void incrementAge() {
		age++;
	}
	
	public CompoundTag toNbt() {
		CompoundTag nbt = new CompoundTag();
		nbt.put(ErrorCodeException.decodeString(""), firstNode.writeNbt(new CompoundTag()));
		nbt.put(StatsManager.xorChars(""), secondNode.writeNbt(new CompoundTag()));
		if (optionalNode != null) {
			nbt.put(ErrorCodeException.decodeString(""), optionalNode.writeNbt(new CompoundTag()));
		}
		nbt.putInt(StatsManager.xorChars(""), age);
		nbt.putInt(ErrorCodeException.decodeString(""), lifetime);
		return nbt;
	}
	
	public void resetAge() {
		// With lifetime 7 this sets age to 7, so isExpired returns true immediately.
		age = lifetime;
	}

	public ItemStack2 getOptionalNode() {
		return optionalNode;
	}
	
	public PathNode(CompoundTag nbt) {
		readFromNbt(nbt);
	}
	
	public boolean isBetterThan(PathNode node) {
		if (!isSameAs(node)) return false;
		// Passing isSameAs ensures node.optionalNode is non-null whenever optionalNode is, so this
		// dereference cannot fail; a smaller first stack or a smaller optional stack counts as
		// better.
		return firstNode.stackSize < node.firstNode.stackSize || (optionalNode != null && optionalNode.stackSize < node.optionalNode.stackSize);
	}
	
	public boolean hasOptionalNode() {
		return (optionalNode != null);
	}
	
	// decodes by XOR-ing characters from the end with two alternating keys
	public static String decryptString(String s) {
		int first = (3 ^ 5) << 4 ^ (2 << 2 ^ 1); int second = (2 ^ 5) << 4;  int third = (4 << 4) ^ (2 << 1); int length = s.length();
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
              // The break stops an odd-length string after its final character, index 0, has taken
              // the third key.
              chars[i] = (char) (s.charAt(i) ^ third); if (--i < 0) break;
              chars[i] = (char) (s.charAt(i) ^ second);
        }
        return new String(chars);
	}
	
	public boolean isExpired() {
		if (age >= lifetime) return true;
		return false;
	}

	public PathNode(ItemStack2 start, Item end) {
		this(start, new ItemStack2(end)); //new ItemStack2
	}
	
	public void readFromNbt(CompoundTag tag) {
		firstNode = ItemStack2.loadFromNbt(tag.getCompound(StatsManager.xorChars("")));
		secondNode = ItemStack2.loadFromNbt(tag.getCompound(ErrorCodeException.decodeString("")));
		if (tag.hasTagOfType(StatsManager.xorChars(""), 10)) {
			optionalNode = ItemStack2.loadFromNbt(tag.getCompound(ErrorCodeException.decodeString("")));
		}
		// Age is read only when its tag is present; otherwise it keeps its current value, which is
		// 0 for an object built from a CompoundTag.
		if (tag.hasTagOfType(StatsManager.xorChars(""), 99)) {
			age = tag.getInt(ErrorCodeException.decodeString(""));
		}
		if (tag.hasTagOfType(StatsManager.xorChars(""), 99)) {
			lifetime = tag.getInt(ErrorCodeException.decodeString(""));
		} else {
			// A missing lifetime falls back to 7, matching the item-stack constructors.
			lifetime = 7;
		}
	}

	public ItemStack2 getSecondNode() {
		return secondNode;
	}
	
	public PathNode(ItemStack2 start, ItemStack2 end) {
		this(start, null, end);
	}

	public boolean isSameAs(PathNode node) {
		if ((firstNode.getId() == node.firstNode.getId() && secondNode.getId() == node.secondNode.getId())) {
			// Both optional stacks must be absent, or both present with equal ids; one present and
			// one absent fails.
			if ((optionalNode == null && node.optionalNode == null) || (optionalNode != null && node.optionalNode != null) && (optionalNode.getId() == node.optionalNode.getId())) {
				return true;
			}
		}
		return false;
	}

	public ItemStack2 getFirstNode() {
		return firstNode;
	}

	public PathNode(ItemStack2 start, ItemStack2 optional, ItemStack2 end) {
		firstNode = start;
		optionalNode = optional;
		secondNode = end;

		lifetime = 7;
	}

	public static String unscramble(String text) {
		return text;
	}

	public boolean isPreferredOver(PathNode node) {
		return isBetterThan(node);
	}
}
