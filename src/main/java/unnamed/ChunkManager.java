/*
 * Caches chunks in a map keyed by packed chunk coordinates, and also keeps them in a list in load
 * order. A lookup tries the cache first, then the loader, then the parent provider, and falls back
 * to a shared placeholder chunk. Unloading has two phases: queueUnload adds keys to a pending set,
 * and saveAll drains up to 100 of them per call, writing each chunk and removing it from both
 * structures. tick writes modified chunks, at most 24 per call unless saving everything. Many
 * interface methods simply forward to these.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkManager implements ChunkRenderer {
   private static final String EMPTY_STRING = "";
   /**
    * May be null; every use checks for null first, and chunks are read through getChunk and
    * written through generate and onPlace.
    */
   private Generator chunkLoader;
   /**
    * Holds packed Long keys waiting to be unloaded; because it is a set, queuing the same chunk
    * twice leaves one entry.
    */
   private Set pendingUnloads = new HashSet();
   private ServerWorld2 world;
   private ChunkRenderer parentProvider;
   /**
    * When false and the world is not finding spawn, getChunk hands out the placeholder for
    * uncached positions instead of loading them.
    */
   public boolean alive = true;
   /**
    * A single placeholder built at 0,0 in the constructor, returned and cached for every position
    * that no source can supply.
    */
   private Chunk emptyChunk;
   private DataDirs chunkMap = new DataDirs();
   /**
    * Holds the same chunks as chunkMap, in load order; tick and flushQueue iterate over it.
    */
   private List loadedChunks = new ArrayList();
   private static final Logger LOGGER = LogManager.getLogger();

   @Override
   public Chunk getChunk(int i, int j) {
      Chunk chunk;
      if ((chunk = (Chunk)this.chunkMap.get(ChunkPos.pack(i, j))) == null) {
         // Example: with alive false and findingSpawn true, the chunk is still loaded; only when
         // both are false does the placeholder come back.
         return !this.world.findingSpawn && !this.alive?this.emptyChunk:this.loadChunk(i, j);
      } else {
         return chunk;
      }
   }

   @Override
   public boolean canSave() {
      // True only when allowSpawning is false, the same flag that gates the unload pass in
      // saveAll.
      return !this.world.allowSpawning;
   }

   @Override
   public String getDebugString() {
      return MoveHelper.decodeString("") + this.chunkMap.size() + DataException.decodeString("") + this.pendingUnloads.size();
   }

   /**
    * Every loaded chunk is offered to queueUnload, which in skylit dimensions still skips chunks
    * near spawn; actual removal waits for saveAll.
    */
   public void flushQueue() {
      Iterator iterator = this.loadedChunks.iterator();

      while(iterator.hasNext()) {
         Chunk chunk = (Chunk)iterator.next();
         this.queueUnload(chunk.chunkX, chunk.chunkZ);
      }

   }

   @Override
   public Chunk loadChunk(int i, int j) {
      long key = ChunkPos.pack(i, j);
      // Removing the key first cancels any pending unload, so a chunk requested again is not
      // dropped by a later saveAll, even if it is already cached.
      this.pendingUnloads.remove(key);
      Chunk chunk;
      if ((chunk = (Chunk)this.chunkMap.get(key)) == null) {
         if ((chunk = this.loadFromLoader(i, j)) == null) {
            if (this.parentProvider == null) {
               chunk = this.emptyChunk;
            } else {
               // If the parent throws, nothing is cached: the failure becomes a crash report with
               // the coordinates, the packed key and the parent's debug string, thrown as
               // GameException2.
               try {
                  chunk = this.parentProvider.getChunk(i, j);
               } catch (Throwable throwable) {
                  CrashReport report;
                  StackTraceReport category;
                  (category = (report = CrashReport.fromThrowable(throwable, MoveHelper.decodeString(""))).makeCategory(DataException.decodeString(""))).addEntry(MoveHelper.decodeString(""), String.format(DataException.decodeString(""), i, j));
                  category.addEntry(MoveHelper.decodeString(""), key);
                  category.addEntry(DataException.decodeString(""), this.parentProvider.getDebugString());
                  throw new GameException2(report);
               }
            }
         }

         // Load and light callbacks run only when a chunk is first cached, never on a cache hit.
         this.chunkMap.put(key, chunk);
         this.loadedChunks.add(chunk);
         chunk.onChunkLoad();
         chunk.checkLightFor(this, this, i, j);
      }

      return chunk;
   }

   /**
    * Returns null when there is no loader, when the loader returns null, or when it throws, in
    * which case the error is logged. On success it stamps inhabitedTime and notifies the parent.
    */
   private Chunk loadFromLoader(int i, int j) {
      if (this.chunkLoader == null) {
         return null;
      } else {
         try {
            Chunk chunk;
            if ((chunk = this.chunkLoader.getChunk(this.world, i, j)) != null) {
               chunk.inhabitedTime = this.world.getWorldTimeCounter();
               if (this.parentProvider != null) {
                  this.parentProvider.onChunkLoaded(i, j);
               }
            }

            return chunk;
         } catch (Exception e) {
            LOGGER.error(MoveHelper.decodeString(""), e);
            return null;
         }
      }
   }

   /**
    * Errors are logged and swallowed, so tick still clears the modified flag after a failed write.
    */
   private void writeChunk(Chunk chunk) {
      if (this.chunkLoader != null) {
         try {
            chunk.inhabitedTime = this.world.getWorldTimeCounter();
            this.chunkLoader.generate(this.world, chunk);
         } catch (IOException e) {
            LOGGER.error(DataException.decodeString(""), e);
         } catch (DataException e) {
            LOGGER.error(MoveHelper.decodeString(""), e);
         }

      }
   }

   @Override
   public void onChunkLoaded(int i, int j) {
   }

   @Override
   public PositionKey getPositionKey(World2 world, String name, int i, int j, int biomeID) {
      return this.parentProvider.getPositionKey(world, name, i, j, biomeID);
   }

   @Override
   public boolean tick(boolean saveAll, RandomSource progressUpdate) {
      int count = 0;

      // Unless saving everything, at most 24 modified chunks are written per call.
      for(int i = 0; i < this.loadedChunks.size(); ++i) {
         Chunk chunk = (Chunk)this.loadedChunks.get(i);
         // With saveAll set, onPlace runs for every loaded chunk, whether or not it passes
         // shouldSave.
         if (saveAll) {
            this.saveChunk(chunk);
         }

         if (chunk.shouldSave(saveAll)) {
            ++count;
            this.writeChunk(chunk);
            chunk.modified = false;
            // Example: with saveAll false and 30 chunks passing shouldSave, the loop stops after
            // the 24th write and returns false; true means the whole list was covered.
            if (count == 24 && !saveAll) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public void prepare() {
      if (this.chunkLoader != null) {
         this.chunkLoader.prepare();
      }

   }

   @Override
   public List getSpawnList(SpawnType spawnType, int x, int y, int z) {
      return this.parentProvider.getSpawnList(spawnType, x, y, z);
   }

   public ChunkManager(ServerWorld2 world, Generator chunkLoader, ChunkRenderer parentProvider) {
      this.emptyChunk = new PlaceholderWorldGenerator(world, 0, 0);
      this.world = world;
      this.chunkLoader = chunkLoader;
      this.parentProvider = parentProvider;
   }

   private void saveChunk(Chunk chunk) {
      if (this.chunkLoader != null) {
         try {
            this.chunkLoader.onPlace(this.world, chunk);
         } catch (Exception e) {
            LOGGER.error(DataException.decodeString(""), e);
         }

      }
   }

   @Override
   public int getLoadedCount() {
      return this.chunkMap.size();
   }

   @Override
   public boolean saveAll() {
      if (!this.world.allowSpawning) {
         // Each pass removes at most one key. Example: 250 pending keys leave 150 for later calls.
         for(int i = 0; i < 100; ++i) {
            if (!this.pendingUnloads.isEmpty()) {
               Long key = (Long)this.pendingUnloads.iterator().next();
               Chunk chunk;
               (chunk = (Chunk)this.chunkMap.get(key)).onChunkUnload();
               this.writeChunk(chunk);
               this.saveChunk(chunk);
               this.pendingUnloads.remove(key);
               this.chunkMap.remove(key);
               this.loadedChunks.remove(chunk);
            }
         }

         if (this.chunkLoader != null) {
            this.chunkLoader.finish();
         }
      }

      // The parent's result is returned whether or not the unload pass ran.
      return this.parentProvider.saveAll();
   }

   @Override
   public void populate(ChunkRenderer world, int x, int z) {
      Chunk chunk;
      // Only chunks whose lightInitialized flag is false are processed; without a parent the block
      // light is cleared but the chunk is not marked populated.
      if (!(chunk = this.getChunk(x, z)).lightInitialized) {
         chunk.clearBlockLight();
         if (this.parentProvider != null) {
            this.parentProvider.populate(world, x, z);
            chunk.markPopulated();
         }
      }

   }

   @Override
   public boolean isChunkLoaded(int i, int j) {
      return this.chunkMap.containsKey(ChunkPos.pack(i, j));
   }

   public void queueUnload(int i, int j) {
      if (!this.world.dimension.hasNoSkylight) {
         // Chunks within 128 blocks of the spawn position are not queued here.
         Point3D spawn;
         // Distances are measured from the chunk's centre block. Example: with spawn at x 0, z 0,
         // chunk (8,0) gives dx 136 and is queued, while chunk (7,0) gives dx 120 and is kept.
         int dx = i * 16 + 8 - (spawn = this.world.getSpawnPosition()).x;
         int dz = j * 16 + 8 - spawn.z;
         int range = 128;
         if (dx < -range || dx > range || dz < -range || dz > range) {
            this.pendingUnloads.add(ChunkPos.pack(i, j));
         }
      } else {
         // Dimensions without skylight queue every chunk, with no spawn check.
         this.pendingUnloads.add(ChunkPos.pack(i, j));
      }

   }

   @Override
   public boolean saveChunks(boolean all, RandomSource progress) {
      return this.tick(all, progress);
   }

   @Override
   public boolean tick() {
      return this.saveAll();
   }

   @Override
   public boolean chunkExists(int x, int z) {
      return this.isChunkLoaded(x, z);
   }

   @Override
   public void unloadChunk(int x, int z) {
      this.onChunkLoaded(x, z);
   }

   @Override
   public Chunk provideChunk(int x, int z) {
      return this.loadChunk(x, z);
   }

   @Override
   public String getProviderName() {
      return this.getDebugString();
   }

   @Override
   public void flush() {
      this.prepare();
   }

   @Override
   public List getPossibleCreatures(SpawnType type, int x, int y, int z) {
      return this.getSpawnList(type, x, y, z);
   }

   @Override
   public PositionKey findNearestStructure(World2 world, String name, int x, int y, int z) {
      return this.getPositionKey(world, name, x, y, z);
   }
}
