/*
 * Stores 4-bit values packed two to a byte, addressed by x, y and z. The cell index is `y <<
 * yShift | z << zShift | x`, with `zShift` set to `depthBits` and `yShift` set four bits higher.
 * An even index uses the low nibble of byte index/2 and an odd index the high nibble. The static
 * `decode` XORs a string character by character and is independent of the array.
 */
package unnamed;

public final class NibbleArray {

	private static final String emptyText = "";
	public final byte[] data;
	private final int yShift;
	private final int zShift;

	public int getNibble(final int x, final int y, final int z) {
		// Example with depthBits 4: x 3, y 1, z 2 gives index 256 + 32 + 3 = 291. That is odd, so
		// the value is the high nibble of byte 145. An x of 1 << depthBits or more, or a z of 16
		// or more, spills into the bits of the next field.
		final int j = y << this.yShift | z << this.zShift | x;
		final int k = j >> 1;
		return ((j & 0x1) == 0x0) ? (this.data[k] & 0xF) : (this.data[k] >> 4 & 0xF);
	}

	public void setNibble(final int x, final int y, final int z, final int value) {
		final int i = y << this.yShift | z << this.zShift | x;
		final int j = i >> 1;
		if ((i & 0x1) == 0x0) {
			this.data[j] = (byte) ((this.data[j] & 0xF0) | (value & 0xF));
		} else {
			// Masks value to four bits and keeps the other nibble of the byte intact.
			this.data[j] = (byte) ((this.data[j] & 0xF) | ((value & 0xF) << 4));
		}
	}

	public NibbleArray(final byte[] data, final int depthBits) {
		// Keeps a reference to the caller's array, so writes through `setNibble` change that
		// array.
		this.data = data;
		this.zShift = depthBits;
		this.yShift = this.zShift + 4;
	}

	// XORs characters from the end backwards, alternating between two keys.
	public static String decode(final String encoded) {
		final int key = (0x3 ^ 0x5) << 3 ^ 0x3;
		final int length = encoded.length();
		final char[] chars = new char[length];
		final int key3 = 4 << 4 ^ 5;
		final int key4 = (0x3 ^ 0x5) << 4;
		int j;
		int i = j = length - 1;
		// XOR with a fixed key is its own inverse, so decoding an output of this method gives back
		// its input.
		for (int k = key3; j >= 0; i = --j) {
			chars[i] = (char) (encoded.charAt(i) ^ k);
			j = --i;
			if (j < 0) {
				break;
			}
			chars[i] = (char) (encoded.charAt(i) ^ key4);
			j = i;
		}
		return new String(chars);
	}

	public NibbleArray(final int size, final int depthBits) {
		// `size` counts nibbles, so the byte array is half that length; an odd size loses its last
		// nibble.
		this.data = new byte[size >> 1];
		this.zShift = depthBits;
		this.yShift = this.zShift + 4;
	}

}
