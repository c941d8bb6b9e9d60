package unnamed;

/**
 * The timed logic of a relaying block entity: on the server, each tick counts its delay down; at zero it takes its
 * entry (onTick), tells the watching clients by block event 1 and starts over. A client that receives event 1
 * restarts its own delay. The block entity that holds it gives its world and position.
 */
public abstract class RelayHelper {
    public static final int EVENT = 1;
    public static final int DELAY = 20;
    /**
     * Counts down once per server reset call; at 0 the next call fires and refills it, so one
     * cycle spans 21 calls.
     */
    public int delay = DELAY;
    public RelayHelper$1 entry;

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public abstract World2 getWorld();

    public abstract void scheduleEvent(int parts);

    public void reset() {
        World2 world = this.getWorld();
        // Clients and helpers without a world never count down; a client refills its delay only
        // when event 1 arrives.
        if (world == null || world.isRemote) {
            return;
        }
        if (this.delay > 0) {
            this.delay--;
            return;
        }
        this.delay = DELAY;
        // A missing entry is replaced by one with an empty tag, and the default onTick keeps it,
        // so with that default the entry stays set from the first firing on.
        this.onTick(this.entry != null ? this.entry : new RelayHelper$1(new CompoundTag()));
        this.scheduleEvent(EVENT);
    }

    public void onTick(RelayHelper$1 entry) {
        this.entry = entry;
    }

    // The kind of entry to relay, named as the structure that places the block sets it.
    public void setLootTable(String name) {
        CompoundTag tag = new CompoundTag();
        tag.putString(NbtKeys.decodeString(""), name);
        // Replaces any current entry with one whose tag holds only the name.
        this.entry = new RelayHelper$1(tag);
    }

    public void setSpawnType(String name) {
        setLootTable(name);
    }

    public void setTable(String name) {
        setLootTable(name);
    }

    public boolean isInRange(int id) {
        // Returns true only for event 1 on a client world, after refilling the delay there; every
        // other case is reported as not handled.
        if (id == EVENT && this.getWorld() != null && this.getWorld().isRemote) {
            this.delay = DELAY;
            return true;
        }
        return false;
    }

    public void readNbt(CompoundTag nbt) {
        this.delay = nbt.getShort(NbtKeys.decodeString(""));
        // An absent key loads as a null entry, matching writeNbt, which skips the key when the
        // entry is null.
        this.entry = nbt.hasKey(NbtKeys.decodeString("")) ? new RelayHelper$1(nbt.getCompound(NbtKeys.decodeString(""))) : null;
    }

    public void writeNbt(CompoundTag nbt) {
        nbt.putShort(NbtKeys.decodeString(""), (short) this.delay);
        if (this.entry != null) {
            nbt.putCompound(NbtKeys.decodeString(""), this.entry.tag);
        }
    }
}
