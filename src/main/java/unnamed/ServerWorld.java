/*
 * Extends World2 with local bookkeeping of entities, ticking and effects. Entities that go through
 * spawnEntity or setBlockEntityAt are kept in trackedEntities. Any that fail to spawn, or are
 * removed from the world while still alive, wait in pendingTicks until tick retries up to ten of
 * them. tileMap maps the ids given by setBlockEntityAt to entities for getEntityByID, and sounds,
 * particles and fireworks are handed to the shared GameContext. Each tick advances time, drains
 * pending entities, ticks worldData and the chunk cache, then processes chunks through
 * updateBlocks.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ServerWorld extends World2 {
   private final GameContext context;
   /**
    * Entities awaiting another spawn attempt. It is filled by failed spawns and by removals of
    * live tracked entities, and drained by tick and onEntityAdded.
    */
   private Set pendingTicks;
   private Set trackedEntities;
   private IntMap tileMap;
   /**
    * Assigned only in createChunkProvider; markChunkDirty and tick dereference it, so that method
    * must have run first.
    */
   private TileCache chunkManager2;
   /**
    * Active chunks already handled in the current round of updateBlocks.
    */
   private final Set processedChunks;
   private WorldHandler worldData;

   public static Set getPendingTicks(ServerWorld world) {
      return world.pendingTicks;
   }

   @Override
   public void updateBlocks() {
      super.updateBlocks();
      // Dropping chunks that are no longer active lets the size comparison detect a finished
      // round. With 25 active chunks, calls handle 10, 10 and 5; the fourth call finds 25 of 25
      // done, clears the set and starts over.
      this.processedChunks.retainAll(this.activeChunkSet);
      if (this.processedChunks.size() == this.activeChunkSet.size()) {
         this.processedChunks.clear();
      }

      int updated = 0;
      Iterator iterator = this.activeChunkSet.iterator();

      while(iterator.hasNext()) {
         ChunkPos pos = (ChunkPos)iterator.next();
         if (!this.processedChunks.contains(pos)) {
            int blockX = pos.x * 16;
            int blockZ = pos.z * 16;
            this.profiler.startSection(Box.decodeString(""));
            this.playAmbientSoundAndCheckLight(blockX, blockZ, this.getChunk(pos.x, pos.z));
            this.profiler.endSection();
            ++updated;
            this.processedChunks.add(pos);
            // Caps the work at ten chunks per call.
            if (updated >= 10) {
               return;
            }
         }
      }

   }

   public void markChunkDirty(int chunkX, int chunkZ, boolean load) {
      if (load) {
         this.chunkManager2.loadChunk(chunkX, chunkZ);
      } else {
         this.chunkManager2.removeEntry(chunkX, chunkZ);
      }

      // Only unloading marks the whole 16 by 16 column, heights 0 to 256, for a render update.
      if (!load) {
         this.markBlockRangeForRenderUpdate(chunkX * 16, 0, chunkZ * 16, chunkX * 16 + 15, 256, chunkZ * 16 + 15);
      }

   }

   @Override
   public void removeEntity(Entity entity) {
      super.removeEntity(entity);
      this.trackedEntities.remove(entity);
   }

   public void tickRandomBlocks(int centerX, int centerY, int centerZ) {
      int range = 16;
      Random random = new Random();

      for(int i = 0; i < 1000; ++i) {
         // Each axis offset is nextInt(16) minus nextInt(16), so samples fall within 15 blocks of
         // the centre and cluster toward it.
         int x = centerX + this.rand.nextInt(range) - this.rand.nextInt(range);
         int y = centerY + this.rand.nextInt(range) - this.rand.nextInt(range);
         int z = centerZ + this.rand.nextInt(range) - this.rand.nextInt(range);
         BlockState state = this.getBlockAt(x, y, z);
         if (state.getMaterial() == Material2.air) {
            // nextInt(8) returns 0 to 7, so this can only hold for y below 7, and it becomes more
            // likely as y falls.
            if (this.rand.nextInt(8) > y && this.dimension.isEnabled()) {
               this.spawnParticle(StringDecoderB.decodeString(""), x + this.rand.nextFloat(), y + this.rand.nextFloat(), z + this.rand.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
         } else {
            // Non-air blocks get a separate Random created per call, not this.rand.
            state.randomDisplayTick(this, x, y, z, random);
         }
      }

   }

   @Override
   public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
      double distanceSq = this.context.viewEntity.distanceSq(x, y, z);
      ParticleEffect effect = new ParticleEffect(new ResourceLocation(sound), volume, pitch, (float)x, (float)y, (float)z);
      // Sounds beyond 10 blocks (squared distance 100) are delayed by the distance divided by 40
      // seconds, converted to ticks at 20 per second. At 80 blocks that is 2 seconds, or 40 ticks.
      if (delayed && distanceSq > 100.0D) {
         double delaySeconds = Math.sqrt(distanceSq) / 40.0D;
         this.context.getEffects().addDelayed(effect, (int)(delaySeconds * 20.0D));
      } else {
         this.context.getEffects().add(effect);
      }

   }

   @Override
   public void setWorldTime(long time) {
      ServerWorld world;
      // A negative time is stored as its absolute value and sets a game rule to a fixed value. A
      // non-negative time sets the same rule to the empty string.
      if (time < 0L) {
         time = -time;
         world = this;
         world.getGameRules().setString(Box.decodeString(""), StringDecoderB.decodeString(""));
      } else {
         world = this;
         world.getGameRules().setString(Box.decodeString(""), "");
      }

      // Goes through the helper so that the call reaches World2's setWorldTime.
      world.super$setWorldTime(time);
   }

   public ServerWorld(WorldHandler handler, FrameInfo settings, int dimensionId, Difficulty difficulty, Profiler profiler) {
      // Backed by a NullFileSystem, with dimension effects chosen from the dimension id.
      super(new NullFileSystem(), StringDecoderB.decodeString(""), DimensionEffects.forKind(dimensionId), settings, profiler);
      this.tileMap = new IntMap();
      this.trackedEntities = new HashSet();
      this.pendingTicks = new HashSet();
      this.context = GameContext.create();
      this.processedChunks = new HashSet();
      this.worldData = handler;
      this.difficulty = difficulty;
      this.setSpawnLocation(8, 64, 8);
   }

   public static Set getTrackedEntities(ServerWorld world) {
      return world.trackedEntities;
   }

   public Entity getEntityAt(int id) {
      Entity entity = this.getEntityByIndex(id);
      EntityLookup lookup = new EntityLookup(entity);
      lookup.load();
      Entity result = lookup.result();
      // The result is returned whether or not the lookup finished. An unfinished lookup also
      // untracks a non-null result and removes it from the world.
      if (lookup.isDone()) {
         return result;
      } else {
         if (result != null) {
            this.trackedEntities.remove(result);
            this.removeEntity(result);
         }

         return result;
      }
   }

   public void processTileRemovals() {
      // Unloaded entities are first detached from the loaded list and from their chunks. Each then
      // gets onEntityRemoved, and the list is cleared so they are handled only once.
      this.loadedEntityList.removeAll(this.unloadedEntityList);

      for(int i = 0; i < this.unloadedEntityList.size(); ++i) {
         Entity entity = (Entity)this.unloadedEntityList.get(i);
         Entity target = entity;
         int chunkX = entity.chunkCoordX;
         int chunkZ = entity.chunkCoordZ;
         if (entity.addedToChunk && this.chunkExists(chunkX, chunkZ)) {
            this.getChunk(chunkX, chunkZ).removeEntity(target);
         }
      }

      for(int i = 0; i < this.unloadedEntityList.size(); ++i) {
         this.onEntityRemoved((Entity)this.unloadedEntityList.get(i));
      }

      this.unloadedEntityList.clear();

      for(int i = 0; i < this.loadedEntityList.size(); ++i) {
         Entity entity;
         // A rider keeps its link only when the mount is alive and rides it back, and such riders
         // skip the death check for this pass. Broken links are cleared on both sides.
         if ((entity = (Entity)this.loadedEntityList.get(i)).ridingEntity != null) {
            if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
               continue;
            }

            entity.ridingEntity.riddenByEntity = null;
            entity.ridingEntity = null;
         }

         if (entity.isDead) {
            int chunkX = entity.chunkCoordX;
            int chunkZ = entity.chunkCoordZ;
            if (entity.addedToChunk && this.chunkExists(chunkX, chunkZ)) {
               this.getChunk(chunkX, chunkZ).removeEntity(entity);
            }

            // Decrementing i compensates for the shift after removal, so the next entity is not
            // skipped.
            this.loadedEntityList.remove(i--);
            this.onEntityRemoved(entity);
         }
      }

   }

   public void notifyBlockUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
   }

   @Override
   public void tick() {
      super.tick();
      // Total time always advances; world time advances only when the game rule read here is true.
      this.setTotalWorldTime(this.getWorldTimeCounter() + 1L);
      if (this.getGameRules().getBoolean(Box.decodeString(""))) {
         this.setWorldTime(this.getWorldTime() + 1L);
      }

      this.profiler.startSection(StringDecoderB.decodeString(""));

      // At most ten pending entities are retried per tick. Each is removed first, and a failed
      // spawnEntity adds it back, so the cap also bounds repeats of the same entity.
      for(int i = 0; i < 10 && !this.pendingTicks.isEmpty(); ++i) {
         Entity entity = (Entity)this.pendingTicks.iterator().next();
         this.pendingTicks.remove(entity);
         if (!this.loadedEntityList.contains(entity)) {
            this.spawnEntity(entity);
         }
      }

      this.profiler.nextSection(Box.decodeString(""));
      this.worldData.tick();
      this.profiler.nextSection(StringDecoderB.decodeString(""));
      this.chunkManager2.tick();
      this.profiler.nextSection(Box.decodeString(""));
      this.updateBlocks();
      this.profiler.endSection();
   }

   @Override
   public void makeFireworks(double x, double y, double z, double offsetX, double offsetY, double offsetZ, CompoundTag tag) {
      this.context.effectRenderer.addEffect(new FireworkBurstEntity(this, x, y, z, offsetX, offsetY, offsetZ, this.context.effectRenderer, tag));
   }

   @Override
   public boolean spawnEntity(Entity entity) {
      boolean added = super.spawnEntity(entity);
      // Every entity is tracked, even one that fails to spawn, which then waits in pendingTicks. A
      // RailCart that spawns successfully gets a ParticleFx effect.
      this.trackedEntities.add(entity);
      if (!added) {
         this.pendingTicks.add(entity);
      } else if (entity instanceof RailCart) {
         this.context.getEffects().add(new ParticleFx((RailCart)entity));
      }

      return added;
   }

   @Override
   public void onEntityAdded(Entity entity) {
      super.onEntityAdded(entity);
      // An entity that has been added no longer needs a retry, so it leaves pendingTicks.
      if (this.pendingTicks.contains(entity)) {
         this.pendingTicks.remove(entity);
      }

   }

   @Override
   public Entity getEntityByID(int id) {
      // The context player is matched by id before tileMap is checked, so it needs no entry there.
      return id == this.context.player.getId() ? this.context.player : (Entity)this.tileMap.get(id);
   }

   @Override
   public void sendQuittingDisconnectingPacket() {
      this.worldData.getStatus().sendEvent(new NamedCompound(StringDecoderB.decodeString("")));
   }

   public static GameContext getContext(ServerWorld world) {
      return world.context;
   }

   @Override
   public void onEntityRemoved(Entity entity) {
      super.onEntityRemoved(entity);
      boolean requeued = false;
      // A live tracked entity is requeued for respawn by tick, and a dead one is forgotten. The
      // owner is notified of a static-rendered entity only when the entity was not requeued.
      if (this.trackedEntities.contains(entity)) {
         if (entity.isAlive()) {
            this.pendingTicks.add(entity);
            requeued = true;
         } else {
            this.trackedEntities.remove(entity);
         }
      }

      if (RenderManager.instance.getEntityRenderer(entity).isStaticRendered() && !requeued) {
         this.context.owner.onStaticEntitiesChanged();
      }

   }

   @Override
   public ChunkRenderer createChunkProvider() {
      this.chunkManager2 = new TileCache(this);
      return this.chunkManager2;
   }

   @Override
   public StackTraceReport addWorldInfoToCrashReport(CrashReport report) {
      StackTraceReport category;
      (category = super.addWorldInfoToCrashReport(report)).addDetail(Box.decodeString(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            return ServerWorld.getTrackedEntities(ServerWorld.this).size() + MetaPlacedBlock.decodeString("") + ServerWorld.getTrackedEntities(ServerWorld.this).toString();
         }
      });
      category.addDetail(StringDecoderB.decodeString(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            return ServerWorld.getPendingTicks(ServerWorld.this).size() + ReportText.decodeString("") + ServerWorld.getPendingTicks(ServerWorld.this).toString();
         }
      });
      category.addDetail(Box.decodeString(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            return ServerWorld.getContext(ServerWorld.this).player.getName();
         }
      });
      category.addDetail(StringDecoderB.decodeString(""), new Callable() {
         private static final String EMPTY = "";

         @Override
         public String call() {
            return ServerWorld.getContext(ServerWorld.this).getOwner() == null ? Profile.decodeString("") : ModuleBase.decodeString("");
         }
      });
      return category;
   }

   public void setBlockEntityAt(int id, Entity entity) {
      Entity existing;
      // Any entity already at this index is removed before the new one takes its id.
      if ((existing = this.getEntityByIndex(id)) != null) {
         this.removeEntity(existing);
      }

      this.trackedEntities.add(entity);
      entity.setIndex(id);
      // spawnEntity already queues an entity that fails to spawn, so this add finds it already in
      // the set.
      if (!this.spawnEntity(entity)) {
         this.pendingTicks.add(entity);
      }

      // Registering in tileMap lets getEntityByID find the entity by this id.
      this.tileMap.put(id, entity);
      if (RenderManager.instance.getEntityRenderer(entity).isStaticRendered()) {
         this.context.owner.onStaticEntitiesChanged();
      }

   }

   @Override
   public void updateWeatherBody() {
      if (!this.dimension.hasNoSkylight) {
      }

   }

   public boolean setBlockState(int x, int y, int z, BlockState state, int flags) {
      this.notifyBlockUpdate(x, y, z, x, y, z);
      return super.setBlock(x, y, z, state, flags, 3);
   }

   public void setWorldProvider(DimensionEffects provider) {
      this.provider = provider;
   }

   private void super$setWorldTime(long time) {
      super.setWorldTime(time);
   }
}
