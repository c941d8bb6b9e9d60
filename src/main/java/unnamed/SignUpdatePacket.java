/*
 * Carries four strings with three integers, read and written in the same order: int id, short
 * flags, int value, then four strings. getX, getY and getZ return id, flags and value.
 */
package unnamed;

import java.io.IOException;

public final class SignUpdatePacket extends Packet2 {
	private int id;
	private String names[];
	private int value;
	private int flags;
	public SignUpdatePacket() {
	}
	@Override
	public void read(DataStream stream) throws IOException {
		this.id = stream.readInt();
		// Flags travel as a short, so only values in short range survive. 40000 is written as its
		// low 16 bits and reads back as -25536.
		this.flags = stream.readShort();
		this.value = stream.readInt();
		this.names = new String[4];
		for (int i = 0; (i < 4); i++) {
			// Each line is read with a limit of 15. write does not check that limit.
			this.names[i] = stream.readString(15);
		}
	}
	public int getValue() {
		return value;
	}
	@Override
	public void handle(ChunkListener2 handler) {
		// The handler is cast to PacketListener, so a handler of another type throws
		// ClassCastException.
		this.dispatch((PacketListener) handler);
	}
	@Override
	public void write(DataStream stream) throws IOException {
		stream.writeInt(id);
		stream.writeShort(flags);
		stream.writeInt(value);
		for (int i = 0; i < 4; i++) {
			stream.writeString(this.names[i]);
		}
	}
	public int getId() {
		return id;
	}
	public String[] getNames() {
		return names;
	}
	public int getFlags() {
		return flags;
	}
	public int getX() {
		return id;
	}
	public int getY() {
		return flags;
	}
	public int getZ() {
		return value;
	}
	public String[] getLines() {
		return names;
	}
	public SignUpdatePacket(int id,
			int flags,
			int value,
			String[] names) {
		this.id = id;
		this.flags = flags;
		this.value = value;
		// Copies the first four entries into a new array. A shorter array throws
		// ArrayIndexOutOfBoundsException, and extra entries are ignored.
		this.names = new String[]{names[0], names[1], names[2], names[3]};
	}
	private static final String EMPTY = "";
	public void dispatch(PacketListener listener) {
		listener.handleIncomingC(this);
	}
}
