/*
 * A packet holding a block id, its parent's id and a depth. writeData sends them as int, int, byte
 * and readData reads them back in that order, so the two must change together. Handling dispatches
 * to the listener as an ElementVisitor.
 */
package unnamed;

import java.io.IOException;

public final class TileEntry extends Packet2 {
	private int parentBlockId;
	private int depth;
	private int blockId;
	private static final String EMPTY_STRING = "";
	
	public TileEntry(int depth, Entity block, Entity parent) {
		this.depth = depth;
		blockId = block.getId();
		// A missing parent is stored as -1.
		parentBlockId = parent != null ? parent.getId() : -1;
	}
	
	@Override
	public void readData(DataStream stream) throws IOException {
		blockId = stream.readInt();
		parentBlockId = stream.readInt();
		depth = stream.readUnsignedByte();
	}
	
	public int getBlockId() {
		return blockId;
	}
	
	public int getDepth() {
		return depth;
	}
	
	public int getParentBlockId() {
		return parentBlockId;
	}
	
	public void accept(ElementVisitor visitor) {
		visitor.visitChild19(this);
	}
	
	@Override
	public void writeData(DataStream stream) throws IOException {
		stream.writeInt(blockId);
		stream.writeInt(parentBlockId);
		stream.writeByte(depth);
	}
	
	/**
	 * Leaves every field zero until readData fills it.
	 */
	public TileEntry() {}
	
	@Override
	public void process(PacketListener listener) {
		// The listener must also implement ElementVisitor, otherwise the cast throws
		// ClassCastException.
		accept((ElementVisitor) listener);
	}
}
