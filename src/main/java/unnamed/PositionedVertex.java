/*
 * Carries a float value, an int slot and a float weight as a packet, handing itself to the
 * listener's visitChild07 when visited.
 */
package unnamed;

import java.io.IOException;

public final class PositionedVertex
extends Packet2
{
	private int slot;
	private float value;
	private float weight;
	private static final String EMPTY_STRING = "";


	public PositionedVertex()
	{
	}


	public PositionedVertex(float value, int slot, float weight)
	{
		this.value = value;
		this.slot = slot;
		this.weight = weight;
	}


	public float getValue()
	{
		return this.value;
	}

	public int getSlot()
	{
		return this.slot;
	}

	public float getWeight()
	{
		return this.weight;
	}


	public void process(ChunkListener2 listener)
	{
		listener.visitChild07(this);
	}


	@Override
	public void acceptVisitor(ChunkListener2 handler)
	{
		this.process(handler);
	}


	@Override
	public void readFields(DataStream buffer) throws IOException
	{
		this.value = buffer.readFloat();
		// The field order float, short, float must match writeFields exactly; the slot crosses the
		// stream at short width.
		this.slot = buffer.readShort();
		this.weight = buffer.readFloat();
	}


	@Override
	public void writeFields(DataStream buffer) throws IOException
	{
		buffer.writeFloat(this.value);
		buffer.writeShort(this.slot);
		buffer.writeFloat(this.weight);
	}
}
