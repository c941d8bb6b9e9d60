/*
 * Packet holding a position, a scale, a list of block positions and a three-part offset. write
 * sends the position as floats, then each block as three byte offsets from the position truncated
 * to int, then the offset. read rebuilds absolute block positions by adding the bytes back to a
 * base truncated the same way from the floats it receives.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Region extends Packet2
{
    private float scale;
    private static final String EMPTY = "";
    private float offsetX;
    private double posX;
    private float offsetY;
    private double posZ;
    private float offsetZ;
    private List<PositionKey> blocks;
    private double posY;

    public void accept(final ElementVisitor visitor) {
        visitor.visitChild48(this);
    }

    @Override
    public void acceptGeneric(final ChunkListener2 handler) {
        this.accept((ElementVisitor)handler);
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public double getPosY() {
        return this.posY;
    }

    public double getPosZ() {
        return this.posZ;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public double getPosX() {
        return this.posX;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    public List getBlocks() {
        return this.blocks;
    }

    public float getScale() {
        return this.scale;
    }

    public Region() {
    }
    
    public Region(final double x, final double y, final double z, final float scale, final List<PositionKey> blocks, final Vec3 offset) {
        super();
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.scale = scale;
        // The list is copied, so later changes to the caller's list do not reach the packet.
        this.blocks = new ArrayList<PositionKey>(blocks);
        // A null offset leaves all three components at 0.
        if (offset != null) {
            this.offsetX = (float)offset.x;
            this.offsetY = (float)offset.y;
            this.offsetZ = (float)offset.z;
        }
    }
    
    @Override
    public void write(final PacketBuffer buffer) throws IOException {
        // Doubles are narrowed to float, so a read position can differ slightly from the one
        // written.
        buffer.writeFloat((float)this.posX);
        buffer.writeFloat((float)this.posY);
        buffer.writeFloat((float)this.posZ);
        buffer.writeFloat(this.scale);
        buffer.writeInt(this.blocks.size());
        // Casting truncates toward zero: a posX of -2.7 gives base -2, not -3.
        final int baseX = (int)this.posX;
        final int baseY = (int)this.posY;
        final int baseZ = (int)this.posZ;
        final Iterator<PositionKey> iterator = this.blocks.iterator();
        // block positions are sent as byte offsets from the region origin
        while (iterator.hasNext()) {
            final PositionKey block = iterator.next();
            final int dx = block.column - baseX;
            final int dy = block.row - baseY;
            final int dz = block.depth - baseZ;
            // E.g. block column 10 with baseX 5 is sent as 5 and read back as 10.
            buffer.writeByte(dx);
            buffer.writeByte(dy);
            buffer.writeByte(dz);
        }
        buffer.writeFloat(this.offsetX);
        buffer.writeFloat(this.offsetY);
        buffer.writeFloat(this.offsetZ);
    }
    
    @Override
    public void read(final PacketBuffer buffer) throws IOException {
        this.posX = buffer.readFloat();
        this.posY = buffer.readFloat();
        this.posZ = buffer.readFloat();
        this.scale = buffer.readFloat();
        final int count = buffer.readInt();
        // Only a negative count is rejected; entries are then read one by one.
        if (count < 0) {
            throw new IOException("Invalid block count");
        }
        this.blocks = new ArrayList<PositionKey>();
        final int baseX = (int)this.posX;
        final int baseY = (int)this.posY;
        final int baseZ = (int)this.posZ;
        for (int i = 0; i < count; ++i) {
            // Each byte is added to a base taken from the float position just read, mirroring
            // write.
            final int columnX = buffer.readByte() + baseX;
            final int rowY = buffer.readByte() + baseY;
            final int depthZ = buffer.readByte() + baseZ;
            this.blocks.add(new PositionKey(columnX, rowY, depthZ));
        }
        this.offsetX = buffer.readFloat();
        this.offsetY = buffer.readFloat();
        this.offsetZ = buffer.readFloat();
    }
}
