/*
 * Holds a byte array as a tag and serializes it as a four-byte length followed by the raw bytes,
 * which read parses back in the same layout. copy, equals and hashCode go by the array contents,
 * not its identity.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * A tag that contains an array of byte values.
 */
public final class ByteArrayTag extends NbtTagBase {

	/**
	 * Null after the no-argument constructor, so read or the array constructor must run before
	 * write, copy or toString.
	 */
	private byte[] byteArray;

	public ByteArrayTag() {}

	public ByteArrayTag(byte[] byteArray) {
		this.byteArray = byteArray;
	}

	@Override
	public void write(DataOutput dataoutput) throws IOException {
		dataoutput.writeInt(byteArray.length);
		dataoutput.write(byteArray);
	}

	@Override
	public void read(DataInput datainput, int i) throws IOException {
		// The second parameter is not used; a negative size read from the stream makes the
		// allocation throw.
		int size = datainput.readInt();
		byteArray = new byte[size];
		datainput.readFully(byteArray);
	}

	@Override
	public byte getId() {
		return (byte) 7;
	}

	@Override
	public String toString() {
		return new StringBuilder().insert(0, ChunkSerializer.decode("")).append(byteArray.length).append(IndexedSlot.decodeString("")).toString();
	}

	@Override
	public NbtTagBase copy() {
		byte[] newBytes = new byte[this.byteArray.length];
		System.arraycopy(this.byteArray, 0, newBytes, 0, this.byteArray.length);
		return new ByteArrayTag(newBytes);
	}

	@Override
	public boolean equals(Object obj) {
		if (super.equals(obj)) {
			ByteArrayTag nbttagbytearray = (ByteArrayTag) obj;
			return Arrays.equals(this.byteArray, nbttagbytearray.byteArray);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(this.byteArray);
	}

	/**
	 * Returns the held array itself, so a caller's changes show in this tag.
	 */
	public byte[] getData() {
		return byteArray;
	}
}
