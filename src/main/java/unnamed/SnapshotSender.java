/*
 * Exposes a block entity's world and position through an inner NamedDataEntry, and both getters
 * return that same object. The inner entry gives the block's coordinates and marks the block for
 * update. It writes x, y and z to a buffer as three ints, twelve bytes in all. Saving and loading
 * pass one tag first to the block entity and then to the entry. The update packet carries that
 * combined tag.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class SnapshotSender extends BlockEntity
{
    private static final String EMPTY_TEXT = "";
    private final NamedDataEntry snapshotWriter;
    
    public NamedDataEntry getSnapshotWriter() {
        return this.snapshotWriter;
    }

    public NamedDataEntry getCommandLogic() {
        return this.snapshotWriter;
    }
    
    public SnapshotSender() {
        this.snapshotWriter = new NamedDataEntry() {
            @Override
            public int getTypeId() {
                return 0;
            }
            
            @Override
            public Point3D getPosition() {
                return new Point3D(SnapshotSender.this.x, SnapshotSender.this.y, SnapshotSender.this.z);
            }

            @Override
            public World2 getWorld() {
                return SnapshotSender.this.getWorld();
            }

            @Override
            public void update() {
                SnapshotSender.this.getWorld().markBlockForUpdate(SnapshotSender.this.x, SnapshotSender.this.y, SnapshotSender.this.z);
            }

			@Override
			public void encode(final ByteBuf buf) {
                buf.writeInt(SnapshotSender.this.x);
                buf.writeInt(SnapshotSender.this.y);
                buf.writeInt(SnapshotSender.this.z);
            }

			@Override
			public void setName(final String name) {
                super.setName(name);
                // After the name is stored, renaming refreshes the enclosing block entity.
                SnapshotSender.this.refresh();
            }
        };
    }
    
    @Override
    public void readNbt(final CompoundTag nbt) {
        super.readNbt(nbt);
        this.snapshotWriter.readNbt(nbt);
    }

    @Override
    public Packet2 getUpdatePacket() {
        final CompoundTag tg = new CompoundTag();
        this.writeNbt(tg);
        // The packet is built from a fresh tag, so it holds the saved state of both the block
        // entity and its entry.
        return new ItemSlot(this.x, this.y, this.z, 2, tg);
    }

    @Override
    public void writeNbt(final CompoundTag nbt) {
        super.writeNbt(nbt);
        this.snapshotWriter.writeNbt(nbt);
    }
}
