/*
 * Block entity holding an item and a level. writeNbt and readNbt store both under fixed keys in
 * the same order, and getUpdatePacket sends that same tag together with the block's coordinates.
 */
package unnamed;

public final class IndexedHolder extends BlockEntity {
    private Item target;
    private static final String EMPTY = "";
    private int level;

    @Override
    public Packet2 getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        this.writeNbt(tag);
        // The packet carries the full saved tag, so anything writeNbt adds is sent too.
        return new ItemSlot(this.x, this.y, this.z, 5, tag);
    }

    public void configure(Item target, int level) {
        this.target = target;
        this.level = level;
    }

    public IndexedHolder() {
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        // The item is saved by numeric id and restored through Item.getItemFromId in readNbt.
        tag.putInt(SavedData.decodeString(""), Item.getId(this.target));
        tag.putInt(GameException.decode(""), this.level);
    }

    public int getLevel() {
        return this.level;
    }

    public IndexedHolder(Item target, int level) {
        this.target = target;
        this.level = level;
    }

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        this.target = Item.getItemFromId(tag.getInt(SavedData.decodeString("")));
        this.level = tag.getInt(GameException.decode(""));
    }

    public Item getTarget() {
        return this.target;
    }
}
