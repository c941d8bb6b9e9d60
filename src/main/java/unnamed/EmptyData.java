/*
 * An NBT-style tag with no payload: write and read touch no bytes, getId reports 0, and copy
 * returns a fresh instance.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class EmptyData extends NbtTagBase
{

    @Override
    public void write(DataOutput dataoutput)
        throws IOException
    {
    }

    @Override
    public void read(DataInput datainput, int i)
        throws IOException
    {
    }

    @Override
    public byte getId()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return StatusLogger.decodeString("");
    }

    @Override
    public NbtTagBase copy()
    {
        // The tag holds no state, so a new instance is a complete copy.
        return new EmptyData();
    }

    private static final String EMPTY = "";
}
