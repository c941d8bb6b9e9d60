package unnamed;

/**
 * Holds an index and an optional meta value (-1 when unset).
 */
public final class IndexedSlot
{
	private static final String tagPrefix = "";
	private final int index;
	private final int meta;

	public int getIndex() { return index; }
	public boolean isUnset() { return meta == -1; }
	
	/** Constructor for this class. */
	public IndexedSlot(int index) {
		this(index, -1);
	}

	/** Unmasks a stored string, alternating two keys from the last character backwards. */
	public static String decodeString(String text) {
		int length = text.length();
		char[] chars = new char[length];
		int otherKey = (2 ^ 5) << 4 ^ (2 ^ 5);
		int lastKey = 5 << 3 ^ 4;
		for (int i = length - 1; i >= 0; ) {
			chars[i] = (char) (text.charAt(i) ^ lastKey);
			i--;
			if (i < 0) {
				break;
			}
			chars[i] = (char) (text.charAt(i) ^ otherKey);
			i--;
		}
		return new String(chars);
	}

	/** Constructor for this class. */
	public IndexedSlot(int index, int meta) {
		this.index = index;
		this.meta = meta;
	}

	/** Gets the meta value, or -1 if unset. */
	public int getMeta() {
		return meta;
	}

	public int getWeight() {
		return meta;
	}
}
