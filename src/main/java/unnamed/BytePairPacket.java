/*
 * Carries two small integers that writePacketData writes as one byte each, first then second, and
 * readPacketData reads back in that same order, so both methods must keep the same order.
 * processPacket casts the listener to ClientPacketHandler and passes the packet to
 * handleIncomingR. getWindowId and getButton return the same fields as getFirst and getSecond.
 */
package unnamed;

import java.io.IOException;

public final class BytePairPacket extends Packet2
{
	private static final String EMPTY_STRING = "";
	private int second;
	private int first;

	@Override
	public void processPacket(final PacketListener listener)
	{
		handle((ClientPacketHandler) listener);
	}

	@Override
	public String describe()
	{
		return String.format(StatsReporter.unscramble(""), first, second);
	}

	public int getFirst()
	{
		return first;
	}

	public void handle(final ClientPacketHandler handler)
	{
		handler.handleIncomingR(this);
	}

	public BytePairPacket()
	{
	}

	@Override
	public void writePacketData(final PacketBuffer buffer) throws IOException
	{
		buffer.writeByte(first);
		buffer.writeByte(second);
	}

	@Override
	public void readPacketData(final PacketBuffer buffer) throws IOException
	{
		// Fields are read in the order writePacketData writes them; swapping either side would
		// swap window id and button.
		first = buffer.readByte();
		second = buffer.readByte();
	}

	public int getWindowId()
	{
		return first;
	}

	public int getButton()
	{
		return second;
	}

	public int getSecond()
	{
		return second;
	}

	public BytePairPacket(final int first, final int second)
	{
		this.first = first;
		this.second = second;
	}
}
