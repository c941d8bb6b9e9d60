package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * A packet carrying a count and a list of entries
 */
public final class StateSnapshot extends Packet2 {
	private int count;
	private List entries;
	
	/**
	 * Create a new packet
	 * 
	 * @param count The count to send
	 * @param tag The tag containing the items
	 * @param all True if all the items should be sent
	 */
	public StateSnapshot(int count, CompoundTag2 tag, boolean all) {
		this.count = count;
		
		if (all) {
			entries = tag.getAllEntries();
		} else {
			entries = tag.drainDirty();
		}
	}
	
	/**
	 * Create a blank packet
	 */
	public StateSnapshot() {
	}
	
	public void accept(ElementVisitor visitor) {
		visitor.visitChild25(this);
	}
	
	@Override
	public void visit(ChunkListener2 visitor) {
		accept((ElementVisitor) visitor);
	}

	@Override
	public void readPacketData(DataStream arg0) throws IOException {
		count = arg0.readInt();
		entries = CompoundTag2.readEntries(arg0);
	}

	@Override
	public void writePacketData(DataStream arg0) throws IOException {
		arg0.writeInt(count);
		CompoundTag2.writeEntries(entries, arg0);
	}
	
	/**
	 * Get the count sent with the packet
	 * 
	 * @return The count
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * Get a list of the items modified
	 * 
	 * @return The items modified
	 */
	public List getItems() {
		return entries;
	}
}
