/*
 * Holds one chunk's list of players and a batch of up to 64 changed block positions, and turns
 * that batch into packets. The owning tracker creates an instance, which loads the chunk, and then
 * adds and removes players. When the last player leaves, the instance takes itself out of the
 * tracker's map, list and dirty list and queues the chunk to unload. addDirtyBlock collects
 * positions. flush sends a single block, a multi-block packet or the whole chunk, depending on the
 * count, along with tile updates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrackedChunk {
   private final ChunkPos pos;
   private final List players;
   private int count;
   public final ChunkTracker tracker;
   private static final String EMPTY = "";

   private void accumulateTime(Chunk chunk) {
      ServerWorld2 world = ChunkTracker.getWorldOf(this.tracker);
      // Adds the time since lastTime to the chunk's lastSaveTime and restarts the count; lastTime
      // 100 and now 350 adds 250.
      chunk.lastSaveTime += world.getWorldTimeCounter() - this.lastTime;
      this.lastTime = ChunkTracker.getWorldOf(this.tracker).getWorldTimeCounter();
   }

   public TrackedChunk(ChunkTracker tracker, int chunkX, int chunkZ) {
      this.players = new ArrayList();
      this.packedOffsets = new short[64];
      this.tracker = tracker;
      this.pos = new ChunkPos(chunkX, chunkZ);
      tracker.getWorld().chunkProvider2.loadChunk(chunkX, chunkZ);
   }

   public void removeEntity(Player2 player) {
      if (this.players.contains(player)) {
         Chunk chunk = ChunkTracker.getWorldOf(this.tracker).getChunkFromChunkCoords(this.pos.x, this.pos.z);
         if (chunk.isPopulated()) {
            // Only populated chunks get this Ticket, built with true and mask 0, before the player
            // is dropped.
            player.connection.sendPacket(new Ticket(chunk, true, 0));
         }

         this.players.remove(player);
         player.trackedChunks.remove(this.pos);
         if (this.players.isEmpty()) {
            // Same key formula as ChunkTracker.getChunk, so the entry removed is the one stored
            // there.
            long key = (long)this.pos.x + 2147483647L | (long)this.pos.z + 2147483647L << 32;
            this.accumulateTime(chunk);
            ChunkTracker.getChunkMap(this.tracker).remove(key);
            ChunkTracker.getChunks(this.tracker).remove(this);
            // A nonzero count means this chunk is still on the tracker's dirty list.
            if (this.count > 0) {
               ChunkTracker.getRemovedEntities(this.tracker).remove(this);
            }

            this.tracker.getWorld().chunkProvider2.queueUnload(this.pos.x, this.pos.z);
         }
      }

   }

   public void addEntity(Player2 player) {
      if (this.players.contains(player)) {
         // Adding the same player twice is rejected.
         throw new IllegalStateException(ErrorText.decode("") + player + ErrorDetailText.decode("") + this.pos.x + ErrorText.decode("") + this.pos.z);
      } else {
         if (this.players.isEmpty()) {
            // Time accounting starts when the first player arrives.
            this.lastTime = ChunkTracker.getWorldOf(this.tracker).getWorldTimeCounter();
         }

         this.players.add(player);
         player.trackedChunks.add(this.pos);
      }
   }

   public void sendPacket(Packet2 packet) {
      for(int index = 0; index < this.players.size(); ++index) {
         Player2 player = (Player2)this.players.get(index);
         // Sends only to listed players whose trackedChunks lacks this chunk's position.
         if (!player.trackedChunks.contains(this.pos)) {
            player.connection.sendPacket(packet);
         }
      }

   }

   public void updateTime() {
      Chunk chunk = ChunkTracker.getWorldOf(this.tracker).getChunkFromChunkCoords(this.pos.x, this.pos.z);
      this.accumulateTime(chunk);
   }

   /**
    * Each entry packs one local block position; the capacity of 64 matches the count cap.
    */
   private short[] packedOffsets;
   private long lastTime;
   /**
    * Bit n set means section n, blocks y 16n to 16n+15, has a change.
    */
   private int dirtyMask = 0;

   public void flush() {
      if (this.count != 0) {
         if (this.count == 1) {
            // For x 15, z 2, y 70 the packed short is negative, but the shift sign-extends and
            // masking with 15 still recovers 15.
            int x = this.pos.x * 16 + (this.packedOffsets[0] >> 12 & 15);
            int y = this.packedOffsets[0] & 255;
            int z = this.pos.z * 16 + (this.packedOffsets[0] >> 8 & 15);
            this.sendPacket(new PositionRecord(x, y, z, ChunkTracker.getWorldOf(this.tracker)));
            if (ChunkTracker.getWorldOf(this.tracker).getBlockAt(x, y, z).hasTile()) {
               this.sendBlockUpdate(ChunkTracker.getWorldOf(this.tracker).getTile(x, y, z));
            }
         } else if (this.count == 64) {
            int baseX = this.pos.x * 16;
            int baseZ = this.pos.z * 16;
            this.sendPacket(new Ticket(ChunkTracker.getWorldOf(this.tracker).getChunkFromChunkCoords(this.pos.x, this.pos.z), false, this.dirtyMask));

            for(int section = 0; section < 16; ++section) {
               if ((this.dirtyMask & 1 << section) != 0) {
                  int baseY = section << 4;
                  List tiles = ChunkTracker.getWorldOf(this.tracker).getCollidingBoxes(baseX, baseY, baseZ, baseX + 16, baseY + 16, baseZ + 16);

                  for(int index = 0; index < tiles.size(); ++index) {
                     this.sendBlockUpdate((BlockEntity)tiles.get(index));
                  }
               }
            }
         } else {
            this.sendPacket(new ChunkPacket(this.count, this.packedOffsets, ChunkTracker.getWorldOf(this.tracker).getChunkFromChunkCoords(this.pos.x, this.pos.z)));

            for(int index = 0; index < this.count; ++index) {
               int x = this.pos.x * 16 + (this.packedOffsets[index] >> 12 & 15);
               int y = this.packedOffsets[index] & 255;
               int z = this.pos.z * 16 + (this.packedOffsets[index] >> 8 & 15);
               if (ChunkTracker.getWorldOf(this.tracker).getBlockAt(x, y, z).hasTile()) {
                  this.sendBlockUpdate(ChunkTracker.getWorldOf(this.tracker).getTile(x, y, z));
               }
            }
         }

         // Resetting count and mask empties the batch; the tracker clears its own dirty list in
         // tick.
         this.count = 0;
         this.dirtyMask = 0;
      }

   }

   private void sendBlockUpdate(BlockEntity tile) {
      if (tile != null) {
         Packet2 packet = tile.getUpdatePacket();
         if (packet != null) {
            this.sendPacket(packet);
         }
      }

   }

   public void addDirtyBlock(int x, int y, int z) {
      if (this.count == 0) {
         // The first change of a batch puts this chunk on the tracker's dirty list.
         ChunkTracker.getRemovedEntities(this.tracker).add(this);
      }

      // The section bit is set even when the batch is full, so a full flush covers every changed
      // section; y 70 sets bit 4.
      this.dirtyMask |= 1 << (y >> 4);
      if (this.count < 64) {
         // x in bits 12-15, z in bits 8-11, y in the low byte
         short packed = (short)(x << 12 | z << 8 | y);

         // Duplicate positions are skipped, so count tracks distinct blocks.
         for(int index = 0; index < this.count; ++index) {
            if (this.packedOffsets[index] == packed) {
               return;
            }
         }

         this.packedOffsets[this.count++] = packed;
      }
   }

   public static ChunkPos getPos(TrackedChunk chunk) {
      return chunk.pos;
   }

   public static List getEntities(TrackedChunk chunk) {
      return chunk.players;
   }
}
