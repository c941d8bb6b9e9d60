/*
 * Holds named child tags in a HashMap and reads and writes them as a run of entries, each a type
 * byte, a UTF name and the payload, closed by a zero byte. The typed getters never throw on a
 * missing or wrongly typed key; they return zero, an empty string or array, or a fresh empty
 * compound or list. The setters wrap plain values in the matching tag class and replace any
 * earlier entry of the same name, and many put and has methods are aliases of one another.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CompoundTag extends NbtTagBase {

	/**
	 * Keys follow HashMap order, so the order used by write and by toString is not the order of
	 * insertion.
	 */
	private Map<String, NbtTagBase> tags = new HashMap<String, NbtTagBase>();

	@Override
	public void write(DataOutput output) throws IOException {
		for (Map.Entry<String, NbtTagBase> entry : tags.entrySet()) {
			NbtTagBase tag = entry.getValue();
			output.writeByte(tag.getId());
			// A tag with id 0 gets only its type byte, with no name and no payload.
			if (tag.getId() != 0) {
				output.writeUTF(entry.getKey());
				tag.write(output);
			}
		}
		// This zero end marker is what the loop in read stops on.
		output.writeByte(0);
	}

	@Override
	public void read(DataInput input, int depth) throws IOException {
		// Caps nesting at 512 levels, so a deeply nested input fails with an IOException instead
		// of recursing further; each nested tag is read with depth + 1.
		if (depth > 512) {
			throw new IOException("Tried to read a tag nested deeper than 512");
		}
		// Cleared first so that reading into a reused compound does not keep old keys.
		tags.clear();
		byte type;
		while ((type = input.readByte()) != 0) {
			String name = input.readUTF();
			NbtTagBase tag = NbtTagBase.createTag(type);
			// A null from createTag is rejected as an unknown type.
			if (tag == null) {
				throw new IOException("Unknown tag type " + type);
			}
			tag.read(input, depth + 1);
			// If a name repeats in the input, the last value read wins.
			tags.put(name, tag);
		}
	}

	public Set<String> getKeys() {
		return tags.keySet();
	}

	public Set<String> keySet() {
		return tags.keySet();
	}

	@Override
	public byte getId() {
		// 10 is the compound type id, the same number that getCompoundTag and ChunkDataStore's
		// list reads check for.
		return 10;
	}

	public void setTag(String key, NbtTagBase value) {
		tags.put(key, value);
	}

	public void put(String key, NbtTagBase value) {
		tags.put(key, value);
	}

	public void put(String key, String value) {
		setString(key, value);
	}

	public void setCompound(String key, CompoundTag value) {
		tags.put(key, value);
	}

	public void putCompound(String key, CompoundTag value) {
		tags.put(key, value);
	}

	public void putList(String key, ListTag value) {
		tags.put(key, value);
	}

	public void setByte(String key, byte value) {
		tags.put(key, new ByteTag(value));
	}

	public void putByte(String key, byte value) {
		setByte(key, value);
	}

	public void setShort(String key, short value) {
		tags.put(key, new ShortValue(value));
	}

	public void putShort(String key, short value) {
		setShort(key, value);
	}

	public void setInteger(String key, int value) {
		// Integers are stored as FireworkStarData, and getInteger reads any number tag back.
		tags.put(key, new FireworkStarData(value));
	}

	public void setInt(String key, int value) {
		setInteger(key, value);
	}

	public void putInt(String key, int value) {
		setInteger(key, value);
	}

	public void setLong(String key, long value) {
		tags.put(key, new LongValue2(value));
	}

	public void putLong(String key, long value) {
		setLong(key, value);
	}

	public void setFloat(String key, float value) {
		tags.put(key, new FloatTag(value));
	}

	public void putFloat(String key, float value) {
		setFloat(key, value);
	}

	public void setDouble(String key, double value) {
		tags.put(key, new DoubleTag(value));
	}

	public void putDouble(String key, double value) {
		setDouble(key, value);
	}

	public void setString(String key, String value) {
		tags.put(key, new StringTag2(value));
	}

	public void putString(String key, String value) {
		setString(key, value);
	}

	public void setByteArray(String key, byte[] value) {
		tags.put(key, new ByteArrayTag(value));
	}

	public void putByteArray(String key, byte[] value) {
		setByteArray(key, value);
	}

	public void setIntArray(String key, int[] value) {
		tags.put(key, new IntArrayTag(value));
	}

	public void putIntArray(String key, int[] value) {
		setIntArray(key, value);
	}

	public void setBoolean(String key, boolean value) {
		// Booleans are stored as the bytes 1 and 0, and getBoolean treats any nonzero byte as
		// true.
		setByte(key, (byte)(value ? 1 : 0));
	}

	public void putBoolean(String key, boolean value) {
		setBoolean(key, value);
	}

	public NbtTagBase getTag(String key) {
		return tags.get(key);
	}

	public NbtTagBase get(String key) {
		return tags.get(key);
	}

	public byte getTagType(String key) {
		NbtTagBase tag = tags.get(key);
		// 0 stands for a missing key here, the same value as the end marker.
		return tag != null ? tag.getId() : 0;
	}

	public boolean hasKey(String key) {
		return tags.containsKey(key);
	}

	/** Type 99 matches any number tag (byte, short, int, long, float, double). */
	public boolean hasKey(String key, int type) {
		byte id = getTagType(key);
		// For example, a tag with id 5 passes both hasKey(key, 5) and hasKey(key, 99), while a tag
		// with id 8, the one getString checks for, fails 99.
		return id == type || (type == 99 && id >= 1 && id <= 6);
	}

	public boolean hasKeyOfType(String key, int type) {
		return hasKey(key, type);
	}

	public boolean hasTagOfType(String key, int type) {
		return hasKey(key, type);
	}

	public boolean hasType(String key, int type) {
		return hasKey(key, type);
	}

	public boolean hasTag(String key, int type) {
		return hasKey(key, type);
	}

	public boolean contains(String key, int type) {
		return hasKey(key, type);
	}

	private NbtBase getNumber(String key) {
		// Any number tag can be read as any number type through NbtBase, so a double stored under
		// a key can come back from getInteger.
		return hasKey(key, 99) ? (NbtBase)tags.get(key) : null;
	}

	public byte getByte(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0 : tag.byteValue();
	}

	public short getShort(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0 : tag.shortValue();
	}

	public int getInteger(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0 : tag.intValue();
	}

	public int getInt(String key) {
		return getInteger(key);
	}

	public long getLong(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0L : tag.longValue();
	}

	public float getFloat(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0.0F : tag.floatValue();
	}

	public double getDouble(String key) {
		NbtBase tag = getNumber(key);
		return tag == null ? 0.0D : tag.doubleValue();
	}

	public String getString(String key) {
		// A missing key, or a key holding another type, gives an empty string rather than null.
		return hasKey(key, 8) ? tags.get(key).asString() : "";
	}

	public byte[] getByteArray(String key) {
		return hasKey(key, 7) ? ((ByteArrayTag)tags.get(key)).getData() : new byte[0];
	}

	public int[] getIntArray(String key) {
		return hasKey(key, 11) ? ((IntArrayTag)tags.get(key)).getValues() : new int[0];
	}

	public CompoundTag getCompoundTag(String key) {
		// The fresh fallback compound is not stored, so writing into it does not change this tag.
		return hasKey(key, 10) ? (CompoundTag)tags.get(key) : new CompoundTag();
	}

	public CompoundTag getCompound(String key) {
		return getCompoundTag(key);
	}

	/** The list under the key if its elements have the given type (or it is empty), else a new empty list. */
	public ListTag getTagList(String key, int type) {
		if (hasKey(key, 9)) {
			ListTag list = (ListTag)tags.get(key);
			// For example, a list of strings requested as type 10 yields a new empty list, and, as
			// with getCompoundTag, that fallback is not stored.
			if (list.size() == 0 || list.getElementType() == type) {
				return list;
			}
		}
		return new ListTag();
	}

	public ListTag getList(String key, int type) {
		return getTagList(key, type);
	}

	public ListTag getListTag(String key, int type) {
		return getTagList(key, type);
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public void putMarker(String key) {
		this.putBoolean(key, true);
	}

	public void removeTag(String key) {
		tags.remove(key);
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	public NbtTagBase copy() {
		CompoundTag copy = new CompoundTag();
		for (Map.Entry<String, NbtTagBase> entry : tags.entrySet()) {
			// Deep copy: every child is copied as well, so edits to the copy never reach this tag.
			copy.setTag(entry.getKey(), entry.getValue().copy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		// Adds a content comparison of the two maps on top of super.equals.
		return super.equals(other) && tags.equals(((CompoundTag)other).tags);
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		for (Iterator<Map.Entry<String, NbtTagBase>> it = tags.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, NbtTagBase> entry = it.next();
			// Each value prints through its own toString, so nested compounds appear as nested
			// braces.
			text.append(entry.getKey()).append(':').append(entry.getValue());
			if (it.hasNext()) {
				text.append(',');
			}
		}
		return text.append('}').toString();
	}
}
