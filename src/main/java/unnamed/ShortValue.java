/*
 * Wraps one short value as a tag with id 2, reading and writing it as two bytes through DataInput
 * and DataOutput. The numeric accessors widen the value with sign extension, except toByte, which
 * keeps only the low 8 bits. equals, hashCode and copy work on the wrapped value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ShortValue extends NbtBase {
    private short value;
    private static final String EMPTY = "";
    @Override
    public byte toByte() {
        // Keeps the low byte, so 300 (0x012C) becomes 44 and -1 stays -1.
        return (byte)(this.value & 0xFF);
    }
    
    @Override
    public long toLong() {
        return this.value;
    }
    
    @Override
    public void write(final DataOutput out) throws IOException {
        out.writeShort(this.value);
    }
    
    @Override
    public int toInt() {
        return this.value;
    }
    
    public ShortValue(final short value) {
        super();
        this.value = value;
    }
    
    @Override
    public boolean equals(final Object o) {
        // The cast relies on super.equals returning true only when o is a ShortValue.
        if (super.equals(o)) {
            final ShortValue other = (ShortValue)o;
            return this.value == other.value;
        }
        return false;
    }
    
    @Override
    public double toDouble() {
        return this.value;
    }
    
    @Override
    public void read(final DataInput in, final int n) throws IOException {
        // The second parameter is not used.
        this.value = in.readShort();
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder().insert(0, "");
        final short s = this.value;
        final String s2 = unscramble.decodeString("");
        // The decimal value followed by a decoded suffix.
        return sb.append(s).append(s2).toString();
    }
    
    public ShortValue() {
        super();
    }
    
    @Override
    public int hashCode() {
        // A negative value is sign-extended first, so -1 inverts every bit of the parent hash.
        return super.hashCode() ^ this.value;
    }
    
    @Override
    public float toFloat() {
        return this.value;
    }
    
    @Override
    public byte getId() {
        return 2;
    }
    
    @Override
    public short toShort() {
        return this.value;
    }
    
    @Override
    public NbtTagBase copy() {
        // Returns a new instance holding the same value, independent of this one.
        return new ShortValue(this.value);
    }
}
