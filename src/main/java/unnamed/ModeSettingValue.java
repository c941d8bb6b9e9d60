/*
 * Carries one SettingMode as a single byte holding the mode's index, and on handling passes itself
 * to the PacketListener's handleIncomingD. The no-argument constructor leaves mode null until
 * readData fills it.
 */
package unnamed;

import java.io.IOException;

public final class ModeSettingValue extends Packet2
{
	private SettingMode	mode;
	private static final String EMPTY = "";

	public ModeSettingValue(SettingMode mode)
	{
		this.mode = mode;
	}

	public SettingMode getMode()
	{
		return this.mode;
	}

	@Override
	public void readData(DataStream stream) throws IOException
	{
		// floorMod wraps any byte into range: with 3 modes, -1 becomes 2 and 4 becomes 1.
		this.mode = SettingMode.getModes()[Math.floorMod(stream.readByte(), SettingMode.getModes().length)];
	}

	public ModeSettingValue()
	{
	}

	public void accept(PacketListener listener)
	{
		listener.handleIncomingD(this);
	}

	@Override
	public void handle(NetHandler handler)
	{
		this.accept((PacketListener)handler);
	}

	@Override
	public void writeData(DataStream stream) throws IOException
	{
		stream.writeByte(SettingMode.getIndex(this.mode));
	}

	public SettingMode getStatus()
	{
		return getMode();
	}
}
