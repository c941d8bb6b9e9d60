package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stores an array of integers.
 */
public final class IntArrayTag extends NbtTagBase {

	/** The array to store. */
	private int[] values;

	public IntArrayTag() {
	}

	/**
	 * Creates an {@code int[]} tag with the given values.
	 *
	 * @param values value of the tag
	 */
	public IntArrayTag(final int[] values) {
		this.values = values;
	}

	@Override
	public byte getId() {
		return 11;
	}

	@Override
	public String toString() {
		String result = Settings2.decodeString("");
		for (final int value : values) {
			result += value + DecodeException2.decodeString("");
		}
		return result + Settings2.decodeString("");
	}

	@Override
	public void write(final DataOutput out) throws IOException {
		out.writeInt(values.length);
		for (int i = 0; i < values.length; ) {
			out.writeInt(values[i++]);
		}
	}

	@Override
	public void read(final DataInput in, final int i) throws IOException {
		final int length = in.readInt();
		if (length < 0) {
			throw new IOException("Negative int array length: " + length);
		}
		// Grow the array as values arrive so that its size follows the data actually present
		int[] buffer = new int[Math.min(length, 1024)];
		for (int working = 0; working < length; working++) {
			if (working == buffer.length) {
				buffer = Arrays.copyOf(buffer, (int) Math.min((long) length, buffer.length * 2L));
			}
			buffer[working] = in.readInt();
		}
		values = buffer;
	}

	@Override
	public boolean equals(final Object other) {
		return super.equals(other) && Arrays.equals(values, ((IntArrayTag) other).values);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(values);
	}

	@Override
	public NbtTagBase copy() {
		final int[] copiedValues = new int[values.length];
		System.arraycopy(values, 0, copiedValues, 0, values.length);
		return new IntArrayTag(copiedValues);
	}

	/**
	 * Returns the value of this tag.
	 *
	 * @return value of this tag
	 */
	public int[] getValues() {
		return values;
	}
}
