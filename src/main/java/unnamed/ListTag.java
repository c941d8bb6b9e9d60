/*
 * Holds an ordered list of tags that must all share one type id, and serialises it as a type byte,
 * an int count and then each element in turn. The first tag added or read fixes the element type,
 * which add and set then check; a mismatched tag is reported on standard error and dropped. Typed
 * getters return a default value instead of throwing when the index is out of range or the element
 * has another type. Reading recurses through NbtTagBase.createTag and each element's read, passing
 * a depth count that is capped.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListTag extends NbtTagBase {
    /**
     * Raw list of NbtTagBase elements; read replaces it with a new list.
     */
    private List tags;
    /**
     * Type id shared by the elements; 0 means no type has been fixed yet.
     */
    private byte elementType;

    private static final String EMPTY = "";

    public ListTag() {
        this.tags = new ArrayList();
        this.elementType = 0;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // The type byte is taken from the first element just before writing, so the header matches
        // what follows rather than any older value.
        if (!this.tags.isEmpty()) {
            this.elementType = ((NbtTagBase) this.tags.get(0)).getId();
        } else {
            this.elementType = 0;
        }

        output.writeByte(this.elementType);
        output.writeInt(this.tags.size());
        Iterator iterator = this.tags.iterator();

        while (iterator.hasNext()) {
            NbtTagBase tag = (NbtTagBase) iterator.next();
            tag.write(output);
        }

    }

    @Override
    public void read(DataInput input, int depth) throws IOException {
        // Nesting deeper than 512 levels aborts with a RuntimeException instead of recursing
        // further; each element is read at depth + 1.
        if (depth > 512) {
            throw new RuntimeException(StringLiterals.unscramble(""));
        } else {
            this.elementType = input.readByte();
            int count = input.readInt();
            // A type of 0 with a positive count is rejected as malformed; a count of 0 or a
            // negative count simply yields an empty list.
            if (this.elementType == 0 && count > 0) {
                throw new IOException("Missing element type in non-empty list tag");
            }
            // A fresh list means earlier contents are discarded rather than appended to.
            this.tags = new ArrayList();

            for (int index = 0; index < count; ++index) {
                NbtTagBase tag = NbtTagBase.createTag(this.elementType);
                tag.read(input, depth + 1);
                this.tags.add(tag);
            }

        }
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public String toString() {
        // Builds entries of the form index:tag followed by a comma, between an opening and a
        // closing piece; two elements a and b give 0:a,1:b, in the middle.
        String result = StringLiterals.unscramble("");
        int index = 0;

        for (Iterator iterator = this.tags.iterator(); iterator.hasNext(); ) {
            NbtTagBase tag = (NbtTagBase) iterator.next();
            result = result + "" + index++ + ':' + tag + ',';
        }

        return result + ProxyConfig.unscramble("");
    }

    /**
     * appendTag and addValue both just forward to add.
     */
    public void appendTag(NbtTagBase tag) {
        add(tag);
    }

    public void addValue(NbtTagBase tag) {
        add(tag);
    }

    public void add(NbtTagBase tag) {
        // The first tag added to an untyped list fixes its type; a tag of another type is reported
        // on standard error and not stored.
        if (this.elementType == 0) {
            this.elementType = tag.getId();
        } else if (this.elementType != tag.getId()) {
            System.err.println(ProxyConfig.unscramble(""));
            return;
        }

        this.tags.add(tag);
    }

    public void set(int index, NbtTagBase tag) {
        // Only replaces an existing slot: an out-of-range index is reported and ignored, and the
        // type check is the same as in add.
        if (index >= 0 && index < this.tags.size()) {
            if (this.elementType == 0) {
                this.elementType = tag.getId();
            } else if (this.elementType != tag.getId()) {
                System.err.println(StringLiterals.unscramble(""));
                return;
            }

            this.tags.set(index, tag);
        } else {
            System.err.println(ProxyConfig.unscramble(""));
        }

    }

    public NbtTagBase removeAt(int index) {
        // Unlike the getters, an out-of-range index throws from List.remove; the element type is
        // kept even when the list becomes empty.
        return (NbtTagBase) this.tags.remove(index);
    }

    public CompoundTag getCompoundTag(int index) {
        // Returns the stored CompoundTag itself when the slot holds type 10, otherwise a new empty
        // one, so changes to that fallback are not kept in the list.
        if (index >= 0 && index < this.tags.size()) {
            NbtTagBase tag = (NbtTagBase) this.tags.get(index);
            if (tag.getId() == 10) {
                return (CompoundTag) tag;
            }
        }

        return new CompoundTag();
    }

    public CompoundTag getCompoundTagAt(int index) {
        return this.getCompoundTag(index);
    }

    /**
     * Same lookup for type 11, with an empty array as the fallback.
     */
    public int[] getIntArray(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTagBase tag = (NbtTagBase) this.tags.get(index);
            if (tag.getId() == 11) {
                return ((IntArrayTag) tag).getValues();
            }
        }

        return new int[0];
    }

    /**
     * Returns 0 when the index is out of range or the slot is not type 6; getFloat below does the
     * same for type 5.
     */
    public double getDouble(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTagBase tag = (NbtTagBase) this.tags.get(index);
            if (tag.getId() == 6) {
                return ((DoubleTag) tag).getValue();
            }
        }

        return 0.0D;
    }

    public float getFloat(int index) {
        if (index >= 0 && index < this.tags.size()) {
            NbtTagBase tag = (NbtTagBase) this.tags.get(index);
            if (tag.getId() == 5) {
                return ((FloatTag) tag).asFloat();
            }
        }

        return 0.0F;
    }

    public String getString(int index) {
        // Type 8 elements give their value, any other element gives its toString form, and an
        // out-of-range index gives an empty string.
        if (index >= 0 && index < this.tags.size()) {
            NbtTagBase tag = (NbtTagBase) this.tags.get(index);
            if (tag.getId() == 8) {
                return tag.asString();
            } else {
                return tag.toString();
            }
        } else {
            return "";
        }
    }

    /**
     * getValue and tagCount both report the element count.
     */
    public int getValue() {
        return this.size();
    }

    public int tagCount() {
        return this.size();
    }

    public int size() {
        return this.tags.size();
    }

    @Override
    public NbtTagBase copy() {
        // Deep copy: each element is duplicated through its own copy, and the element type carries
        // over even for an empty list.
        ListTag copy = new ListTag();
        copy.elementType = this.elementType;
        Iterator iterator = this.tags.iterator();

        while (iterator.hasNext()) {
            NbtTagBase tag = (NbtTagBase) iterator.next();
            NbtTagBase tagCopy = tag.copy();
            copy.tags.add(tagCopy);
        }

        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Once super.equals accepts other, it is cast to ListTag and is equal only with the same
        // element type and an equal element list in the same order.
        if (super.equals(other)) {
            ListTag list = (ListTag) other;
            if (this.elementType == list.elementType) {
                return this.tags.equals(list.tags);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The element type is left out of the hash, so lists that are equal still hash alike.
        return super.hashCode() ^ this.tags.hashCode();
    }

    public int getElementType() {
        return this.elementType;
    }
}
