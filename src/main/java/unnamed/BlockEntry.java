package unnamed;

import java.io.IOException;

public final class BlockEntry extends Packet2 {
	private static final String emptyString = "";

	public void accept(ElementVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void visit(PacketListener visitor) {
		this.accept((ElementVisitor) visitor);
	}

	public Entity getState(World2 registries) {
		return registries.getEntityByID(this.stateId);
	}

	public byte getMeta() {
		return this.meta;
	}

	public BlockEntry() {
	}

	public BlockEntry(Entity state, byte meta) {
		this.stateId = state.getEntityId();
		this.meta = meta;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		this.stateId = buf.readInt();
		this.meta = buf.readByte();
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeInt(this.stateId);
		buf.writeByte(this.meta);
	}

	private int stateId;
	private byte meta;
}
