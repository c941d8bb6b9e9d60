/*
 * Keeps a static two-way map between block entity classes and string ids: register fills both,
 * createFromTag looks a class up by the tag's id and builds it with its no-argument constructor,
 * and save writes the id back. The block and metadata at the entity's position are read lazily
 * from its world and cached until invalidateCache clears them, while refresh rereads the metadata
 * and reports the change to the world. Many methods are aliases that forward to one other method.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The data that a block keeps at one position beyond its id and metadata: its world and position, a cached
 * block and metadata, saved to and loaded from a compound tag under its registered id.
 */
public class BlockEntity {
    /**
     * Both maps are filled together by register, so an id leads to a class and back again.
     * Registering the same class a second time leaves its old id still loadable, but save writes
     * the newer id.
     */
    private static final Map<String, Class> classById = new HashMap<>();
    private static final Map<Class, String> idByClass = new HashMap<>();

    public World2 world;
    public int x;
    public int y;
    public int z;
    /**
     * -1 means the metadata has not been read yet; getBlockMetadata fills it from the world.
     */
    public int cachedIndex = -1;
    public Block cachedState;
    public boolean invalid;

    public static void register(Class type, String id) {
        classById.put(id, type);
        idByClass.put(type, id);
    }

    // Creates the tile entity that the tag's id names and loads it from the tag, or null if the id is unknown.
    public static BlockEntity createFromTag(CompoundTag tag) {
        Class type = classById.get(tag.getString(NbtKeys.decodeString("")));
        if (type == null) {
            return null;
        }
        // Any reflective failure, such as a missing or inaccessible no-argument constructor or a
        // constructor that throws, yields null instead of an exception; exceptions thrown by
        // readNbt still propagate.
        try {
            BlockEntity entity = (BlockEntity) type.getDeclaredConstructor().newInstance();
            entity.readNbt(tag);
            return entity;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void readNbt(CompoundTag tag) {
        this.load(tag);
    }

    public void load(CompoundTag tag) {
        // Reads only the position; the id was already consumed by createFromTag, not here.
        this.x = tag.getInt(NbtKeys.decodeString(""));
        this.y = tag.getInt(NbtKeys.decodeString(""));
        this.z = tag.getInt(NbtKeys.decodeString(""));
    }

    public void writeNbt(CompoundTag tag) {
        this.save(tag);
    }

    public void save(CompoundTag tag) {
        String id = idByClass.get(this.getClass());
        // A class that was never registered cannot be saved, which keeps a tag without an id from
        // being written.
        if (id == null) {
            throw new IllegalStateException(this.getClass() + " has no registered id");
        }
        tag.putString(NbtKeys.decodeString(""), id);
        tag.putInt(NbtKeys.decodeString(""), this.x);
        tag.putInt(NbtKeys.decodeString(""), this.y);
        tag.putInt(NbtKeys.decodeString(""), this.z);
    }

    public void update() {
        // Does nothing unless onLoad is overridden.
        this.onLoad();
    }

    public void onLoad() {
    }

    public World2 getWorld() {
        return this.world;
    }

    public void setWorld(World2 world) {
        this.world = world;
    }

    public boolean hasWorld() {
        return this.world != null;
    }

    public int getBlockMetadata() {
        // Needs world to be set before the first call, since the lookup goes through it.
        if (this.cachedIndex == -1) {
            this.cachedIndex = this.world.getBlockMetadata(this.x, this.y, this.z);
        }
        return this.cachedIndex;
    }

    public int getIndex() {
        return this.getBlockMetadata();
    }

    public Block getBlock() {
        // Cached until invalidateCache clears it; refresh does not reread the block.
        if (this.cachedState == null) {
            this.cachedState = this.world.getBlockAt(this.x, this.y, this.z);
        }
        return this.cachedState;
    }

    public Block getBlockState() {
        return this.getBlock();
    }

    public void refresh() {
        // With no world nothing happens. Otherwise the metadata is reread past the cache, then the
        // world is told the chunk changed and its comparator output is updated with this entity's
        // possibly cached block.
        if (this.world != null) {
            this.cachedIndex = this.world.getBlockMetadata(this.x, this.y, this.z);
            this.world.markTileEntityChunkModified(this.x, this.y, this.z, this);
            this.world.updateComparatorOutputLevel(this.x, this.y, this.z, this.getBlock());
        }
    }

    public void refreshState() {
        this.refresh();
    }

    public void markDirty() {
        this.refresh();
    }

    public void invalidateCache() {
        this.cachedState = null;
        this.cachedIndex = -1;
    }

    public double getDistanceSq(double x, double y, double z) {
        // Measures from the block's centre: a block at (0,0,0) and the point (1.5,0.5,0.5) give dx
        // -1, dy 0 and dz 0, so 1.0.
        double dx = this.x + 0.5D - x;
        double dy = this.y + 0.5D - y;
        double dz = this.z + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isInvalid() {
        return this.invalid;
    }

    public boolean isDirty() {
        // Dirty and invalid share one flag, so isDirty and clearDirty read and reset invalid.
        return this.isInvalid();
    }

    public void invalidate() {
        this.invalid = true;
    }

    public void clearDirty() {
        this.validate();
    }

    public void validate() {
        this.invalid = false;
    }

    public boolean receiveClientEvent(int id, int parameter) {
        // receiveEvent, receiveClientEvent and canConnectTo form one chain that answers false
        // unless a link is overridden.
        return this.canConnectTo(id, parameter);
    }

    public boolean receiveEvent(int id, int parameter) {
        return this.receiveClientEvent(id, parameter);
    }

    public boolean canConnectTo(int id, int parameter) {
        return false;
    }

    public void addCrashInfo(StackTraceReport category) {
        category.addCrashSection(this.getClass().getSimpleName(), StackTraceReport.getLocationInfo(this.x, this.y, this.z));
    }

    /** The squared distance within which the block entity is drawn. */
    public double getMaxRange() {
        // 4096 is 64 squared, so the range is 64 blocks.
        return 4096.0D;
    }

    public Packet2 getUpdatePacket() {
        // Null by default because copy returns null, so there is no update packet unless copy is
        // overridden.
        return this.copy();
    }

    public Packet2 copy() {
        return null;
    }
}
