/*
 * NBT tag with id 3 that holds one 32-bit int, written and read as four big-endian bytes through
 * DataOutput and DataInput. The numeric getters widen or narrow that int, and copy, equals and
 * hashCode all work on the same value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class FireworkStarData extends NbtBase
{
    private int colorValue;
    private static final String EMPTY = "";
    
    public FireworkStarData() {
    }
    
    @Override
    public short getShort() {
        // Keeps only the low 16 bits: 0x12345678 gives 0x5678.
        return (short)(this.colorValue & 0xFFFF);
    }
    
    @Override
    public void writeData(final DataOutput output) throws IOException {
        output.writeInt(this.colorValue);
    }
    
    @Override
    public NbtTagBase copy() {
        return new FireworkStarData(this.colorValue);
    }
    
    @Override
    public boolean equals(final Object obj) {
        // The stored values are compared only after the base class check passes.
        if (super.equals(obj)) {
            final FireworkStarData other = (FireworkStarData)obj;
            return this.colorValue == other.colorValue;
        }
        return false;
    }
    
    @Override
    public int getInt() {
        return this.colorValue;
    }
    
    @Override
    public void readData(final DataInput input, final int depth) throws IOException {
        // Reads back the four bytes writeData wrote; depth is not used.
        this.colorValue = input.readInt();
    }
    
    @Override
    public int hashCode() {
        return super.hashCode() ^ this.colorValue;
    }
    
    public FireworkStarData(final int value) {
        this.colorValue = value;
    }
    
    @Override
    public byte getId() {
        return 3;
    }
    
    @Override
    public String toString() {
        return new StringBuilder().insert(0, "").append(this.colorValue).toString();
    }
    
    @Override
    public float getFloat() {
        // Large values lose precision as a float: 16777217 becomes 16777216.
        return this.colorValue;
    }
    
    @Override
    public long getLong() {
        return this.colorValue;
    }
    
    @Override
    public byte getByte() {
        // Keeps only the low 8 bits: 0x12345678 gives 0x78, and 0xFF gives −1 as a signed byte.
        return (byte)(this.colorValue & 0xFF);
    }
    
    @Override
    public double getDouble() {
        return this.colorValue;
    }
}
