/*
 * Carries a window id, a name of at most 255 characters, a slot number and a Protocol value, sent
 * ahead of normal traffic because isUrgent is true. readFrom and writeTo must keep the same field
 * order; handling goes through a visitor that must be a ChunkListener2 and also a StateListener.
 */
package unnamed;

import java.io.IOException;

public final class SetSlotPacket extends Packet2
{

    @Override
    public void readFrom(DataStream in)
        throws IOException
    {
        // Read order matches writeTo: varint, string, unsigned short, varint id.
        windowId = in.readVarInt();
        itemName = in.readString(255);
        slot = in.readUnsignedShort();
        item = Protocol.getById(in.readVarInt());
    }

    public SetSlotPacket()
    {
    }

    public SetSlotPacket(int windowId, String itemName, int slot, Protocol item)
    {
        this.windowId = windowId;
        this.itemName = itemName;
        this.slot = slot;
        this.item = item;
    }

    public int getWindowId()
    {
        return windowId;
    }

    @Override
    public boolean isUrgent()
    {
        return true;
    }

    @Override
    public void writeTo(DataStream out)
        throws IOException
    {
        out.writeVarInt(windowId);
        out.writeString(itemName);
        // Written as a short but read back unsigned, so only slot values from 0 to 65535 survive
        // the round trip.
        out.writeShort(slot);
        out.writeVarInt(item.getId());
    }

    public void accept(ChunkListener2 handler)
    {
        ((StateListener) handler).handleEvent(this);
    }

    @Override
    public void acceptVisitor(PacketVisitor visitor)
    {
        // Throws ClassCastException for a visitor that is not a ChunkListener2.
        accept((ChunkListener2) visitor);
    }

    public Protocol getItem()
    {
        return item;
    }

    private static final String classIdString = "CL_00001372";
    private int windowId;
    private String itemName;
    private int slot;
    private Protocol item;

}
