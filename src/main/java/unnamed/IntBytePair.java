/*
 * A packet that carries an entity id as an int and a type id as one byte. read and write use the
 * same order, int first and then byte, so both ends must keep that order.
 */
package unnamed;

import java.io.IOException;

public final class IntBytePair extends Packet2 {

	private int typeId;
	private int intValue;

	public IntBytePair() { }
	
	public IntBytePair(Entity entity, int typeId) {
		this.intValue = entity.getId();
		this.typeId = typeId;
	}

	@Override
	public void read(DataStream data) throws IOException {
		this.intValue = data.readInt();
		this.typeId = data.readByte();
	}

	@Override
	public void write(DataStream data) throws IOException {
		data.writeInt(this.intValue);
		data.writeByte(this.typeId);
	}

	@Override
	public String toString() {
		return String.format(PacketFormatText.decode(""), this.intValue, this.typeId);
	}

	public int getTypeId() {
		return typeId;
	}
	
	@Override
	public void accept(ChunkListener2 visitor) {
		// The cast means a ChunkListener2 that is not also a MessageVisitor throws
		// ClassCastException here.
		dispatch((MessageVisitor) visitor);
	}

	public void dispatch(MessageVisitor processor) {
		processor.handle(this);
	}

	@Override
	public void handle(PacketListener listener) {
		listener.handleIncomingB(this);
	}

	/**
	 * Returns the same field as getTypeId.
	 */
	public int getAnimationType() {
		return typeId;
	}
}
