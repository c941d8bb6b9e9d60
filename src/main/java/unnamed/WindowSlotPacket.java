/*
 * Carries one slot update: read and write move window id, slot and stack through a stream in the
 * same int, short, stack order, so the two must change together. process hands the packet to the
 * listener as a visitor.
 */
package unnamed;

import java.io.IOException;

/**
 * Slot update packet: window id, slot and item stack.
 */
public final class WindowSlotPacket extends Packet2 {
	private int windowId;
	
	public int getWindowId() {
		return windowId;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public ItemStack2 getStack() {
		return stack;
	}

	private int slot;
	private ItemStack2 stack;

	public WindowSlotPacket() {
	}

	public WindowSlotPacket(int windowId, int slot, ItemStack2 stack) {
		this.windowId = windowId;
		this.slot = slot;
		// Keeps stack.copy() rather than the caller's stack; a null stack stays null.
		this.stack = stack == null ? null : stack.copy();
	}

	public void accept(ElementVisitor visitor) {
		visitor.visitChild29(this);
	}

	@Override
	public void read(DataStream stream) throws IOException {
		this.windowId = stream.readInt();
		this.slot = stream.readShort();
		this.stack = stream.readItemStack();
	}

	@Override
	public void write(DataStream stream) throws IOException {
		stream.writeInt(this.windowId);
		stream.writeShort(slot);
		stream.writeItemStack(stack);
	}

	@Override
	public String toString4() {
		return String.format(PreferenceStore.unscramble(""),
				windowId, slot, stack);
	}

	@Override
	public void process(ChunkListener2 paramAbstractPacketListener) {
		// The listener must also be an ElementVisitor, or this cast throws ClassCastException.
		this.accept((ElementVisitor) paramAbstractPacketListener);
	}
	
	
	
}
