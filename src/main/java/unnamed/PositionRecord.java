/*
 * Records one block position together with the block state and metadata found there, as a packet.
 * The four-argument constructor reads state and metadata from a world at creation time; readData
 * and writeData move the same five values in one order, with the state sent as a numeric id.
 */
package unnamed;

import java.io.IOException;

public final class PositionRecord extends Packet2 {
    private int y;
    private int meta;
    private static final String EMPTY = "";
    private BlockState state;
    private int z;
    private int x;

    public PositionRecord() {
    }

    public PositionRecord(int x, int y, int z, World2 world) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.state = world.getBlockAt(x, y, z);
        this.meta = world.getMetadata(x, y, z);
    }

    @Override
    public void readData(DataStream stream) throws IOException {
        this.x = stream.readInt();
        // y travels as a single unsigned byte while x and z take four bytes each; writeData uses
        // the same widths.
        this.y = stream.readUnsignedByte();
        this.z = stream.readInt();
        // The state arrives as the varint id that writeData gets from BlockState.getId and is
        // looked up again here.
        this.state = BlockState.getStateById(stream.readVarInt());
        this.meta = stream.readUnsignedByte();
    }

    @Override
    public void writeData(DataStream stream) throws IOException {
        stream.writeInt(this.x);
        stream.writeByte(this.y);
        stream.writeInt(this.z);
        stream.writeVarInt(BlockState.getId(this.state));
        stream.writeByte(this.meta);
    }

    @Override
    public void accept(PacketVisitor visitor) {
        this.acceptVisitor((ElementVisitor) visitor);
    }

    @Override
    public String describe() {
        // Format arguments go in the order state id, meta, x, y, z.
        return String.format(PacketStrings.decode(""), BlockState.getId(this.state), this.meta, this.x, this.y, this.z);
    }

    public void acceptVisitor(ElementVisitor visitor) {
        visitor.visitPositionRecord(this);
    }

    public int getZ() {
        return this.z;
    }

    public int getX() {
        return this.x;
    }

    public BlockState getState() {
        return this.state;
    }

    public int getY() {
        return this.y;
    }

    public int getMeta() {
        return this.meta;
    }
}
