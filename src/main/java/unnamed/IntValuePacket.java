/*
 * A packet that carries one int, written and read as a single int; getId and getValue both return
 * it. Dispatch passes the packet to the listener's handleKeepAlive.
 */
package unnamed;

import java.io.IOException;

public final class IntValuePacket extends Packet2
{
	private static final String EMPTY_STRING = "";
	private int value;

	public IntValuePacket(int i)
	{
		this.value = i;
	}

	public IntValuePacket()
	{
	}

	@Override
	public void readData(DataStream dataStream) throws IOException
	{
		this.value = dataStream.readInt();
	}

	@Override
	public void writeData(DataStream dataStream) throws IOException
	{
		dataStream.writeInt(this.value);
	}

	@Override
	public boolean isReliable()
	{
		return true;
	}

	@Override
	public void dispatch(ChunkListener2 packetHandler)
	{
		// A listener that is not a PacketListener throws ClassCastException here.
		this.handlePacket((PacketListener) packetHandler);
	}

	public int getId()
	{
		return this.value;
	}

	public int getValue()
	{
		return this.value;
	}

	public void handlePacket(PacketListener handler)
	{
		handler.handleKeepAlive(this);
	}
}
