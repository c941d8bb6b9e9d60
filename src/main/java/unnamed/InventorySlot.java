/*
 * A packet that carries a slot action, made of five small numbers and an optional item stack.
 * Fields go on the wire as byte, short, byte, short, byte and then the stack, and read takes them
 * back in that same order. Some getters are second names for the same fields: getWindowId returns
 * slot, getButton count, getMode extra, getActionId damage and getItem tag. handle passes the
 * packet to a PacketListener.
 */
package unnamed;

import java.io.IOException;

public final class InventorySlot extends Packet2 {
    private short damage;
    private ItemStack2 tag;
    private static final String EMPTY = "";
    private int extra;
    private int id;
    private int count;
    private int slot;

    @Override
    public void handle(NetHandler handler) {
        this.handleSlot((PacketListener)handler);
    }

    @Override
    public String toDebugString() {
        // The longer debug format adds the stack's item id, size and damage only when a stack is
        // present.
        if (this.tag != null) {
            return String.format(ModuleBase.unscramble(EMPTY), this.slot, this.id, this.count, this.extra, Item.getIdFromItem(this.tag.getItem()), this.tag.stackSize, this.tag.getDamage());
        }
        return String.format(BoxFactory.unscramble(EMPTY), this.slot, this.id, this.count, this.extra);
    }

    public InventorySlot() {
    }

    public short getDamage() {
        return this.damage;
    }

    public ItemStack2 getTag() {
        return this.tag;
    }

    @Override
    public void write(DataStream iMessageSerializer) throws IOException {
        // Slot, count and extra are sent as single bytes, and id and damage as shorts.
        iMessageSerializer.writeByte(this.slot);
        iMessageSerializer.writeShort(this.id);
        iMessageSerializer.writeByte(this.count);
        iMessageSerializer.writeShort(this.damage);
        iMessageSerializer.writeByte(this.extra);
        iMessageSerializer.writeItemStack(this.tag);
    }

    public int getId() {
        return this.id;
    }

    public int getSlot() {
        return this.slot;
    }

    public InventorySlot(int slotNo, int itemId, int stackSize, int extra, ItemStack2 itemStack, short damage) {
        this.slot = slotNo;
        this.id = itemId;
        this.count = stackSize;
        // Stores the result of copy() rather than the caller's stack, or null when there is no
        // stack.
        this.tag = itemStack != null ? itemStack.copy() : null;
        this.damage = damage;
        this.extra = extra;
    }

    public int getCount() {
        return this.count;
    }

    public void handleSlot(PacketListener packetListener) {
        packetListener.handleIncomingN(this);
    }

    @Override
    public void read(DataStream iMessageSerializer) throws IOException {
        // The field order here must match write, or every later field is read from the wrong
        // bytes.
        this.slot = iMessageSerializer.readByte();
        this.id = iMessageSerializer.readShort();
        this.count = iMessageSerializer.readByte();
        this.damage = iMessageSerializer.readShort();
        this.extra = iMessageSerializer.readByte();
        this.tag = iMessageSerializer.readItemStack();
    }

    public int getExtra() {
        return this.extra;
    }

    public int getWindowId() {
        return this.slot;
    }

    public int getButton() {
        return this.count;
    }

    public int getMode() {
        return this.extra;
    }

    public ItemStack2 getItem() {
        return this.tag;
    }

    public short getActionId() {
        return this.damage;
    }
}
