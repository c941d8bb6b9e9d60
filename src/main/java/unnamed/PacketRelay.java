/*
 * Block entity whose inventory, spawn and container getters all return the same anonymous
 * RelayHelper, which is bound to this entity's world and coordinates. NBT load and save first run
 * the superclass logic, then delegate to the helper. onLoad resets the helper, and each helper
 * tick notifies neighboring blocks. The update packet carries the full saved NBT plus one extra
 * marker key.
 */
package unnamed;

public final class PacketRelay extends BlockEntity {
    private static final String EMPTY = "";

    @Override
    public boolean canConnectTo(int dir, int edge) {
        // A side connects if the helper accepts that direction; otherwise the superclass decides.
        return helper.isInRange(dir) || super.canConnectTo(dir, edge);
    }

    public RelayHelper getInventory() {
        return helper;
    }

    public RelayHelper getSpawnLogic() {
        return helper;
    }

    public RelayHelper getContainerLogic() {
        return helper;
    }

    @Override
    public void readNbt(CompoundTag nbt) {
        super.readNbt(nbt);
        helper.readNbt(nbt);
    }

    @Override
    public void onLoad() {
        // The helper's state is reset before the superclass load logic runs.
        helper.reset();
        super.onLoad();
    }

    @Override
    public void writeNbt(CompoundTag nbt) {
        super.writeNbt(nbt);
        helper.writeNbt(nbt);
    }

    @Override
    public Packet2 getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        // Reusing writeNbt sends the client the same fields that are saved to disk.
        writeNbt(tag);
        tag.putMarker(WhiteListCache.key(""));
        return new ItemSlot(x, y, z, 1, tag);
    }

    private final RelayHelper helper = new RelayHelper() {
        private static final String EMPTY = "";

        @Override
        public int getY() {
            return y;
        }

        @Override
        public void onTick(RelayHelper$1 entry) {
            super.onTick(entry);
            // Neighbor notification is skipped while no world is attached.
            if (getWorld() != null) {
                getWorld().notifyNeighbors(x, y, z);
            }
        }

        @Override
        public void scheduleEvent(int parts) {
            // Queues a block event for the relay block at this position, with parts as the event
            // data.
            world.addBlockEvent(x, y, z, Blocks.relay, parts, 0);
        }

        @Override
        public World2 getWorld() {
            return world;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getZ() {
            return z;
        }
    };

    public RelayHelper getHelper() {
        return helper;
    }
}
