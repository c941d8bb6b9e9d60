/*
 * Keeps chunks in memory with no generation or saving. loadChunk creates a Chunk, stores it in a
 * hash index keyed by packed coordinates and adds it to a list used for ticking and counting.
 * getChunk and provideChunk look in the index and fall back to one shared placeholder. removeEntry
 * unloads a chunk and drops it from both the index and the list. Saving, structure search and
 * spawn lists are no-ops that return fixed values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TileCache implements ChunkRenderer
{
    private DataDirs index;
    private List entries;
    private World2 provider;
    private Chunk defaultTile;
    private static final Logger logger = LogManager.getLogger();
    private static final String emptyString = "";
    
    @Override
    public int getLoadedCount() {
        // The count comes from the list, which matches the index only while loadChunk and
        // removeEntry update both.
        return this.entries.size();
    }
    
    @Override
    public void populate(final ChunkRenderer renderer, final int x, final int z) {
    }
    
    @Override
    public boolean tick() {
        final long t = System.currentTimeMillis();
        // Each chunk's tick gets true once more than 5 ms have passed since the loop began. For
        // example, at 6 ms every remaining chunk is ticked with true.
        for (final Object entry : this.entries) {
            ((Chunk) entry).tick(System.currentTimeMillis() - t > 5L);
        }
        // A pass slower than 100 ms is logged, with the elapsed milliseconds as the message
        // argument.
        if (System.currentTimeMillis() - t > 100L) {
            TileCache.logger.info(MessageCipher.decryptString(""), new Object[] { Long.valueOf(System.currentTimeMillis() - t) });
        }
        return false;
    }
    
    @Override
    public boolean chunkExists(final int x, final int z) {
        // Every position is reported as present.
        return true;
    }
    
    @Override
    public void flush() {
    }
    
    @Override
    public void unloadChunk(final int x, final int z) {
    }
    
    @Override
    public Chunk loadChunk(final int x, final int z) {
        final Chunk entry = new Chunk(this.provider, x, z);
        // The packed key must match the one used by getChunk and removeEntry. The new chunk is
        // marked dirty.
        this.index.put(ChunkPos.pack(x, z), entry);
        this.entries.add(entry);
        entry.dirty = true;
        return entry;
    }
    
    public TileCache(final World2 provider) {
        this.index = new DataDirs();
        this.entries = new ArrayList();
        this.provider = provider;
        // One placeholder at 0,0 is shared by every position that has no loaded chunk.
        this.defaultTile = new PlaceholderWorldGenerator(provider, 0, 0);
    }
    
    @Override
    public PositionKey findNearestStructure(final World2 world, final String name, final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public List getPossibleCreatures(final SpawnType category, final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public String getProviderName() {
        // The name embeds the index count and the list size.
        return new StringBuilder().insert(0, LabelCipher.decryptString("")).append(this.index.getCount()).append(MessageCipher.decryptString("")).append(this.entries.size()).toString();
    }
    
    @Override
    public boolean canSave() {
        return false;
    }
    
    public void removeEntry(final int cx, final int cz) {
        // Where no chunk is loaded this gets the shared placeholder, and onUnload runs only for a
        // non-empty column.
        final Chunk column = this.getChunk(cx, cz);
        if (!column.isEmpty()) {
            column.onUnload();
        }
        this.index.remove(ChunkPos.pack(cx, cz));
        this.entries.remove(column);
    }
    
    @Override
    public Chunk getChunk(final int cx, final int cz) {
        final Chunk entry = (Chunk) this.index.get(ChunkPos.pack(cx, cz));
        if (entry == null) {
            return this.defaultTile;
        }
        return entry;
    }
    
    @Override
    public boolean saveChunks(final boolean saveAll, final RandomSource listener) {
        return true;
    }

    @Override
    public Chunk provideChunk(final int cx, final int cz) {
        // This only looks up a chunk and never creates one.
        return this.getChunk(cx, cz);
    }
}
