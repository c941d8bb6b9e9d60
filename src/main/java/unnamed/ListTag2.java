/*
 * Holds a type id and an array of item stacks, serialized as one unsigned byte, a signed short
 * count and that many item stacks. The list constructor fills it for sending, while the
 * no-argument constructor leaves it empty for read to fill; both visitor entry points end in
 * visitChild35.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class ListTag2 extends Packet2
{
    private int typeId;
    private ItemStack2[] entries;
    private static final String emptyString = "";
    
    public ListTag2(final int n, final List list) {
        this.typeId = n;
        this.entries = new ItemStack2[list.size()];
        for (int i = 0; i < this.entries.length; ++i) {
            final ItemStack2 itemStack;
            // Each stack is copied, so later changes to the source list's stacks do not reach this
            // object; null slots stay null.
            this.entries[i] = (((itemStack = (ItemStack2) list.get(i)) == null) ? null : itemStack.copy());
        }
    }
    
    public void accept(final PacketVisitor packetVisitor) {
        packetVisitor.visitChild35(this);
    }
    
    public ItemStack2[] getEntries() {
        return this.entries;
    }
    
    @Override
    public void read(final DataStream dataStream) throws IOException {
        this.typeId = dataStream.readUnsignedByte();
        final short n = dataStream.readShort();
        // A negative count is refused, so at most 32767 entries can be read.
        if (n < 0) {
            throw new IOException("Invalid entry count: " + n);
        }
        this.entries = new ItemStack2[n];
        for (int i = 0; i < n; ++i) {
            this.entries[i] = dataStream.readItemStack();
        }
    }
    
    @Override
    public void acceptVisitor(final ElementVisitor elementVisitor) {
        this.accept((PacketVisitor) elementVisitor);
    }
    
    public int getTypeId() {
        return this.typeId;
    }
    
    @Override
    public void write(final DataStream dataStream) throws IOException {
        dataStream.writeByte(this.typeId);
        dataStream.writeShort(this.entries.length);
        final ItemStack2[] entries = this.entries;
        for (int length = entries.length, i = 0; i < length; ++i) {
            dataStream.writeItemStack(entries[i]);
        }
    }
    
    public ListTag2() {
    }
}
