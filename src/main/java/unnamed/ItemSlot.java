/*
 * Carries an item's id, level, slot index, durability and an NBT compound as a packet, moving them
 * in one fixed order. An instance made with the empty constructor is filled by readData, while the
 * full constructor builds one for writeData. accept passes the packet to an ElementVisitor.
 */
package unnamed;

import java.io.IOException;

public final class ItemSlot extends Packet2 {
    private int itemId;
    private static final String EMPTY = "";
    private CompoundTag tag;
    private int level;
    private int slot;
    private int durability;

    public ItemSlot() {
    }

    public ItemSlot(int itemId, int level, int slot, int durability, CompoundTag tag) {
        this.itemId = itemId;
        this.level = level;
        this.slot = slot;
        this.durability = durability;
        this.tag = tag;
    }

    @Override
    public void readData(DataStream stream) throws IOException {
        // Order and widths must mirror writeData: int, short, int, unsigned byte, then the NBT
        // tag.
        this.itemId = stream.readInt();
        this.level = stream.readShort();
        this.slot = stream.readInt();
        this.durability = stream.readUnsignedByte();
        this.tag = stream.readNbt();
    }

    @Override
    public void writeData(DataStream stream) throws IOException {
        stream.writeInt(this.itemId);
        stream.writeShort(this.level);
        stream.writeInt(this.slot);
        // The cast keeps only the low eight bits, so a durability of 300 goes out as 44.
        stream.writeByte((byte) this.durability);
        stream.writeNbt(this.tag);
    }

    public int getItemId() {
        return this.itemId;
    }

    public int getSlot() {
        return this.slot;
    }

    public int getDurability() {
        return this.durability;
    }

    public CompoundTag getTag() {
        return this.tag;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public void accept(PacketVisitor visitor) {
        // Throws ClassCastException if the visitor is not an ElementVisitor.
        this.acceptVisitor((ElementVisitor) visitor);
    }

    public void acceptVisitor(ElementVisitor visitor) {
        visitor.visitItemSlot(this);
    }
}
