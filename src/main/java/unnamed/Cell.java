/*
 * Holds one position together with its block state, data value and light level. All six values are
 * set once in the constructor and read back through getters, where getX, getY and getZ forward to
 * getXPos, getYPos and getZPos. The class also provides a static character decoder, a text form
 * built from decoded separators, and an equality check over every field.
 */
package unnamed;

public final class Cell {

	public int getXPos() {
		return xPos;
	}

	private static final String EMPTY = "";
	private int xPos;
	private int yPos;
	private int zPos;
	private int data;
	private int light;
	private BlockState block;

	public Cell(int paramX, int paramY, int paramZ, BlockState paramblockState, int paramData, int paramLightLevel) {
		this.xPos = paramX;
		this.yPos = paramY;
		this.zPos = paramZ;
		this.data = paramData;
		this.light = paramLightLevel;
		this.block = paramblockState;
	}

	public BlockState getBlock() {
		return block;
	}

	public int getData() {
		return data;
	}

	public int getLight() {
		return light;
	}

	public int getX() {
		return this.getXPos();
	}

	public int getY() {
		return this.getYPos();
	}

	public int getZ() {
		return this.getZPos();
	}

	public int getYPos() {
		return yPos;
	}

	public int getZPos() {
		return zPos;
	}

	/**
	 * Decodes by XOR-ing each character with one of two keys, chosen by distance from the end. For
	 * length 3, indices 2 and 0 use lastKey and index 1 uses otherKey; for length 4, indices 3 and
	 * 1 use lastKey and indices 2 and 0 use otherKey.
	 */
	public static String decodeString(String encoded) {
		int lastKey = 4 << 4;
		int otherKey = 4 << 4 ^ (3 ^ 5) << 1;

		final char[] decoded = new char[encoded.length()];

		// walks from the end, alternating two xor keys
		for (int index = decoded.length - 1; index >= 0; index--) {
			decoded[index] = (char) (encoded.charAt(index) ^ lastKey);

			// Stops after index 0 has used lastKey, so odd-length input never reads index -1.
			if (index - 1 == -1)
				break;
			// This decrement plus the loop's own decrement advances two positions per pass.
			index--;

			decoded[index] = (char) (encoded.charAt(index) ^ otherKey);
		}

		return new String(decoded);
	}

	public String toString() {
		// Separators come from two other classes' decoders; a null block appears as the text null.
		return EncodedTextException.decodeString("") + xPos + Tile3.unscramble("") + yPos
				+ EncodedTextException.decodeString("") + zPos + Tile3.unscramble("") + data
				+ EncodedTextException.decodeString("") + light + Tile3.unscramble("") + block;
	}

	public boolean equals(Object arg0) {
		if (!(arg0 instanceof Cell))
			return false;

		Cell temp = (Cell) arg0;

		// The block is compared by reference, so equal numbers alone are not enough: both cells
		// must hold the same BlockState instance.
		if (this.xPos == temp.xPos && this.yPos == temp.yPos && this.zPos == temp.zPos && this.data == temp.data
				&& this.light == temp.light && this.block == temp.block)
			return true;

		return false;
	}
}
