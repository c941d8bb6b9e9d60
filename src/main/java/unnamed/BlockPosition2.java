/*
 * Packet carrying an entity id and two small integers, read and written as an int, one byte and an
 * int in that fixed order. dispatch hands the handler to the visitor path, so handling happens in
 * visit.
 */
package unnamed;

import java.io.IOException;

public final class BlockPosition2 extends Packet2 {
	private int posX;
	private int posY;
	private int posZ;
	private static final String emptyText = "";

	public BlockPosition2() {
	}

	/**
	 * posX holds the entity id, not a coordinate. getAction and getJumpBoost return the same
	 * fields as getY and getZ.
	 */
	public BlockPosition2(Entity entity, int y, int z) {
		this.posX = entity.getEntityId();
		this.posY = y;
		this.posZ = z;
	}

	public BlockPosition2(Entity entity, int y) {
		this(entity, y, 0);
	}

	public int getY() {
		return this.posY;
	}

	public int getZ() {
		return this.posZ;
	}

	public void read(DataStream value) throws IOException {
		this.posX = value.readInt();
		// read and write must keep the same order and field widths, or later fields are read from
		// the wrong bytes.
		this.posY = value.readByte();
		this.posZ = value.readInt();
	}

	public void write(DataStream output) throws IOException {
		output.writeInt(this.posX);
		output.writeByte(this.posY);
		output.writeInt(this.posZ);
	}

	public void dispatch(ChunkListener2 handler) {
		// The cast throws ClassCastException if the handler is not also a MessageVisitor.
		accept((MessageVisitor) handler);
	}

	public void accept(MessageVisitor visitor) {
		visitor.visit(this);
	}

	public int getAction() {
		return posY;
	}

	public int getJumpBoost() {
		return posZ;
	}
}
