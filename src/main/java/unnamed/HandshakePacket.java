package unnamed;

import java.io.IOException;

/**
 * A packet that carries an id and a name.
 */

public final class HandshakePacket extends Packet2 {

	private int id;
	private String name;

	public void accept(ElementVisitor visitor) {
		visitor.visitChild18(this);
	}

	@Override
	public void write(DataStream output) throws IOException {
		output.writeByte(this.id);
		output.writeString(this.name);
	}

	/**
	 * Gets the ID carried by the packet.
	 * @return the ID
	 */

	public int getId() {
		return this.id;
	}

	public HandshakePacket(int id, Node entry) {
		this.id = id;
		if (entry == null)
			this.name = "";
		else
			this.name = entry.getName();

	}

	/**
	 * Creates an empty handshake packet.
	 */

	public HandshakePacket() {
	}

	@Override
	public void read(DataStream input) throws IOException {
		this.id = input.readByte();
		this.name = input.readString(16);
	}

	/**
	 * Gets the name of this handshake packet.
	 * @return the name
	 */

	public String getName() {
		return this.name;
	}

	@Override
	public void accept(ChunkListener2 handler) {
		this.accept((ElementVisitor) handler);
	}
}
