/*
 * Carries an int, a short and a flag. read and write must keep the same order: a byte, a short,
 * then a byte. handle passes the packet to the handler's handleTransaction. getWindowId and
 * getActionId read the same two fields as getTicks and getDamage.
 */
package unnamed;

import java.io.IOException;

public final class ConfirmTransactionPacket extends Packet2 {

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		// The int goes out through writeByte and comes back through readByte.
		ticks = buffer.readByte();
		damage = buffer.readShort();
		// Any nonzero byte reads back as true.
		flagged = buffer.readByte() != 0;
	}
	
	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(ticks);
		buffer.writeShort(damage);
		buffer.writeByte(flagged ? 1 : 0);
	}
	
	@Override
	public void handle(NetHandler handler) {
		accept((ChunkListener2)handler);
	}
	
	public ConfirmTransactionPacket() {
	}
	
	public ConfirmTransactionPacket(int ticks, short damage, boolean flagged) {
		this.ticks = ticks;
		this.damage = damage;
		this.flagged = flagged;
	}
	
	public void accept(ChunkListener2 handler) {
		((PacketListener) handler).handleTransaction(this);
	}
	
	@Override
	public String describe() {
		return String.format(MessageDecoder.decode(EMPTY), new Object[] {Integer.valueOf(ticks), Short.valueOf(damage), Boolean.valueOf(flagged)});
	}
	
	public int getTicks() {
		return ticks;
	}
	
	public short getDamage() {
		return damage;
	}
	
	private static final String EMPTY = "";

	public int getWindowId() {
		return this.ticks;
	}

	public short getActionId() {
		return this.damage;
	}

	private int ticks;
	private short damage;
	private boolean flagged;
	
}
