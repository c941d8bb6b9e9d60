/*
 * Caches 16-by-16 chunks of tiles and light values sampled from a ChunkSampler, keyed by chunk
 * coordinates packed into a long. getChunk serves every lookup: it builds and registers a missing
 * chunk and stamps its last-use time. evictStale later drops chunks that have been left idle. The
 * keyed store and the list hold the same entries and must always be changed together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChunkCache {
   private final ChunkSampler renderer;
   private List chunks;
   private DataDirs cache;
   private long lastCleanup;

   public Tile getTile(int x, int y) {
      ChunkCache.ChunkEntry chunk = this.getChunk(x, y);
      return chunk.getTile(x, y);
   }

   public Tile[] getTiles(int x, int y) {
      ChunkCache.ChunkEntry chunk = this.getChunk(x, y);
      // Returns the chunk's own array rather than a copy, so a caller's writes change the cached
      // chunk.
      return chunk.tiles;
   }

   public ChunkCache.ChunkEntry getChunk(int x, int y) {
      // The arithmetic shift floors, so tile x = -1 lands in chunk -1 and x = 35 lands in chunk 2.
      x >>= 4;
      y >>= 4;
      // both chunk coordinates packed into one 64-bit key
      long key = x & 4294967295L | ((long)y & 4294967295L) << 32;
      // The mask stops a negative x from sign-extending over the y half, so chunk (2, -1) packs to
      // 0xFFFFFFFF00000002.
      ChunkCache.ChunkEntry chunk;
      if((chunk = (ChunkCache.ChunkEntry)this.cache.get(key)) == null) {
         chunk = new ChunkCache.ChunkEntry(x, y);
         this.cache.put(key, chunk);
         this.chunks.add(chunk);
      }

      chunk.lastUsed = GameServer.currentTime();
      return chunk;
   }

   public void evictStale() {
      long now;
      long elapsed;
      // Scans at most once per 7500 time units; a negative elapsed time also forces a scan, so a
      // clock stepping back cannot stall eviction.
      if((elapsed = (now = GameServer.currentTime()) - this.lastCleanup) > 7500L || elapsed < 0L) {
         this.lastCleanup = now;

         for(int index = 0; index < this.chunks.size(); ++index) {
            ChunkCache.ChunkEntry chunk = (ChunkCache.ChunkEntry)this.chunks.get(index);
            long idle;
            // A timestamp that lies in the future also counts as stale.
            if((idle = now - chunk.lastUsed) > 30000L || idle < 0L) {
               this.chunks.remove(index);
               // Stepping back keeps the element that shifted into this slot from being skipped.
               --index;
               long key = chunk.chunkX & 4294967295L | ((long)chunk.chunkY & 4294967295L) << 32;
               this.cache.remove(key);
            }
         }

      }
   }

   public ChunkCache(ChunkSampler renderer) {
      this.cache = new DataDirs();
      this.chunks = new ArrayList();
      this.renderer = renderer;
   }

   public final class ChunkEntry {
      public long lastUsed;
      public Tile[] tiles;
      public float[] lightValues;
      public int chunkX;
      public int chunkY;
      private static final String BLANK = "";

      public Tile getTile(int x, int y) {
         // Row-major local index, so tile (35, -1) maps to 3 | 15 << 4 = 243.
         return this.tiles[x & 15 | (y & 15) << 4];
      }

      public ChunkEntry(int chunkX, int chunkY) {
         this.tiles = new Tile[256];
         this.lightValues = new float[256];
         this.chunkX = chunkX;
         this.chunkY = chunkY;
         ChunkCache.getRenderer(ChunkCache.this).getLightValues(this.lightValues, chunkX << 4, chunkY << 4, 16, 16);
         ChunkCache.getRenderer(ChunkCache.this).getBlocksCached(this.tiles, chunkX << 4, chunkY << 4, 16, 16, false);
      }
   }

   public static ChunkSampler getRenderer(ChunkCache cache) {
      return cache.renderer;
   }

   private static final String BLANK = "";

   public static String xorString(String input) {
      int seed = 2 << 3 ^ 3;
      int length = input.length();
      char[] chars = new char[length];
      int secondKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
      int index = length - 1;
      int firstKey = 1;

      // decodes from the end, alternating between the two keys
      while(index >= 0) {
         chars[index] = (char)(input.charAt(index) ^ firstKey);
         --index;
         if(index < 0) {
            break;
         }
         chars[index] = (char)(input.charAt(index) ^ secondKey);
         --index;
      }

      return new String(chars);
   }
}
