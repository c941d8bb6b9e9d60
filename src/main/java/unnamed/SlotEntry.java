/*
 * A packet carrying a window id, slot index, type and count. writeData and readData must keep the
 * same order and widths (int, int, byte, int), or the fields shift on the other side. process
 * hands the packet to a StatusVisitor through visitSlot.
 */
package unnamed;

import java.io.IOException;

public final class SlotEntry extends Packet2 {

	public int getType() {
		return this.type;
	}

	@Override
	public void writeData(DataStream arg0) throws IOException {
		arg0.writeInt(this.windowId);
		arg0.writeInt(this.index);
		arg0.writeByte(this.type);
		arg0.writeInt(this.count);
	}

	@Override
	public void readData(DataStream arg0) throws IOException {
		this.windowId = arg0.readInt();
		this.index = arg0.readInt();
		this.type = arg0.readByte();
		this.count = arg0.readInt();
	}

	@Override
	public void process(PacketListener arg0) {
		// The cast throws ClassCastException if the listener is not a StatusVisitor.
		this.accept((StatusVisitor) arg0);
	}

	public SlotEntry(PlayerEntity arg0, int index, int type, int count) {
		this.index = index;
		this.type = type;
		this.count = count;
		// getPlayer later uses this same number as an entity index into the world.
		this.windowId = arg0.nextWindowId();
	}

	public SlotEntry() {
	}

	public void accept(StatusVisitor arg0) {
		arg0.visitSlot(this);
	}

	public int getIndex() {
		return this.index;
	}

	public PlayerEntity getPlayer(World2 arg0) {
		return (PlayerEntity) arg0.getEntityByIndex(this.windowId);
	}
	
	public int getCount() {
		return this.count;
	}

	private int index;
	private int windowId;
	private int type;
	private int count;
}
