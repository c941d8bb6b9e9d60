/*
 * Carries an entity id, three integer coordinates and a flags byte, and when visited passes itself
 * to a PacketVisitor's handleLocation. read and write use the same field order, so a written
 * packet reads back into identical fields.
 */
package unnamed;

import java.io.IOException;

public final class LocationPacket extends Packet2 {
    private int flags;
    private int entityId;
    private int x;
    private int y;
    private int z;
    
    public int getFlags() {
        return this.flags;
    }
    
    public int getX() {
        return this.x;
    }
    
    /**
     * Fills an instance made with the no-argument constructor. The order must stay id, x, y, z,
     * flags to mirror write.
     */
    @Override
    public void read(final DataStream dataStream) throws IOException {
        this.entityId = dataStream.readId();
        this.x = dataStream.readInt();
        this.y = dataStream.readInt();
        this.z = dataStream.readInt();
        // Read as unsigned, so flags come back in the range 0 to 255 rather than as a negative
        // value.
        this.flags = dataStream.readUnsignedByte();
    }
    
    public int getEntityId() {
        return this.entityId;
    }
    
    public int getY() {
        return this.y;
    }
    
    public int getZ() {
        return this.z;
    }
    
    /**
     * Casts to PacketVisitor, so a visitor of any other type raises ClassCastException.
     */
    @Override
    public void accept(final ElementVisitor elementVisitor) {
        this.accept((PacketVisitor)elementVisitor);
    }
    
    @Override
    public void write(final DataStream dataStream) throws IOException {
        dataStream.writeId(this.entityId);
        dataStream.writeInt(this.x);
        dataStream.writeInt(this.y);
        dataStream.writeInt(this.z);
        dataStream.writeByte(this.flags);
    }
    
    public void accept(final PacketVisitor packetVisitor) {
        packetVisitor.handleLocation(this);
    }
    
    public LocationPacket(final int entityId, final int x, final int y, final int z, final int flags) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.flags = flags;
    }
    
    public LocationPacket() {
    }
}
