/*
 * Carries a slot index and an item stack. writeData and readData keep the same order, a short
 * followed by a slot, so sender and receiver must match. The full constructor keeps stack.copy()
 * rather than the caller's reference. handle routes to visitSlot and needs the handler to also be
 * a MessageVisitor, or the cast throws ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class SlotPacket extends Packet2
{
    private static final String emptyString = "";
    private int slot;
    private ItemStack2 stack;
    
    @Override
    public void writeData(final DataStream stream) throws IOException {
        stream.writeShort(this.slot);
        stream.writeSlot(this.stack);
    }
    
    @Override
    public void readData(final DataStream stream) throws IOException {
        this.slot = stream.readShort();
        this.stack = stream.readSlot();
    }
    
    public SlotPacket() {
    }
    
    public SlotPacket(final int slot, final ItemStack2 stack) {
        this.slot = slot;
        this.stack = ((stack != null) ? stack.copy() : null);
    }
    
    public ItemStack2 getStack() {
        return this.stack;
    }
    
    public int getSlot() {
        return this.slot;
    }
    
    public void visit(final MessageVisitor visitor) {
        visitor.visitSlot(this);
    }
    
    @Override
    public void handle(final ChunkListener2 handler) {
        this.visit((MessageVisitor)handler);
    }
}
