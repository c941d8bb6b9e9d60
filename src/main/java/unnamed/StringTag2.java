/*
 * This string tag has id 8 and holds a non-null value. It is written and read with
 * DataOutput.writeUTF and DataInput.readUTF. Equality and hashCode combine the base class's result
 * with the string.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class StringTag2 extends NbtTagBase
{
    private String value;
    
    @Override
    public boolean equals(final Object p) {
        // The values are compared only after super.equals agrees, and the comparison also treats
        // two null values as equal.
        return super.equals(p) && ((this.value == null && ((StringTag2)p).value == null) || (this.value != null && this.value.equals(((StringTag2)p).value)));
    }
    
    @Override
    public String toString() {
        return TileInfo.decodeString("") + this.value + HttpRequest.xorString("");
    }
    
    @Override
    public String asString() {
        return this.value;
    }
    
    public StringTag2(final String value) {
        this.value = value;
        if (value == null) {
            // The null check comes after the assignment but still throws, so no instance built
            // here holds null, and hashCode depends on that.
            throw new IllegalArgumentException(TileInfo.decodeString(""));
        }
    }
    
    public StringTag2() {
        // The no-argument form starts with an empty string, which read later replaces.
        this.value = "";
    }
    
    @Override
    public NbtTagBase copy() {
        return new StringTag2(this.value);
    }
    
    @Override
    public void write(final DataOutput output) throws IOException {
        // writeUTF writes a two-byte length followed by modified UTF-8, and throws
        // UTFDataFormatException when the encoding exceeds 65535 bytes.
        output.writeUTF(this.value);
    }
    
    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value.hashCode();
    }
    
    @Override
    public void read(final DataInput input, final int level) throws IOException {
        // The value is replaced by the next modified-UTF-8 string from the input, and level is not
        // consulted.
        this.value = input.readUTF();
    }
    
    @Override
    public byte getId() {
        return 8;
    }
}
