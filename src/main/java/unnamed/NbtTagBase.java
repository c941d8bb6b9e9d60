/*
 * Defines the shared contract for typed tags that read from and write to data streams and are told
 * apart by a byte id. createTag turns an id into a new instance of the matching class, and
 * getTypeName gives a name for each id.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NbtTagBase
	{
	private static final String EMPTY_STRING = "";
	/**
	 * Twelve entries, the same count as the ids 0 to 11 that createTag accepts.
	 */
	public static final String[] NAMES = new String[] {
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING),
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING),
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING),
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING),
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING),
		NameDecoder.decodeString(EMPTY_STRING),
		LabelDecoder.decodeString(EMPTY_STRING)
	};

	public abstract void read(DataInput input, int depth) throws IOException;

	public abstract void write(DataOutput output) throws IOException;

	public abstract byte getId();

	public abstract NbtTagBase copy();

	/**
	 * Hash and equality use only the id here, so in this base two tags of the same type are equal
	 * whatever their contents, and the two methods stay consistent with each other.
	 */
	@Override
	public int hashCode()
		{
		return getId();
		}

	@Override
	public boolean equals(Object other)
		{
		if (!(other instanceof NbtTagBase)) {
			return false;
		}
		NbtTagBase tag = (NbtTagBase)other;
		if (getId() == tag.getId()) {
			return true;
		}
		return false;
		}

	@Override
	public abstract String toString();

	/**
	 * Delegates to toString, so subclasses only supply toString.
	 */
	public String asString()
		{
		return toString();
		}

	/**
	 * Ids 0 to 11 each produce a new tag, for example 9 gives a ListTag; any other id, such as 12
	 * or a negative byte, returns null, which callers must check.
	 */
	public static NbtTagBase createTag(byte id)
		{
		switch (id) {
		case 3:
			return new FireworkStarData();
		case 9:
			return new ListTag();
		case 8:
			return new StringTag2();
		case 4:
			return new LongValue2();
		case 2:
			return new ShortValue();
		case 0:
			return new EmptyData();
		case 7:
			return new ByteArrayTag();
		case 1:
			return new ByteTag();
		case 6:
			return new DoubleTag();
		case 5:
			return new FloatTag();
		case 10:
			return new CompoundTag();
		case 11:
			return new IntArrayTag();
		}
		return null;
		}

	/**
	 * Unlike createTag, this also names 99, and every other value falls to the default branch
	 * instead of giving null.
	 */
	public static String getTypeName(int type)
		{
		switch (type) {
		case 3:
			return LabelDecoder.decodeString(EMPTY_STRING);
		case 99:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 9:
			return LabelDecoder.decodeString(EMPTY_STRING);
		case 8:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 4:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 2:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 0:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 7:
			return LabelDecoder.decodeString(EMPTY_STRING);
		case 1:
			return LabelDecoder.decodeString(EMPTY_STRING);
		case 6:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 5:
			return LabelDecoder.decodeString(EMPTY_STRING);
		case 10:
			return NameDecoder.decodeString(EMPTY_STRING);
		case 11:
			return LabelDecoder.decodeString(EMPTY_STRING);
		default:
			return LabelDecoder.decodeString(EMPTY_STRING);
		}
		}
	}
