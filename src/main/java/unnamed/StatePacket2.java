/*
 * Network packet holding an entity id and a status level. writeData sends the id as an int and
 * then the level as one byte, and readData reads them back in the same order, the byte as
 * unsigned. handlePacket passes the packet on to the handler's handleEntityStatus.
 */
package unnamed;

import java.io.IOException;

public final class StatePacket2 extends Packet2
{
    private static final String EMPTY = "";

    public StatePacket2()
    {
    }

    @Override
    public void writeData(DataStream iginputstream)
        throws IOException
    {
        iginputstream.writeInt(value);
        // Only the low 8 bits go out, so the reader sees 0–255; a level of 300 arrives as 44.
        iginputstream.writeByte(level);
    }

    @Override
    public void handlePacket(PacketListener igpackethandler)
    {
        // The handler must also be an ElementVisitor, or the cast throws ClassCastException.
        visit((ElementVisitor)igpackethandler);
    }

    public int getValue()
    {
        return value;
    }

    public StatePacket2(Entity entity, int i)
    {
        value = entity.getEntityId();
        level = i;
    }

    public int getLevel()
    {
        return level;
    }

    public void visit(ElementVisitor iigamehandler)
    {
        iigamehandler.handleEntityStatus(this);
    }

    @Override
    public void readData(DataStream iginputstream)
        throws IOException
    {
        value = iginputstream.readInt();
        level = iginputstream.readUnsignedByte();
    }

    @Override
    public String toString()
    {
        return String.format(PacketStrings.decode(EMPTY), new Object[] {
            Integer.valueOf(value), Integer.valueOf(level)
        });
    }

    private int value;
    private int level;
	
}
