/*
 * Keeps a square of tracked chunks around each player, radius chunks out on every side, and
 * collects changed blocks so they can be sent to those players. addEntity and moveEntity attach
 * the player to chunk entries that getChunk creates on demand, and removeEntity detaches them.
 * updateWatchedChunks reorders the player's chunk list in a spiral from the center. updateBlock
 * marks blocks dirty in their chunk, and tick flushes dirty chunks, or every chunk after a long
 * gap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChunkTracker {
   private final int radius;
   private long lastUpdate;
   /**
    * Chunks with pending block changes. A TrackedChunk adds itself here on its first dirty block,
    * and tick empties the list.
    */
   private final List removedEntities;
   private static final String EMPTY = "";
   private final DataDirs chunkMap;
   /**
    * Four unit steps in the order +x, +z, -x, -z, used by the spiral walk.
    */
   private final int[][] offsets;
   private final List chunks;
   private final ServerWorld2 world;
   private final List entities = new ArrayList();

   public void updateBlock(int x, int y, int z) {
      // Shifting and masking split a block coordinate into chunk and local parts; x = -1 gives
      // chunk -1, local 15. Chunks not already tracked are not created, so changes there are
      // dropped.
      TrackedChunk chunk = this.getChunk(x >> 4, z >> 4, false);
      if (chunk != null) {
         chunk.addDirtyBlock(x & 15, y, z & 15);
      }

   }

   public void removeEntity(Player2 player) {
      // Uses the stored tracked position rather than the current one, so it clears exactly the
      // square that addEntity or moveEntity registered.
      int chunkX = (int)player.trackedX >> 4;
      int chunkZ = (int)player.trackedZ >> 4;

      int cx;
      for(cx = chunkX - this.radius; cx <= chunkX + this.radius; ++cx) {
         for(int cz = chunkZ - this.radius; cz <= chunkZ + this.radius; ++cz) {
            TrackedChunk chunk = this.getChunk(cx, cz, false);
            if (chunk != null) {
               chunk.removeEntity(player);
            }
         }
      }

      this.entities.remove(player);
   }

   public void addPlayer(Player2 player) {
      this.addEntity(player);
   }

   public void removePlayer(Player2 player) {
      this.removeEntity(player);
   }

   public void addEntity(Player2 player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      // Stored before registering, so later moves and removal work from the same center.
      player.trackedX = player.posX;
      player.trackedZ = player.posZ;

      int cx;
      for(cx = chunkX - this.radius; cx <= chunkX + this.radius; ++cx) {
         for(int cz = chunkZ - this.radius; cz <= chunkZ + this.radius; ++cz) {
            this.getChunk(cx, cz, true).addEntity(player);
         }
      }

      this.entities.add(player);
      // Every square position is already in the list here, so this call only reorders it from the
      // center outward.
      this.updateWatchedChunks(player);
   }

   public static int toBlockOffset(int value) {
      // For example, 3 gives 32.
      return value * 16 - 16;
   }

   public void tick() {
      long now = this.world.getWorldTimeCounter();
      int index;
      // After a gap of more than 8000 time units, every chunk is flushed and its time is added up.
      // Otherwise only chunks with pending changes are flushed.
      if (now - this.lastUpdate > 8000L) {
         this.lastUpdate = now;

         for(index = 0; index < this.chunks.size(); ++index) {
            TrackedChunk chunk = (TrackedChunk)this.chunks.get(index);
            chunk.flush();
            chunk.updateTime();
         }
      } else {
         for(index = 0; index < this.removedEntities.size(); ++index) {
            TrackedChunk chunk = (TrackedChunk)this.removedEntities.get(index);
            chunk.flush();
         }
      }

      this.removedEntities.clear();
      // When no entities remain in a dimension that cannot respawn, the provider's queue is
      // flushed.
      if (this.entities.isEmpty() && !this.world.dimension.canRespawnHere()) {
         this.world.chunkProvider2.flushQueue();
      }

   }

   /**
    * Finds an entry by packed key. A new entry is made, stored and listed only when create is set;
    * otherwise a missing entry gives null. Adding 2147483647 makes each coordinate nonnegative
    * within 32 bits: chunkX fills the low half, chunkZ the high half. TrackedChunk.removeEntity
    * rebuilds the same key.
    */
   private TrackedChunk getChunk(int chunkX, int chunkZ, boolean create) {
      // both coordinates packed into one key
      long key = (long)chunkX + 2147483647L | (long)chunkZ + 2147483647L << 32;
      TrackedChunk chunk = (TrackedChunk)this.chunkMap.get(key);
      if (chunk == null && create) {
         chunk = new TrackedChunk(this, chunkX, chunkZ);
         this.chunkMap.put(key, chunk);
         this.chunks.add(chunk);
      }

      return chunk;
   }

   public void updateWatchedChunks(Player2 player) {
      // Only positions already in the player's list are kept, and they are re-added in walk order.
      ArrayList previous = new ArrayList(player.trackedChunks);
      int direction = 0;
      int range = this.radius;
      int centerX = (int)player.posX >> 4;
      int centerZ = (int)player.posZ >> 4;
      int offsetX = 0;
      int offsetZ = 0;
      TrackedChunk center = this.getChunk(centerX, centerZ, true);
      ChunkPos pos = TrackedChunk.getPos(center);
      player.trackedChunks.clear();
      if (previous.contains(pos)) {
         player.trackedChunks.add(pos);
      }

      // walk outward from the center in a square spiral
      for(int step = 1; step <= range * 2; ++step) {
         // Leg lengths run 1, 1, 2, 2, and so on up to 2*range, turning through offsets after each
         // leg. With the final leg this covers (2*range+1) squared chunks, 49 for range 3.
         for(int side = 0; side < 2; ++side) {
            int[][] directions = this.offsets;
            int turn = direction % 4;
            ++direction;
            int[] offset = directions[turn];

            for(int moved = 0; moved < step; ++moved) {
               offsetX += offset[0];
               offsetZ += offset[1];
               if (previous.contains(pos = TrackedChunk.getPos(this.getChunk(centerX + offsetX, centerZ + offsetZ, true)))) {
                  player.trackedChunks.add(pos);
               }
            }
         }
      }

      // After 4*range legs direction comes back to 0, so the last leg of 2*range runs along +x
      // across the row at -range in z.
      direction %= 4;

      for(int moved = 0; moved < range * 2; ++moved) {
         offsetX += this.offsets[direction][0];
         offsetZ += this.offsets[direction][1];
         if (previous.contains(pos = TrackedChunk.getPos(this.getChunk(centerX + offsetX, centerZ + offsetZ, true)))) {
            player.trackedChunks.add(pos);
         }
      }

   }

   public ServerWorld2 getWorld() {
      return this.world;
   }

   /**
    * True when both coordinates lie within range of the center on each axis, which is a square
    * test.
    */
   private boolean isInRange(int x, int z, int centerX, int centerZ, int range) {
      int delta = x - centerX;
      if (delta >= -range && delta <= range) {
         delta = z - centerZ;
         return delta >= -range && delta <= range;
      } else {
         return false;
      }
   }

   public boolean isNewlyVisible(Player2 player, int chunkX, int chunkZ) {
      TrackedChunk chunk = this.getChunk(chunkX, chunkZ, false);
      if (chunk == null) {
         return false;
      } else {
         // True only if the chunk lists the player while the player's list lacks this chunk's
         // position.
         return TrackedChunk.getEntities(chunk).contains(player) && !player.trackedChunks.contains(TrackedChunk.getPos(chunk));
      }
   }

   public void moveEntity(Player2 player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      double dx = player.trackedX - player.posX;
      double dz = player.trackedZ - player.posZ;
      // Moves shorter than 8 blocks (squared distance 64) are ignored, and so are moves that stay
      // within the same chunk.
      if (dx * dx + dz * dz >= 64.0D) {
         int oldChunkX = (int)player.trackedX >> 4;
         int oldChunkZ = (int)player.trackedZ >> 4;
         int range = this.radius;
         int shiftX = chunkX - oldChunkX;
         int shiftZ = chunkZ - oldChunkZ;
         if (shiftX != 0 || shiftZ != 0) {
            // Each cell of the new square joins the player if it lay outside the old square. The
            // matching cell shifted back into the old square leaves if it lies outside the new
            // one. With range 3, a move of one chunk in +x adds the column at new x+3 and drops
            // the one at old x-3.
            for(int cx = chunkX - range; cx <= chunkX + range; ++cx) {
               for(int cz = chunkZ - range; cz <= chunkZ + range; ++cz) {
                  if (!this.isInRange(cx, cz, oldChunkX, oldChunkZ, range)) {
                     this.getChunk(cx, cz, true).addEntity(player);
                  }

                  if (!this.isInRange(cx - shiftX, cz - shiftZ, chunkX, chunkZ, range)) {
                     TrackedChunk chunk = this.getChunk(cx - shiftX, cz - shiftZ, false);
                     if (chunk != null) {
                        chunk.removeEntity(player);
                     }
                  }
               }
            }

            this.updateWatchedChunks(player);
            // Updated only when the chunk changes, so removal still finds the square the player is
            // registered in.
            player.trackedX = player.posX;
            player.trackedZ = player.posZ;
         }
      }

   }

   public static ServerWorld2 getWorldOf(ChunkTracker tracker) {
      return tracker.world;
   }

   /**
    * Walks back from the last character, XOR-ing it with one fixed constant and the character
    * before it with oddKey, alternating down to the start.
    */
   public static String unscramble(String text) {
      char[] chars;
      int length = text.length();
      chars = new char[length];
      int spareKey = 5 << 4 ^ 5 << 1;
      int oddKey = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;

      for(int index = length - 1; index >= 0; --index) {
         chars[index] = (char)(text.charAt(index) ^ 3 << 3 ^ 2);
         --index;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ oddKey);
      }

      return new String(chars);
   }

   public static DataDirs getChunkMap(ChunkTracker tracker) {
      return tracker.chunkMap;
   }

   public static List getRemovedEntities(ChunkTracker tracker) {
      return tracker.removedEntities;
   }

   public static List getChunks(ChunkTracker tracker) {
      return tracker.chunks;
   }

   public ChunkTracker(ServerWorld2 world, int radius) {
      this.chunkMap = new DataDirs();
      this.removedEntities = new ArrayList();
      this.chunks = new ArrayList();
      int[][] directions = new int[4][];
      int[] direction = new int[2];
      direction[0] = 1;
      directions[0] = direction;
      direction = new int[2];
      direction[1] = 1;
      directions[1] = direction;
      direction = new int[2];
      direction[0] = -1;
      directions[2] = direction;
      direction = new int[2];
      direction[1] = -1;
      directions[3] = direction;
      this.offsets = directions;
      // Only radii 3 through 15 are accepted; the offsets table is built before this check.
      if (radius > 15) {
         throw new IllegalArgumentException(SeededGenerator.decode(EMPTY));
      } else {
         if (radius < 3) {
            throw new IllegalArgumentException(ShaderObject.decode(EMPTY));
         } else {
            this.radius = radius;
            this.world = world;
         }
      }
   }
}
