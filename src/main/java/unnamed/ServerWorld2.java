/*
 * Runs one dimension on the server side each tick and sends the results to connected players as
 * packets. tick() advances world and day time, runs due scheduled block updates, random block
 * ticks and weather in the active chunks, creature spawning and chunk tracking, and last of all
 * drains the queued block events. Scheduled updates are kept in two collections that must stay the
 * same size: a sorted set whose first element is treated as the next one due, and a hash set used
 * for duplicate checks. Entity ids, including those of an entity's parts, are mapped to entities
 * by the add and remove hooks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerWorld2 extends World2 {
   
	private final SpawnPlacer spawnHandler;
	public ChunkManager chunkProvider2;
	private IntMap entityMap;
	/**
	 * Holds the updates that tickUpdates has taken out of the scheduled collections during one
	 * call. It is emptied before that call returns, so isBlockTickScheduledThisTick only finds
	 * entries while the call is running.
	 */
	private List deferredTicks;
	/**
	 * Index, 0 or 1, of the event queue that receives new block events. It is flipped with XOR 1
	 * each time a queue starts draining.
	 */
	private int queueIndex;
	private static final Logger LOGGER = LogManager.getLogger();
	private final PathNavigator timeUpdater;
	private final MobAgent sieges = new MobAgent(this);
	private final GameServer world;
   	/**
   	 * True only when at least one player exists and every player is sleeping. It is set by
   	 * updateAllPlayersSleepingFlag, read by isAnyPlayerNear and cleared by flushTicks.
   	 */
   	private boolean hasEntities;
   	/**
   	 * Counts ticks with no players present. Once it reaches 1200, updateEntities skips the entity
   	 * update until a player appears again.
   	 */
   	private int idleTicks;
 	/**
 	 * Sorted store of pending updates, mirrored by scheduledTickSet. tickUpdates throws if the two
 	 * sizes ever differ.
 	 */
 	private TreeSet scheduledTicks;
 	private static final String EMPTY = ""; 
 	private Set scheduledTickSet;
	private final EffectDispatcher blockEvents;
	private final ChunkTracker randomTicker;
	private static final WeightedRange[] SPAWN_TEMPLATES = new WeightedRange[]{new WeightedRange(KeywordTokens.SPAWN_BLOCK_1, 0, 1, 3, 10), new WeightedRange(Item.getItemFromBlock(Block.SPAWN_BLOCK_2), 0, 1, 3, 10), new WeightedRange(Item.getItemFromBlock(Block.SPAWN_BLOCK_3), 0, 1, 3, 10), new WeightedRange(KeywordTokens.SPAWN_BLOCK_4, 0, 1, 1, 3), new WeightedRange(KeywordTokens.SPAWN_BLOCK_5, 0, 1, 1, 5), new WeightedRange(KeywordTokens.SPAWN_BLOCK_6, 0, 1, 1, 3), new WeightedRange(KeywordTokens.SPAWN_BLOCK_7, 0, 1, 1, 5), new WeightedRange(KeywordTokens.SPAWN_BLOCK_8, 0, 2, 3, 5), new WeightedRange(KeywordTokens.SPAWN_BLOCK_9, 0, 2, 3, 3), new WeightedRange(Item.getItemFromBlock(Block.SPAWN_BLOCK_10), 0, 1, 3, 10)};
	public boolean allowSpawning;
	public boolean findingSpawn;
   	/**
   	 * Two alternating block event queues, so that events raised while one queue is being drained
   	 * land in the other one.
   	 */
   	private TickQueue[] eventQueues;

   	/**
   	 * Each pass flips queueIndex before iterating, so events added by handlers go to the other
   	 * queue. Example: queue 0 holds two events and a handler adds one more; that event lands in
   	 * queue 1, queue 0 is then cleared, and the loop goes on to drain queue 1. It stops once the
   	 * queue it switched to is empty.
   	 */
   	private void processScheduledTicks() {
		while(!this.eventQueues[this.queueIndex].isEmpty()) {
			int i = this.queueIndex;
			this.queueIndex ^= 1;
			Iterator iterator = this.eventQueues[i].iterator();
			
			while(iterator.hasNext()) {
				Cell cell = (Cell)iterator.next();
				if(this.canFireBlockEvent(cell)) {
					// The packet is only sent when the block still accepts the event, and only to
					// players within 64 blocks in this dimension.
					this.world.getEntityRegistry().sendToNearby(cell.getX(), cell.getY(), cell.getZ(), 64.0D, this.dimension.type, new HeaderPacket(cell.getX(), cell.getY(), cell.getZ(), cell.getBlock(), cell.getData(), cell.getLight()));
				}
			}
			this.eventQueues[i].clear();
		}
	}
	
	private void resetWeatherTimers() {
		this.worldInfo.setRainTime(0);
		this.worldInfo.setRaining(false);
		this.worldInfo.setThunderTime(0);
		this.worldInfo.setThundering(false);
	}
	
	@Override
	public RadianceSolver newExplosion(Entity location, double x, double y, double tracker, float power, boolean persistent, boolean chunkCoordY) {
		RadianceSolver entry = new RadianceSolver(this, location, x, y, tracker, power);
		entry.decayActive = persistent;
		entry.enabled = chunkCoordY;
		entry.doExplosionA();
		entry.doExplosionB(false);
		if(!chunkCoordY) {
			entry.cells.clear();
		}
		
		Iterator iterator = this.playerEntities.iterator();
		
		while(iterator.hasNext()) {
			PlayerEntity type = (PlayerEntity)iterator.next();
			if(type.getDistanceSqToPoint(x, y, tracker) < 4096.0D) {
				Player2 type1 = (Player2)type;
				type1.connection.sendPacket(new Region(x, y, tracker, power, entry.cells, (Vec3)entry.getLightMap().get(type)));
			}
		}
		
		return entry;
	}
   
   	/**
   	 * The order is: flush, write the world info with the host player's data, flush the chunk
   	 * provider, then save the data storage.
   	 */
   	public void saveWorld() throws DataException {
      this.flush();
      this.saveHandler.writeChunkData(this.worldInfo, this.world.getEntityRegistry().getHostPlayerData());
      this.chunkProvider.flush();
      this.dataStorage.saveAll();
   	}
   
   	public void resetTickCounter() {
      this.idleTicks = 0;
   	}

	@Override
	public void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		this.entityMap.removeEntity(entity.getEntityId());
		Entity[] parts = entity.getParts();
		if(parts != null) {
			for(int i = 0; i < parts.length; ++i) {
				this.entityMap.removeEntity(parts[i].getEntityId());
			}
			
		}
	}
	
	/**
	 * Makes a weighted random pick from the chunk provider's creature list. Returns null when that
	 * list is null or empty.
	 */
	public SpawnEntry getSpawnEntry(SpawnType chunk, int x, int y, int z) {
		List result;
		if((result = this.chunkProvider.getPossibleCreatures(chunk, x, y, z)) != null && !result.isEmpty()) {
			SpawnEntry entry;
			entry = (SpawnEntry)WeightedRandom.getTile(this.rand, result);
			return entry;
		} else {
			return null;
		}
	}

	/**
	 * Returns true only if the sleeping flag is set, the world is not remote, and every player
	 * reports isSleepingCompleted. The first player that is not done makes it return false.
	 */
	public boolean isAnyPlayerNear() {
		if(!this.hasEntities || this.isRemote) {
			return false;
		} else {
			Iterator iterator = this.playerEntities.iterator();

			PlayerEntity playermp;
			do {
				if(!iterator.hasNext()) {
					return true;
				}

				playermp = (PlayerEntity)iterator.next();
			} while(playermp.isSleepingCompleted());

			return false;
		}
	}

	@Override
	public void updateBlocks() {
		super.updateBlocks();

		int lastThunderTime = 0;
		int time = 0;
		Iterator chunks = this.activeChunkSet.iterator();

		while(true) {
			while(chunks.hasNext()) {
				ChunkPos chunk = (ChunkPos)chunks.next();
				int baseX = chunk.x * 16;
				int baseZ = chunk.z * 16;
				this.profiler.startSection(ChunkSampler.decodeString(""));
				Chunk column = this.getChunkFromChunkCoords(chunk.x, chunk.z);
				this.playAmbientSoundAndCheckLight(baseX, baseZ, column);
				this.profiler.endStartSection(NameStrings.decodeString(""));
				column.onLoad(false);
				this.profiler.endStartSection(ChunkSampler.decodeString(""));

				int local;
				// The strike happens with a chance of 1 in 100000 per chunk per tick, and only
				// while it is both raining and thundering.
				if(this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering()) {
					// advance the linear congruential generator used for random positions
					this.updateLCG = this.updateLCG * 3 + 1013904223;
					// Bits 0 to 3 give the x offset and bits 8 to 11 the z offset, each in 0 to
					// 15. Example: 0x5C7 gives x 7 and z 5.
					local = this.updateLCG >> 2;
					int strikeX = baseX + (local & 15);
					int strikeZ = baseZ + (local >> 8 & 15);
					int strikeY = this.getHeightValue(strikeX, strikeZ);
					if(this.canLightningStrike(strikeX, strikeY, strikeZ)) {
						this.addWeatherEffect(new LightningBolt(this, strikeX, strikeY, strikeZ));
					}
				}

				this.profiler.endStartSection(NameStrings.decodeString(""));
				int random;
				int offsetX;
				int offsetZ;
				int height;
				// Taken with a chance of 1 in 16 per chunk per tick. Ice forms at height - 1, the
				// surface block, while snow is placed one block above it at height.
				if(this.rand.nextInt(16) == 0) {
					this.updateLCG = this.updateLCG * 3 + 1013904223;
					random = this.updateLCG >> 2;
					offsetX = random & 15;
					offsetZ = random >> 8 & 15;
					height = this.getHeightValue(offsetX + baseX, offsetZ + baseZ);
					if(this.isBlockFreezableNaturally(offsetX + baseX, height - 1, offsetZ + baseZ)) {
						this.setBlock(offsetX + baseX, height - 1, offsetZ + baseZ, Block.ICE);
					}

					if(this.isRaining() && this.canSnowAt(offsetX + baseX, height, offsetZ + baseZ, true)) {
						this.setBlock(offsetX + baseX, height, offsetZ + baseZ, Block.snowLayer);
					}

					Tile biome;
					if(this.isRaining() && (biome = this.getBiome(offsetX + baseX, offsetZ + baseZ)).canRain()) {
						this.getBlockState(offsetX + baseX, height - 1, offsetZ + baseZ).fillWithRain(this, offsetX + baseX, height - 1, offsetZ + baseZ);
					}
				}

				this.profiler.endStartSection(ChunkSampler.decodeString(""));
				ChunkSection[] storages = column.getBlockStorageArray();
				int count = storages.length;

				for(int index = 0; index < count; ++index) {
					ChunkSection storage = storages[index];
					if(storage != null && storage.hasLuminousBlocks()) {
						for(int attempt = 0; attempt < 3; ++attempt) {
							this.updateLCG = this.updateLCG * 3 + 1013904223;
							random = this.updateLCG >> 2;
							offsetX = random & 15;
							offsetZ = random >> 8 & 15;
							++time;
							// Bits 16 to 19 give the y offset within the section. getLevel() adds
							// the section's base height when the tick is passed on.
							int offsetY = random >> 16 & 15;
							Block block = storage.getBlockState(offsetX, offsetY, offsetZ);
							if(block.getTickRandomly()) {
								++lastThunderTime;
								block.updateTick(this, offsetX + baseX, offsetY + storage.getLevel(), offsetZ + baseZ, this.rand);
							}
						}
					}
				}

				this.profiler.endSection();
			}

			return;
		}
	}

	@Override
	public void scheduleBlockUpdate(int x, int y, int z, Block blockID, int type) {
		this.scheduleBlockUpdateWithPriority(x, y, z, blockID, type, 0);
	}

	@Override
	public ChunkRenderer createChunkProvider() {
		Generator loader = this.saveHandler.getSlot(this.dimension);
		this.chunkProvider2 = new ChunkManager(this, loader, this.dimension.createChunkGenerator());
		return this.chunkProvider2;
	}

	@Override
	public boolean canMineBlock(PlayerEntity player, int x, int y, int z) {
		if(this.world.isProtected(this, x, y, z, player)) {
			return false;
		}
		return true;
	}

	@Override
	public void updateWeatherBody() {
		boolean wasRaining = this.isRaining();
		super.updateWeatherBody();
		if(this.prevRainStrength != this.rainStrength) {
			this.world.getEntityRegistry().sendToDimension(new StatusPacket4(7, this.rainStrength), this.dimension.type);
		}

		if(this.prevThunderStrength != this.thunderStrength) {
			this.world.getEntityRegistry().sendToDimension(new StatusPacket4(8, this.thunderStrength), this.dimension.type);
		}

		if(wasRaining != this.isRaining()) {
			if(wasRaining) {
				this.world.getEntityRegistry().sendToAll(new StatusPacket4(2, 0.0F));
			} else {
				this.world.getEntityRegistry().sendToAll(new StatusPacket4(1, 0.0F));
			}

			this.world.getEntityRegistry().sendToAll(new StatusPacket4(7, this.rainStrength));
			this.world.getEntityRegistry().sendToAll(new StatusPacket4(8, this.thunderStrength));
		}
	}

	@Override
	public void updateAllPlayersSleepingFlag() {
		this.hasEntities = !this.playerEntities.isEmpty();
		Iterator iterator = this.playerEntities.iterator();

		while(iterator.hasNext()) {
			if(!((PlayerEntity)iterator.next()).sleeping) {
				this.hasEntities = false;
				return;
			}
		}
	}

	@Override
	public void updateEntities() {
		if(this.playerEntities.isEmpty()) {
			if(this.idleTicks++ >= 1200) {
				return;
			}
		} else {
			this.resetTickCounter();
		}

		super.updateEntities();
	}

	public ChunkTracker getChunkTracker() {
		return this.randomTicker;
	}

	/**
	 * Another name for getChunkTracker.
	 */
	public ChunkTracker getPlayerManager() {
		return this.getChunkTracker();
	}

	/**
	 * Does nothing unless the chunk provider can save. progress may be null.
	 */
	public void saveAllChunks(boolean saveAll, RandomSource progress) throws DataException {
		if(this.chunkProvider.canSave()) {
			if(progress != null) {
				progress.displayTitle(NameStrings.decodeString(""));
			}

			this.saveWorld();
			if(progress != null) {
				progress.displayStatus(ChunkSampler.decodeString(""));
			}

			this.chunkProvider.saveChunks(saveAll, progress);
		}
	}

	@Override
	public void scheduleBlockUpdateWithPriority(int x, int y, int z, Block blockIn, int delay, int priority) {
		Keys tick = new Keys(x, y, z, blockIn);
		tick.setPriority(priority);
		if(blockIn.getMaterial() != Material.AIR) {
			tick.setTick((long)delay + this.worldInfo.getWorldTime());
		}

		if(!this.scheduledTickSet.contains(tick)) {
			this.scheduledTickSet.add(tick);
			this.scheduledTicks.add(tick);
		}
	}

	/**
	 * Dimensions without respawn get (0, ground level, 0). Otherwise a Random seeded from the
	 * world seed picks a start position, then walks x and z by -63 to 63 per step until
	 * isValidSpawn holds or 1000 steps have run. y always stays at ground level.
	 */
	public void initSpawn(FrameInfo settings) {
		if(!this.dimension.canRespawnHere()) {
			this.worldInfo.setSpawn(0, this.dimension.getGroundLevel(), 0);
			return;
		}

		this.findingSpawn = true;
		ChunkSampler source = this.dimension.cloudRenderer;
		List biomes = source.getAllowedStates();
		Random random = new Random(this.getSeed());
		PositionKey position = source.pickRandomPosition(0, 0, 256, biomes, random);
		int spawnX = 0;
		int spawnY = this.dimension.getGroundLevel();
		int spawnZ = 0;
		if(position != null) {
			spawnX = position.column;
			spawnZ = position.depth;
		} else {
			LOGGER.warn(NameStrings.decodeString(""));
		}

		int attempts = 0;
		while(!this.dimension.isValidSpawn(spawnX, spawnZ)) {
			spawnX += random.nextInt(64) - random.nextInt(64);
			spawnZ += random.nextInt(64) - random.nextInt(64);
			if(++attempts == 1000) {
				break;
			}
		}

		this.worldInfo.setSpawn(spawnX, spawnY, spawnZ);
		this.findingSpawn = false;
		if(settings.isPaused()) {
			this.advanceSkyState();
		}
	}

	@Override
	public void updateEntityWithOptionalForce(Entity enti, boolean distance) {
		if(!this.world.canSpawnEntities() && (enti instanceof CreeperLikeMob || enti instanceof AbstractCreature)) {
			enti.setDead();
		}

		if(!this.world.isPeaceful() && enti instanceof Villager) {
			enti.setDead();
		}

		super.updateEntityWithOptionalForce(enti, distance);
	}

	@Override
	public boolean isBlockTickScheduledThisTick(int x, int y, int z, Block blockIn) {
		Keys tick = new Keys(x, y, z, blockIn);
		return this.deferredTicks.contains(tick);
	}

	@Override
	public Entity getEntityByID(int entityId) {
		return (Entity)this.entityMap.getEntity(entityId);
	}

	public void flushChunks() {
		if(this.chunkProvider.canSave()) {
			this.chunkProvider.flush();
		}
	}

	@Override
	public boolean addWeatherEffect(Entity entityIn) {
		if(super.addWeatherEffect(entityIn)) {
			EntityPositionData packet = new EntityPositionData(entityIn);
			this.world.getEntityRegistry().sendToNearby(entityIn.posX, entityIn.posY, entityIn.posZ, 512.0D, this.dimension.type, packet);
			return true;
		} else {
			return false;
		}
	}

	public GameServer getWorldHost() {
		return this.world;
	}

	public GameServer getMinecraftServer() {
		return this.world;
	}

	public void resetUpdateEntityTick() {
		this.resetTickCounter();
	}

	/**
	 * An event fires only if the block at its position is still the event's block. Otherwise it is
	 * dropped and no packet goes out.
	 */
	private boolean canFireBlockEvent(Cell cell) {
		Block block;
		return (block = this.getBlockState(cell.getX(), cell.getY(), cell.getZ())) == cell.getBlock() ? block.onBlockEventReceived(this, cell.getX(), cell.getY(), cell.getZ(), cell.getData(), cell.getLight()) : false;
	}

	/**
	 * Clearing the flag first stops the next tick from skipping the night again. Sleeping players
	 * are woken and the weather is reset.
	 */
	public void flushTicks() {
		this.hasEntities = false;
		Iterator iterator = this.playerEntities.iterator();

		while(iterator.hasNext()) {
			PlayerEntity player;
			if((player = (PlayerEntity)iterator.next()).sleeping) {
				player.wakeUp(false, false, true);
			}
		}

		this.resetWeatherTimers();
	}

	@Override
	public boolean tickUpdates(boolean force) {
		int limit;
		if((limit = this.scheduledTicks.size()) != this.scheduledTickSet.size()) {
			throw new IllegalStateException(ChunkSampler.decodeString(""));
		} else if(limit > 1000) {
			limit = 1000;
		}

		this.profiler.startSection(NameStrings.decodeString(""));

		Keys tick;
		int index;
		for(index = 0; index < limit; ++index) {
			tick = (Keys)this.scheduledTicks.first();
			if(!force && tick.tick > this.worldInfo.getWorldTime()) {
				break;
			}

			this.scheduledTicks.remove(tick);
			this.scheduledTickSet.remove(tick);
			this.deferredTicks.add(tick);
		}

		this.profiler.endSection();
		this.profiler.startSection(ChunkSampler.decodeString(""));
		Iterator iterator = this.deferredTicks.iterator();

		while(iterator.hasNext()) {
			tick = (Keys)iterator.next();
			iterator.remove();
			int radius = 0;
			// A radius of 0 means only the tick's own position has to be loaded. Unloaded
			// positions notify their neighbors instead of running the update.
			if(this.isAreaLoaded(tick.posX - radius, tick.posY - radius, tick.posZ - radius, tick.posX + radius, tick.posY + radius, tick.posZ + radius)) {
				Block block;
				if((block = this.getBlockState(tick.posX, tick.posY, tick.posZ)).getMaterial() != Material.AIR && Block.isEqualTo(block, tick.getOwner())) {
					try {
						block.updateTick(this, tick.posX, tick.posY, tick.posZ, this.rand);
					} catch (Throwable error) {
						CrashReport report = CrashReport.fromThrowable(error, NameStrings.decodeString(""));
						StackTraceReport category = report.makeCategory(ChunkSampler.decodeString(""));
						int light;
						StackTraceReport target = category;
						

						try {
							light = this.getBlockMetadata(tick.posX, tick.posY, tick.posZ);
						} catch (Throwable chunks) {
							// Metadata that cannot be read is recorded as -1, so the crash report
							// can still be built.
							light = -1;
						}

						StackTraceReport.addBlockInfo(target, tick.posX, tick.posY, tick.posZ, block, light);
						throw new GameException2(report);
					}
				}
			} else {
				this.notifyNeighbors(tick.posX, tick.posY, tick.posZ, tick.getOwner(), 0);
			}
		}

		this.profiler.endSection();
		this.deferredTicks.clear();
		return !this.scheduledTicks.isEmpty();
	}

	@Override
	public void setSpawnLocation() {
		if(this.worldInfo.getRainTime() <= 0) {
			this.worldInfo.setRainTime(64);
		}

		int spawnX = this.worldInfo.getSpawnX();
		int spawnZ = this.worldInfo.getSpawnZ();
		int attempts = 0;

		while(true) {
			if(this.getTopBlock(spawnX, spawnZ).getMaterial() == Material.AIR) {
				spawnX += this.rand.nextInt(8) - this.rand.nextInt(8);
				int offsetA = this.rand.nextInt(8);
				int offsetB = this.rand.nextInt(8);
				++attempts;
				spawnZ += offsetA - offsetB;
				if(attempts != 10000) {
					continue;
				}
			}

			this.worldInfo.setSpawnX(spawnX);
			this.worldInfo.setSpawnZ(spawnZ);
			break;
		}
	}

	/**
	 * Makes up to 10 attempts at positions within 5 blocks of the spawn, one block above the top
	 * solid or liquid block. It stops at the first placement that succeeds.
	 */
	public void advanceSkyState() {
		WeightedPicker picker = new WeightedPicker(SPAWN_TEMPLATES, 10);

		for(int attempt = 0; attempt < 10; ++attempt) {
			int x = this.worldInfo.getSpawnX() + this.rand.nextInt(6) - this.rand.nextInt(6);
			int z = this.worldInfo.getSpawnZ() + this.rand.nextInt(6) - this.rand.nextInt(6);
			int y = this.getTopSolidOrLiquidBlock(x, z) + 1;
			if(picker.pick(this, this.rand, x, y, z)) {
				return;
			}
		}

	}

	/**
	 * The same null checks appear in initialize, so whichever of the two runs first creates the
	 * collections. The scoreboard store is loaded or, if missing, registered, and then linked to
	 * the scoreboard in both directions.
	 */
	public ServerWorld2(GameServer world, WorldStorage manager, String data, int environment, FrameInfo settings, Profiler profiler) {
		super(manager, data, settings, DimensionEffects.forKind(environment), profiler);
		this.eventQueues = new TickQueue[]{new TickQueue(null), new TickQueue(null)};
		this.spawnHandler = new SpawnPlacer();
		this.deferredTicks = new ArrayList();
		this.world = world;
		this.blockEvents = new EffectDispatcher(this);
		this.randomTicker = new ChunkTracker(this, world.getEntityRegistry().getViewDistance());
		if(this.entityMap == null) {
			this.entityMap = new IntMap();
		}

		if(this.scheduledTickSet == null) {
			this.scheduledTickSet = new HashSet();
		}

		if(this.scheduledTicks == null) {
			this.scheduledTicks = new TreeSet();
		}

		this.timeUpdater = new PathNavigator(this);
		this.scoreboard = new EntryTracker(world);
		ChunkDataStore store = (ChunkDataStore)this.dataStorage.getOrLoad(ChunkDataStore.class, NameStrings.decodeString(""));
		if(store == null) {
			store = new ChunkDataStore();
			this.dataStorage.register(ChunkSampler.decodeString(""), store);
		}

		store.setScoreboard(this.scoreboard);
		((EntryTracker)this.scoreboard).setTracker(store);
	}

	@Override
	public void tick() {
		super.tick();
		if(this.getWorldInfo().isHardcore() && this.difficulty != Difficulty.PEACEFUL) {
			this.difficulty = Difficulty.PEACEFUL;
		}

		this.dimension.cloudRenderer.clearCache();
		if(this.isAnyPlayerNear()) {
			if(this.getGameRules().getBoolean(NameStrings.decodeString(""))) {
				long dayTime = this.worldInfo.getDayTime() + 24000L;
				this.worldInfo.setDayTime(dayTime - dayTime % 24000L);
			}

			this.flushTicks();
		}

		this.profiler.startSection(ChunkSampler.decodeString(""));
		if(this.getGameRules().getBoolean(NameStrings.decodeString(""))) {
			this.spawnHandler.spawnCreatures(this, this.spawnHostiles, this.spawnEnabled, this.worldInfo.getWorldTime() % 400L == 0L);
		}

		this.profiler.endStartSection(ChunkSampler.decodeString(""));
		this.chunkProvider.tick();
		int skylight = this.calculateSkylightSubtracted(1.0F);
		if(skylight != this.skylightSubtracted) {
			this.skylightSubtracted = skylight;
		}

		this.worldInfo.setWorldTime(this.worldInfo.getWorldTime() + 1L);
		if(this.getGameRules().getBoolean(NameStrings.decodeString(""))) {
			this.worldInfo.setDayTime(this.worldInfo.getDayTime() + 1L);
		}

		this.profiler.endStartSection(ChunkSampler.decodeString(""));
		this.tickUpdates(false);
		this.profiler.endStartSection(NameStrings.decodeString(""));
		this.updateBlocks();
		this.profiler.endStartSection(ChunkSampler.decodeString(""));
		this.randomTicker.tick();
		this.profiler.endStartSection(NameStrings.decodeString(""));
		this.sharedData.tick();
		this.sieges.tick();
		this.profiler.endStartSection(ChunkSampler.decodeString(""));
		this.timeUpdater.pruneCache(this.getWorldTimeCounter());
		this.profiler.endSection();
		this.processScheduledTicks();
	}

	@Override
	public void scheduleBlockUpdateFromLoad(int x, int y, int z, Block blockIn, int timeOffset, int priority) {
		Keys tick = new Keys(x, y, z, blockIn);
		byte radius = 0;
		if(this.immediateUpdates && blockIn.getMaterial() != Material.AIR) {
			if(blockIn.getMaterial().isLiquid()) {
				int block = 8;
				if(this.isAreaLoaded(tick.posX - block, tick.posY - block, tick.posZ - block, tick.posX + block, tick.posY + block, tick.posZ + block)) {
					Block body;
					if((body = this.getBlockState(tick.posX, tick.posY, tick.posZ)).getMaterial() != Material.AIR && body == tick.getOwner()) {
						body.updateTick(this, tick.posX, tick.posY, tick.posZ, this.rand);
					}
				}

				return;
			}

			timeOffset = 1;
		}

		if(this.isAreaLoaded(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius)) {
			if(blockIn.getMaterial() != Material.AIR) {
				tick.setTick((long)timeOffset + this.worldInfo.getWorldTime());
				tick.setPriority(priority);
			}

			if(!this.scheduledTickSet.contains(tick)) {
				this.scheduledTickSet.add(tick);
				this.scheduledTicks.add(tick);
			}

		}
	}

	@Override
	public List getPendingBlockUpdates(Chunk chunkIn, boolean remove) {
		ArrayList result = null;
		ChunkPos position = chunkIn.getPosition();
		int minX = (position.x << 4) - 2;
		int maxX = minX + 16 + 2;
		int minZ = (position.z << 4) - 2;
		int maxZ = minZ + 16 + 2;

		for(int pass = 0; pass < 2; ++pass) {
			Iterator iterator;
			if(pass == 0) {
				iterator = this.scheduledTicks.iterator();
			} else {
				iterator = this.deferredTicks.iterator();
				if(!this.deferredTicks.isEmpty()) {
					LOGGER.debug(new StringBuilder(NameStrings.decodeString("")).append(this.deferredTicks.size()).toString());
				}
			}

			while(iterator.hasNext()) {
				Keys tick = (Keys)iterator.next();
				if(tick.posX >= minX && tick.posX < maxX && tick.posZ >= minZ && tick.posZ < maxZ) {
					if(remove) {
						this.scheduledTickSet.remove(tick);
						iterator.remove();
					}

					if(result == null) {
						result = new ArrayList();
					}

					result.add(tick);
				}
			}
		}

		return (List)result;
	}

	public void tickChunkProvider() {
		this.saveHandler.close();
	}

	@Override
	public void onEntityAdded(Entity entityIn) {
		super.onEntityAdded(entityIn);
		this.entityMap.addEntity(entityIn.getEntityId(), entityIn);
		Entity[] parts;
		if((parts = entityIn.getParts()) != null) {
			for(int i = 0; i < parts.length; ++i) {
				this.entityMap.addEntity(parts[i].getEntityId(), parts[i]);
			}
		}

	}

	@Override
	public void addBlockEvent(int x, int y, int z, Block block, int data, int param) {
		Cell cell = new Cell(x, y, z, (BlockState) block, data, param);

		Iterator iterator = this.eventQueues[this.queueIndex].iterator();
		while(iterator.hasNext()) {
			Cell existing = (Cell)iterator.next();
			if(existing.equals(cell)) {
				return;
			}
		}

		this.eventQueues[this.queueIndex].add(cell);
	}

	public void spawnParticles(String particleName, double posX, double posY, double posZ, int count, double x, double y, double z, double speed) {
		sendParticles(particleName, posX, posY, posZ, count, x, y, z, speed);
	}

	/**
	 * Builds one packet with coordinates narrowed to float and sends it to each player within 16
	 * blocks (256 is 16 squared).
	 */
	public void sendParticles(String particleName, double posX, double posY, double posZ, int count, double x, double y, double z, double speed) {
		EntityDataPacket particlepacket = new EntityDataPacket(particleName, (float)posX, (float)posY, (float)posZ, (float)x, (float)y, (float)z, (float)speed, count);

		for(int i = 0; i < this.playerEntities.size(); ++i) {
			Player2 tracker = (Player2)this.playerEntities.get(i);
			Point3D playerPos = tracker.getPosition();
			double dX = posX - playerPos.x;
			double dY = posY - playerPos.y;
			double dZ = posZ - playerPos.z;
			if(dX * dX + dY * dY + dZ * dZ <= 256.0D) {
				tracker.connection.sendPacket(particlepacket);
			}
		}

	}

	/**
	 * Returns the block entities whose coordinates lie in the half-open box from min up to but not
	 * including max. The list is empty when none match.
	 */
	public List getCollidingBoxes(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		ArrayList list = new ArrayList();

		for(int i = 0; i < this.loadedTileEntityList.size(); ++i) {
			BlockEntity entity = (BlockEntity)this.loadedTileEntityList.get(i);
			if(entity.x >= minX && entity.y >= minY && entity.z >= minZ && entity.x < maxX && entity.y < maxY && entity.z < maxZ) {
				list.add(entity);
			}
		}

		return list;
	}

	@Override
	public void initialize(FrameInfo settings) {
		if(this.entityMap == null) {
			this.entityMap = new IntMap();
		}

		if(this.scheduledTickSet == null) {
			this.scheduledTickSet = new HashSet();
		}

		if(this.scheduledTicks == null) {
			this.scheduledTicks = new TreeSet();
		}

		this.initSpawn(settings);
		super.initialize(settings);
	}

	public EffectDispatcher getEntityTracker() {
		return this.blockEvents;
	}

	public GameServer getWorld() {
		return this.world;
	}

	public Point3D getEndPoint() {
		return this.dimension.getSkyColor();
	}

	public PathNavigator getTimeUpdater() {
		return this.timeUpdater;
	}

	@Override
	public void setEntityState(Entity entityIn, byte status) {
		this.getEntityTracker().sendToTracked(entityIn, new BlockEntry(entityIn, status));
	}
}
