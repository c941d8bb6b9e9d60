/*
 * Saves chunks as tag trees in region files under one directory and loads them back, with writes
 * going through a queue that a background file thread drains. generate turns a chunk into a root
 * compound and passes it to enqueue, which adds or replaces the pending write for that position
 * and registers this object with FileIOThread. processNext takes one entry under the lock and
 * writes it outside the lock; prepare repeats this until the queue is empty. getChunk looks in the
 * queue first, so data not yet on disk is still returned, then falls back to the region file, and
 * readChunkData checks the tag layout before readChunk rebuilds the chunk. queue and queuedKeys
 * are only changed together under lock, so each position in the set has one entry in the list.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RegionChunkCache implements Generator, QueuedIOTask {

    private static final Logger LOGGER = LogManager.getLogger();
    private final File directory;
    /**
     * Pending writes in first-in, first-out order, holding PendingWrite entries.
     */
    private List queue;
    /**
     * Holds the same positions as queue, so a miss can be found without scanning the list.
     */
    private Set queuedKeys;
    private Object lock;

    /**
     * Returns false only when nothing was queued. It returns true after one attempt even if the
     * write threw, so a draining loop keeps going. The key leaves queuedKeys in the same critical
     * section as the list entry, which keeps the two collections in step. Disk work runs after the
     * lock is released, so enqueue and getChunk are not held up by file IO.
     */
    @Override
    public boolean processNext() {
        RegionChunkCache.PendingWrite entry = null;
        Object lock = this.lock;
        synchronized (this.lock) {
            if (queue.isEmpty()) {
                return false;
            }
            entry = (RegionChunkCache.PendingWrite) queue.remove(0);
            queuedKeys.remove(entry.pos);
        }
        if (entry != null) {
            try {
                writeChunk(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Empties the whole queue on the calling thread, one entry per processNext call, until
     * processNext reports an empty queue.
     */
    @Override
    public void prepare() {
        do ;
        while (processNext());
    }

    @Override
    public void finish() {}

    @Override
    public void onPlace(World2 world, Chunk chunk) {}

    @Override
    public Chunk getChunk(World2 world, int x, int z) throws IOException {
        DataInputStream dataInputStream = null;
        CompoundTag compoundTag = null;
        ChunkPos pos = new ChunkPos(x, z);
        Object lock = this.lock;
        synchronized (this.lock) {
            // a chunk still waiting to be written is read from the queue instead of the region file
            if (queuedKeys.contains(pos)) {
                for (int i = 0; i < queue.size(); i++) {
                    if (((RegionChunkCache.PendingWrite) queue.get(i)).pos.equals(pos)) {
                        compoundTag = ((RegionChunkCache.PendingWrite) queue.get(i)).data;
                        break;
                    }
                }
            }
        }
        // Only reached with null when no queued write matched, so the file is read just for
        // positions absent from the queue.
        if (compoundTag == null) {
            dataInputStream = RegionFileCache.getInputStream(directory, x, z);
            if (dataInputStream == null) {
                return null;
            }
            compoundTag = TagIO.readCompound(dataInputStream);
        }
        return readChunkData(world, x, z, compoundTag);
    }

    /**
     * The file is the directory handed to RegionFileCache for every read and write.
     */
    public RegionChunkCache(File file) {
        queue = new ArrayList();
        queuedKeys = new HashSet();
        lock = new Object();
        directory = file;
    }

    @Override
    public void generate(World2 world, Chunk chunk) throws DataException, IOException {
        world.flush();
        try {
            // The root wraps the chunk data in one child compound, the two-level layout that
            // readChunkData checks for.
            CompoundTag root = new CompoundTag();
            CompoundTag dataCompound = new CompoundTag();
            root.setTag(IntRange.decodeString(""), dataCompound);
            writeChunkTags(chunk, world, dataCompound);
            enqueue(chunk.getChunkPos(), root);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Writing the same position again before the first write finishes replaces the entry in place.
     * It keeps its slot, and only the newest data reaches disk. For example, enqueue A, B, then A
     * again gives queue [A(new), B]. FileIOThread is told only when a new position is added, so it
     * is queued once per entry.
     */
    public void enqueue(ChunkPos pos, CompoundTag data) {
        Object lock = this.lock;
        synchronized (this.lock) {
            // replace an already queued write for the same position
            if (queuedKeys.contains(pos)) {
                for (int i = 0; i < queue.size(); i++) {
                    if (((RegionChunkCache.PendingWrite) queue.get(i)).pos.equals(pos)) {
                        queue.set(i, new RegionChunkCache.PendingWrite(pos, data));
                        return;
                    }
                }
            }
            queue.add(new RegionChunkCache.PendingWrite(pos, data));
            queuedKeys.add(pos);
            FileIOThread.instance.queue(this);
        }
    }

    /**
     * Fills dataCompound with the chunk's scalar fields, sections, biomes, entities, block
     * entities and pending ticks, in the shape readChunk reads back.
     */
    private void writeChunkTags(Chunk chunk, World2 world, CompoundTag dataCompound) {
        dataCompound.setByte(KeyValue.decodeString(""), (byte) 1);
        dataCompound.setInt(IntRange.decodeString(""), chunk.chunkX);
        dataCompound.setInt(KeyValue.decodeString(""), chunk.chunkZ);
        dataCompound.setLong(IntRange.decodeString(""), world.getWorldTime());
        dataCompound.setIntArray(KeyValue.decodeString(""), chunk.heightMap);
        dataCompound.setBoolean(IntRange.decodeString(""), chunk.lightInitialized);
        dataCompound.setBoolean(KeyValue.decodeString(""), chunk.skyLightValid);
        dataCompound.setLong(IntRange.decodeString(""), chunk.lastSaveTime);
        ChunkSection[] subChunks = chunk.getSections();
        ListTag subChunksList = new ListTag();
        boolean hasSkyLight = !world.dimension.hasNoSkylight;
        for (ChunkSection subChunk : subChunks) {
            if (subChunk != null) {
                CompoundTag subChunkTag = new CompoundTag();
                // A section level of 48 gives index 48 >> 4 = 3. readChunk turns that back into a
                // level with j << 4.
                subChunkTag.setByte(KeyValue.decodeString(""), (byte) (subChunk.getLevel() >> 4 & 0xff));
                subChunkTag.setByteArray(IntRange.decodeString(""), subChunk.getBlockIds());
                // The overlay array is written only when the section has one. readChunk checks for
                // a byte-array tag before reading it.
                if (subChunk.getOverlay() != null) {
                    subChunkTag.setByteArray(KeyValue.decodeString(""), subChunk.getOverlay().data);
                }
                subChunkTag.setByteArray(IntRange.decodeString(""), subChunk.getMetaLayer().data);
                subChunkTag.setByteArray(KeyValue.decodeString(""), subChunk.getBlockLight().data);
                if (hasSkyLight) {
                    subChunkTag.setByteArray(IntRange.decodeString(""), subChunk.getSkyLight().data);
                } else {
                    byte[] lightData = new byte[subChunk.getBlockLight().data.length];
                    subChunkTag.setByteArray(KeyValue.decodeString(""), lightData);
                }
                subChunksList.add(subChunkTag);
            }
        }

        dataCompound.setTag(IntRange.decodeString(""), subChunksList);
        dataCompound.setByteArray(KeyValue.decodeString(""), chunk.getBiomeArray());
        // The chunk's loaded flag ends up true only if at least one entity wrote itself into the
        // list.
        chunk.loaded = false;
        ListTag list = new ListTag();
        CompoundTag entityTag;
        for (int i = 0; i < chunk.entityLists.length; i++) {
            for (Iterator iterator = chunk.entityLists[i].iterator(); iterator.hasNext(); ) {
                Entity entity = (Entity) iterator.next();
                entityTag = new CompoundTag();
                // writeToNBTOptional returns false for entities that are not saved, and those are
                // left out of the list.
                if (entity.writeToNBTOptional(entityTag)) {
                    chunk.loaded = true;
                    list.add(entityTag);
                }
            }
        }

        dataCompound.setTag(IntRange.decodeString(""), list);
        ListTag blockEntities = new ListTag();
        for (Iterator tileEntityIterator = chunk.tileEntities.values().iterator(); tileEntityIterator.hasNext();) {
            BlockEntity tileEntity = (BlockEntity) tileEntityIterator.next();
            CompoundTag tileEntityTag = new CompoundTag();
            tileEntity.writeNbt(tileEntityTag);
            blockEntities.add(tileEntityTag);
        }

        dataCompound.setTag(KeyValue.decodeString(""), blockEntities);
        List dirtyTicks = world.getPendingBlockUpdates(chunk, false);
        if (dirtyTicks != null) {
            // Tick times are stored relative to the current world time. For example, a tick due at
            // 1050 with world time 1000 is saved as 50, cast to int.
            long l = world.getWorldTime();
            ListTag ticks = new ListTag();
            for (Iterator dirtyTickIterator = dirtyTicks.iterator(); dirtyTickIterator.hasNext();) {
                Keys entry = (Keys) dirtyTickIterator.next();
                CompoundTag entryTag = new CompoundTag();
                entryTag.setInt(IntRange.decodeString(""), Block.getId(entry.getOwner()));
                entryTag.setInt(KeyValue.decodeString(""), entry.posX);
                entryTag.setInt(IntRange.decodeString(""), entry.posY);
                entryTag.setInt(KeyValue.decodeString(""), entry.posZ);
                entryTag.setInt(IntRange.decodeString(""), (int) (entry.tick - l));
                entryTag.setInt(KeyValue.decodeString(""), entry.priority);
                ticks.add(entryTag);
            }

            dataCompound.setTag(IntRange.decodeString(""), ticks);
        }
    }

    /**
     * Rebuilds a Chunk from the inner data compound. Tag type ids follow the NBT convention: 7 is
     * a byte array, 9 a list and 10 a compound.
     */
    private Chunk readChunk(World2 world, CompoundTag dataCompound) {
        int x = dataCompound.getInt(KeyValue.decodeString(""));
        int z = dataCompound.getInt(IntRange.decodeString(""));
        Chunk chunk = new Chunk(world, x, z);
        chunk.heightMap = dataCompound.getIntArray(KeyValue.decodeString(""));
        chunk.lightInitialized = dataCompound.getBoolean(IntRange.decodeString(""));
        chunk.skyLightValid = dataCompound.getBoolean(KeyValue.decodeString(""));
        chunk.lastSaveTime = dataCompound.getLong(IntRange.decodeString(""));
        ListTag subChunksList = dataCompound.getList(KeyValue.decodeString(""), 10);
        // There are 16 slots, so a stored section index must be between 0 and 15. Indexes that are
        // not present stay null.
        ChunkSection[] subChunks = new ChunkSection[16];
        boolean hasSkyLight = !world.dimension.hasNoSkylight;
        for (int i = 0; i < subChunksList.size(); i++) {
            CompoundTag subChunkTag = subChunksList.getCompoundTag(i);
            byte j = subChunkTag.getByte(IntRange.decodeString(""));
            ChunkSection subChunk = new ChunkSection(j << 4, hasSkyLight);
            subChunk.setBlockIds(subChunkTag.getByteArray(KeyValue.decodeString("")));
            if (subChunkTag.hasKey(IntRange.decodeString(""), 7)) {
                subChunk.setOverlay(new NibbleArray(subChunkTag.getByteArray(KeyValue.decodeString("")), 4));
            }
            subChunk.setMetaLayer(new NibbleArray(subChunkTag.getByteArray(IntRange.decodeString("")), 4));
            subChunk.setBlockLight(new NibbleArray(subChunkTag.getByteArray(KeyValue.decodeString("")), 4));
            if (hasSkyLight) {
                subChunk.setSkyLight(new NibbleArray(subChunkTag.getByteArray(IntRange.decodeString("")), 4));
            }
            // recount runs after every layer is set, so it sees the loaded block data.
            subChunk.recount();
            subChunks[j] = subChunk;
        }

        chunk.setSections(subChunks);
        if (dataCompound.hasKey(KeyValue.decodeString(""), 7)) {
            chunk.setBiomeArray(dataCompound.getByteArray(IntRange.decodeString("")));
        }
        ListTag entityList = dataCompound.getList(KeyValue.decodeString(""), 10);
        if (entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                CompoundTag entityTag = entityList.getCompoundTag(i);
                Entity entity = EntityRegistry.createFromTag(entityTag, world);
                // The loaded flag is set for every entity tag, even one that EntityRegistry could
                // not turn into an entity.
                chunk.loaded = true;
                if (entity != null) {
                    chunk.addEntity(entity);
                    Entity lastEntity = entity;
                    CompoundTag mountTag = entityTag;
                    // follow the chain of nested mount tags
                    while (mountTag.hasKey(IntRange.decodeString(""), 10)) {
                        Entity mountedEntity = EntityRegistry.createFromTag(mountTag.getCompound(IntRange.decodeString("")), world);
                        if (mountedEntity != null) {
                            chunk.addEntity(mountedEntity);
                            // Each tag nested under the previous one becomes an entity that the
                            // previous entity is linked to with mountEntity.
                            lastEntity.mountEntity(mountedEntity);
                        }
                        lastEntity = mountedEntity;
                        mountTag = mountTag.getCompound(KeyValue.decodeString(""));
                    }
                }
            }
        }
        entityList = dataCompound.getList(KeyValue.decodeString(""), 10);
        if (entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                CompoundTag blockEntityTag = entityList.getCompoundTag(i);
                BlockEntity blockEntity = BlockEntity.createFromTag(blockEntityTag);
                if (blockEntity != null) {
                    chunk.addTileEntity(blockEntity);
                }
            }
        }
        // Pending ticks are read only when a list tag is present. The stored delay goes back to
        // scheduleTick unchanged, so it stays relative to the time of loading.
        if (dataCompound.hasKey(IntRange.decodeString(""), 9)) {
            entityList = dataCompound.getList(KeyValue.decodeString(""), 10);
            if (entityList != null) {
                for (int i = 0; i < entityList.size(); i++) {
                    CompoundTag dirtyTickTag = entityList.getCompoundTag(i);
                    int x2 = dirtyTickTag.getInt(IntRange.decodeString(""));
                    int y = dirtyTickTag.getInt(KeyValue.decodeString(""));
                    int z2 = dirtyTickTag.getInt(IntRange.decodeString(""));
                    Block block = Block.byId(dirtyTickTag.getInt(KeyValue.decodeString("")));
                    int delay = dirtyTickTag.getInt(IntRange.decodeString(""));
                    world.scheduleTick(x2, y, z2, block, delay, dirtyTickTag.getInt(KeyValue.decodeString("")));
                }
            }
        }
        return chunk;
    }

    /**
     * Returns null and logs the coordinates when the root has no compound child, or when that
     * child lacks the expected list. Otherwise it returns the chunk from readChunk.
     */
    public Chunk readChunkData(World2 world, int x, int z, CompoundTag dataCompound) {
        if (!dataCompound.hasKey(IntRange.decodeString(""), 10)) {
            LOGGER.error((new StringBuilder()).append(KeyValue.decodeString("")).append(x).append(IntRange.decodeString("")).append(z).append(KeyValue.decodeString("")).toString());
            return null;
        }
        if (!dataCompound.getCompound(IntRange.decodeString(""))
                .hasKey(KeyValue.decodeString(""), 9)) {
            LOGGER.error((new StringBuilder()).append(IntRange.decodeString("")).append(x).append(KeyValue.decodeString("")).append(z).append(IntRange.decodeString("")).toString());
            return null;
        }
        Chunk chunk = readChunk(world, dataCompound.getCompound(KeyValue.decodeString("")));
        // a chunk stored at the wrong position is re-read with the requested coordinates
        if (!chunk.isAtLocation(x, z)) {
            LOGGER.error((new StringBuilder()).append(IntRange.decodeString("")).append(x).append(KeyValue.decodeString("")).append(z).append(IntRange.decodeString("")).append(x).append(KeyValue.decodeString("")).append(z).append(IntRange.decodeString("")).append(chunk.chunkX).append(KeyValue.decodeString("")).append(chunk.chunkZ).append(IntRange.decodeString("")).toString());
            // The requested coordinates are written into dataCompound before the second readChunk
            // call.
            dataCompound.setInt(KeyValue.decodeString(""), x);
            dataCompound.setInt(IntRange.decodeString(""), z);
            chunk = readChunk(world, dataCompound.getCompound(KeyValue.decodeString("")));
        }
        return chunk;
    }

    /**
     * Opens the region-file stream for the entry's position, writes the whole tag tree and closes
     * the stream. An IOException from writeTag skips the close and goes to processNext, which
     * prints it.
     */
    private void writeChunk(RegionChunkCache.PendingWrite entry) throws IOException {
        DataOutputStream out = RegionFileCache.getOutputStream(directory, entry.pos.x, entry.pos.z);
        TagIO.writeTag(entry.data, out);
        out.close();
    }

    /**
     * An immutable position and data pair. enqueue replaces an entry with a new one instead of
     * changing it.
     */
    class PendingWrite {
        public final ChunkPos pos;
        public final CompoundTag data;

        public PendingWrite(ChunkPos pos2, CompoundTag data2) {
            pos = pos2;
            data = data2;
        }
    }
}
