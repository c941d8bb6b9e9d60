/*
 * Abstract world that holds the blocks, light, entities and tile entities of one dimension, and
 * reaches chunks through the provider that a subclass returns from createChunkProvider. Block
 * writes go through setBlock or setBlockMetadataWithNotify: these relight the cell, tell every
 * registered RenderSink, and on the non-remote side notify the six neighbours and nearby
 * comparators. Light is repaired by a two-pass breadth-first queue in updateLightByType. Per tick,
 * tick advances weather, updateEntities runs weather effects, entities and tile entities, and
 * setActivePlayerChunksAndCheckLight rebuilds the active chunk set and relights one random cell;
 * while tile entities tick, additions and removals wait in side lists and are merged afterwards.
 * Most of the remaining public methods forward to these core methods under other names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import net.minecraft.client.main.Main;

/**
 * Subclasses must supply the chunk provider and lookup of entities by id. The scheduling,
 * sleeping, fireworks, entity-state and quit hooks here are empty, so they do nothing unless a
 * subclass overrides them.
 */
public abstract class World2 implements WorldAccess {

    /**
     * When true, this world skips neighbour notifications, comparator updates, weather advance and
     * ambient sounds, and a block update sent with flag bit 4 is not passed to listeners. This
     * class reads the field but never sets it.
     */
    public boolean isRemote;
    public boolean spawnEnabled;
    /**
     * Rain strength at the start of the current weather tick. getRainStrength interpolates from
     * this value to rainStrength by partialTicks, so a sudden jump must set both (see
     * setRainStrength).
     */
    public float prevRainStrength;
    /**
     * Thunder counterpart of prevRainStrength, saved by updateWeatherBody before each change so
     * getThunderStrength can interpolate.
     */
    public float prevThunderStrength;
    /**
     * Tile entities ticked by updateEntities through an Iterator. While updatingTileEntities is
     * true, additions go to addedTileEntityList and removals to tileEntitiesToRemove instead, so
     * this list does not change under the loop.
     */
    public List loadedTileEntityList;
    public Difficulty difficulty;
    public StatsManager dataStorage;
    /**
     * One list reused and returned by getCollidingBlockBoxes and getCollidingBoundingBoxes. Each
     * call clears it first, so a caller must finish with the result before either method runs
     * again.
     */
    private ArrayList scratchList;
    /**
     * Sky darkness from calculateSkylightSubtracted, normally 0 to 11, refreshed by
     * updateSkylightSubtracted. getBlockLightValueInternal subtracts it from sky light and
     * isDayTime compares it with 4.
     */
    public int skylightSubtracted;
    public NodeRegistry scoreboard;
    /**
     * State of the linear congruential sequence advanced as updateLCG * 3 + 1013904223 in
     * playAmbientSoundAndCheckLight. It starts from a fresh Random and wraps silently on int
     * overflow.
     */
    public int updateLCG;
    /**
     * Filled by markTileEntityForRemoval and applied to loadedTileEntityList in one removeAll
     * after the tile-entity loop of updateEntities, then cleared.
     */
    private List tileEntitiesToRemove;
    public float rainStrength;
    public boolean immediateUpdates;
    public final Profiler profiler;
    /**
     * Same value as the increment written out literally in the updateLCG step.
     */
    public final int updateLCGConstant;
    public final WorldBorder worldBorder;
    public float thunderStrength;
    /**
     * Loaded from dataStorage or newly created and registered there by either constructor;
     * mapStorage refers to the same object.
     */
    public final SharedWorldData sharedData;
    /**
     * Wall-clock calendar that getCalendar resets from the system clock only on total-time ticks
     * divisible by 600.
     */
    private final Calendar calendar;
    private static final String TEXT = "";
    private final GlyphCache vectorPool;
    /**
     * Tile entities set while updatingTileEntities is true. getTileEntity also searches this list,
     * and updateEntities moves its valid entries into loadedTileEntityList and their chunks once
     * the tile loop ends.
     */
    private List addedTileEntityList;
    /**
     * Shared random source for weather timers, ambient sounds, spawn picks and random relights.
     * setRandomSeed reseeds this same object, so a reseed changes what every later user draws;
     * random refers to it too.
     */
    public Random rand;
    /**
     * Entities queued by unloadEntities. updateEntities removes them from loadedEntityList and
     * their chunks, tells the listeners, and then clears this list.
     */
    public List unloadedEntityList;
    public boolean spawnHostiles;
    public boolean spawnAllowed;
    /**
     * Ticks until an ambient sound may be tried. setActivePlayerChunksAndCheckLight decrements it,
     * and playAmbientSoundAndCheckLight acts only once it is zero.
     */
    private int ambientTickCountdown;
    public StatusReport worldInfo;
    /**
     * Packed 0xRRGGBB base colour for getCloudColor. Both constructors set 16777215, which is
     * 0xFFFFFF, so each channel starts at 255 and reads as 1.0.
     */
    private long cloudColor;
    /**
     * True only during the tile-entity loop in updateEntities. addTileEntities, setTileEntity,
     * removeTileEntity and getTileEntity switch to the deferred lists while it is set, so the
     * loop's Iterator over loadedTileEntityList is never disturbed.
     */
    private boolean updatingTileEntities;
    /**
     * Chunk positions within seven chunks of any player, rebuilt from scratch by
     * setActivePlayerChunksAndCheckLight.
     */
    public Set activeChunkSet;
    public final WorldStorage saveHandler;
    /**
     * Work queue of packed cell entries reused by every updateLightByType call. Its 32768 slots
     * bound how far one relight can spread, and entries that do not fit are dropped.
     */
    public int[] lightUpdateQueue;
    public ChunkRenderer chunkProvider;
    /**
     * Entities ticked first in updateEntities and dropped from this list once dead.
     * addWeatherEffect appends here without touching loadedEntityList or any chunk.
     */
    public List weatherEffects;
    /**
     * Players only. spawnEntity adds them; removeEntity and removeEntityImmediately take them out
     * at once. The closest-player searches and getPlayerByName scan this list.
     */
    public List playerEntities;
    /**
     * While positive, getSkyColor blends the sky toward a pale blue-white; this class never
     * changes it.
     */
    public int lightningFlashTicks;
    /**
     * Every entity ticked by updateEntities. Dead entries leave this list there, by index, and not
     * when setDead is called.
     */
    public List loadedEntityList = new ArrayList<>();
    /**
     * RenderSink objects that receive block marks, sounds, particles and entity add or remove
     * events. Each broadcast method walks this list in order.
     */
    public List worldListeners;
    /**
     * Supplies celestial angle, moon phase, fog colour, light table and biome tiles; provider
     * refers to the same object.
     */
    public final DimensionEffects dimension;
    public Random random;
    public DimensionEffects provider;
    public SharedWorldData mapStorage;

    /**
     * Saving is left to the save handler, and a DataException from it reaches the caller
     * unchanged.
     */
    public void flush() throws DataException {
        this.saveHandler.flush();
    }

    public abstract ChunkRenderer createChunkProvider();

    /**
     * Returns the live list itself, not a copy, so changes made through it change the world's own
     * entity list.
     */
    public List getEntityList() {
        return this.loadedEntityList;
    }

    public Vec3 getCloudColor(float partialTicks) {
        // The cosine of the angle in radians is doubled and offset by 0.5, then clamped to 0..1.
        // At angle 0, cos 1 gives 2.5, clamped to 1; at angle 0.5, cos -1 gives -1.5, clamped to
        // 0. Brightness stays 1 while the cosine is at least 0.25.
        float brightness = MathUtil.cos(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.5F;
        if (brightness < 0.0F) {
            brightness = 0.0F;
        }
        if (brightness > 1.0F) {
            brightness = 1.0F;
        }
        // Unpacks cloudColor as 0xRRGGBB into three floats in 0..1.
        float red = (this.cloudColor >> 16 & 0xffL) / 255.0F;
        float green = (this.cloudColor >> 8 & 0xffL) / 255.0F;
        float blue = (this.cloudColor & 0xffL) / 255.0F;
        float rain = this.getRainStrength(partialTicks);
        // Rain blends each channel toward a grey built from luminance weights 0.3, 0.59 and 0.11,
        // scaled by 0.6. keep is 1 - 0.95 * rain, so full rain leaves 5 percent of the colour:
        // white clouds give grey 0.6 and red 0.05 + 0.6 * 0.95 = 0.62.
        if (rain > 0.0F) {
            float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.95F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }
        // At brightness 0, red and green keep 10 percent and blue keeps 15 percent, so night
        // clouds lean blue; at brightness 1 all three keep their full value.
        float finalRed = red * (brightness * 0.9F + 0.1F);
        float finalGreen = green * (brightness * 0.9F + 0.1F);
        float finalBlue = blue * (brightness * 0.85F + 0.15F);
        float thunder = this.getThunderStrength(partialTicks);
        // Thunder repeats the blend on the darkened colour with a grey factor of 0.2.
        // getThunderStrength is already multiplied by rain strength, so this step does nothing
        // when there is no rain.
        if (thunder > 0.0F) {
            float gray = (finalRed * 0.3F + finalGreen * 0.59F + finalBlue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.95F;
            finalRed = finalRed * keep + gray * (1.0F - keep);
            finalGreen = finalGreen * keep + gray * (1.0F - keep);
            finalBlue = finalBlue * keep + gray * (1.0F - keep);
        }
        return this.getVectorPool().obtain(finalRed, finalGreen, finalBlue);
    }

    public PathResult getPathToEntity(Entity entity, Entity target, float range, boolean openDoors,
            boolean closedDoors, boolean avoidWater, boolean canSwim) {
        // The profiler section spans the cache build and the search, and is closed just before the
        // path is returned.
        this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
        int x = MathUtil.floor(entity.posX);
        int y = MathUtil.floor(entity.posY + 1.0);
        int z = MathUtil.floor(entity.posZ);
        // The search box extends range plus 16 blocks from the entity on every axis, centred one
        // block above its feet position. With range 16 the radius is 32, giving a cube 65 blocks
        // on a side.
        int radius = (int) (range + 16.0F);
        ChunkCache2 cache = new ChunkCache2(this, x - radius, y - radius, z - radius, x + radius, y + radius, z + radius, 0);
        PathResult path = new PathFinder(cache, openDoors, closedDoors, avoidWater, canSwim).findPath(entity, target, range);
        this.profiler.endSection();
        return path;
    }

    /**
     * The base rule lets every player act everywhere. canTrigger, canPlace and canBreakAt all
     * route here, so overriding this one method restricts all four checks.
     */
    public boolean canMineBlock(PlayerEntity player, int x, int y, int z) {
        return true;
    }

    public boolean canTrigger(PlayerEntity player, int x, int y, int z) {
        return this.canMineBlock(player, x, y, z);
    }

    public boolean canPlace(PlayerEntity player, int x, int y, int z) {
        return this.canMineBlock(player, x, y, z);
    }

    public boolean canBreakAt(PlayerEntity player, int x, int y, int z) {
        return this.canMineBlock(player, x, y, z);
    }

    /**
     * The second constructor calls this when the stored world info is not yet initialized. The
     * base version only sets the flag, and that constructor sets it again after a successful call.
     */
    public void initialize(FrameInfo settings) {
        this.worldInfo.setInitialized(true);
    }

    public boolean updateAllLightTypes(int x, int y, int z) {
        boolean updated = false;
        // Sky light is skipped in dimensions without skylight. Block light is always processed:
        // the non-short-circuit | runs it even when the sky pass already returned true.
        if (!this.dimension.hasNoSkylight) {
            updated |= this.updateLightByType(LightType.SKY, x, y, z);
        }
        return updated | this.updateLightByType(LightType.BLOCK, x, y, z);
    }

    public float getStarBrightness(float partialTicks) {
        // This is the daylight curve turned upside down. At angle 0.5 it gives 1 - (-2 + 0.25) =
        // 2.75, clamped to 1, so the result is 1 * 1 * 0.5 = 0.5. At angle 0 it gives 1 - 2.25,
        // clamped to 0. Squaring lowers middle values, and the factor 0.5 caps the result.
        float brightness = 1.0F - (MathUtil.cos(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.25F);
        if (brightness < 0.0F) {
            brightness = 0.0F;
        }
        if (brightness > 1.0F) {
            brightness = 1.0F;
        }
        return brightness * brightness * 0.5F;
    }

    public boolean blockExists(int x, int y, int z) {
        // Only the 0..255 height range and whether the column's chunk is loaded matter. x >> 4 is
        // an arithmetic shift, so x = -1 maps to chunk -1, not 0.
        if (y >= 0 && y < 256) {
            return this.chunkExists(x >> 4, z >> 4);
        }
        return false;
    }

    public Entity getClosestEntity(Class entityClass, BoundingBox box, Entity entity) {
        List list = this.getEntitiesOfType(entityClass, box);
        Entity closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            Entity candidate = (Entity) list.get(i);
            if (candidate != entity) {
                double distance = entity.getDistanceSqToEntity(candidate);
                // With <=, a later entity at the same distance replaces an earlier one. The result
                // is null when the box holds nothing other than entity itself.
                if (distance <= closestDistance) {
                    closest = candidate;
                    closestDistance = distance;
                }
            }
        }
        return closest;
    }

    /**
     * Appends the batch to loadedEntityList without filing any entity in a chunk, then announces
     * each one to the listeners.
     */
    public void addLoadedEntities(List entities) {
        this.loadedEntityList.addAll(entities);
        for (int i = 0; i < entities.size(); i++) {
            this.onEntityAdded((Entity) entities.get(i));
        }
    }

    /**
     * Side numbering used throughout this class: 0 is y - 1, 1 is y + 1, 2 is z - 1, 3 is z + 1, 4
     * is x - 1 and 5 is x + 1. The neighbour on skippedSide is not notified, and a value outside
     * 0..5 notifies all six.
     */
    public void notifyNeighborsOfBlockChangeExcept(int x, int y, int z, Block block, int skippedSide) {
        if (skippedSide != 4) {
            this.neighborChanged(x - 1, y, z, block);
        }
        if (skippedSide != 5) {
            this.neighborChanged(x + 1, y, z, block);
        }
        if (skippedSide != 0) {
            this.neighborChanged(x, y - 1, z, block);
        }
        if (skippedSide != 1) {
            this.neighborChanged(x, y + 1, z, block);
        }
        if (skippedSide != 2) {
            this.neighborChanged(x, y, z - 1, block);
        }
        if (skippedSide != 3) {
            this.neighborChanged(x, y, z + 1, block);
        }
    }

    @Override
    public int getHeight() {
        return 256;
    }

    /**
     * True only when the block has a collision box whose averageSize is at least 1. A block with
     * no collision box counts as not full.
     */
    public boolean isBlockFullCube(int x, int y, int z) {
        BoundingBox box = this.getBlockAt(x, y, z).getCollisionBox(this, x, y, z);
        if (box != null && box.averageSize() >= 1.0) {
            return true;
        }
        return false;
    }

    public List selectEntitiesWithinAABB(Class entityClass, BoundingBox box, EntityFilter selector) {
        // Entities are filed in chunks by position, but their boxes can cross a chunk border, so
        // the box is widened by 2 blocks before conversion. For example, box x 15.5 to 15.9
        // searches chunks floor(13.5 / 16) = 0 through floor(17.9 / 16) = 1.
        int minChunkX = MathUtil.floor((box.minX - 2.0) / 16.0);
        int maxChunkX = MathUtil.floor((box.maxX + 2.0) / 16.0);
        int minChunkZ = MathUtil.floor((box.minZ - 2.0) / 16.0);
        int maxChunkZ = MathUtil.floor((box.maxZ + 2.0) / 16.0);
        ArrayList list = new ArrayList<>();
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // Unloaded chunks are skipped, so their entities are simply missing from the
                // result; no chunk is loaded for the query.
                if (this.chunkExists(chunkX, chunkZ)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).getEntitiesOfTypeWithinAABB(entityClass, box, list, selector);
                }
            }
        }
        return list;
    }

    public PathResult getPathToPoint(Entity entity, int targetX, int targetY, int targetZ, float range,
            boolean openDoors, boolean closedDoors, boolean avoidWater, boolean canSwim) {
        this.profiler.startSection(StringCodec.decode(""));
        int x = MathUtil.floor(entity.posX);
        int y = MathUtil.floor(entity.posY);
        int z = MathUtil.floor(entity.posZ);
        // This uses a smaller margin than getPathToEntity: 8 blocks beyond range, centred on
        // floor(posY) rather than one block higher. Range 10 gives radius 18.
        int radius = (int) (range + 8.0F);
        ChunkCache2 cache = new ChunkCache2(this, x - radius, y - radius, z - radius, x + radius, y + radius, z + radius, 0);
        PathResult path = new PathFinder(cache, openDoors, closedDoors, avoidWater, canSwim)
                .findPath(entity, targetX, targetY, targetZ, range);
        this.profiler.endSection();
        return path;
    }

    /**
     * Reports the strong power that the block at x, y, z emits toward side, as the block itself
     * computes it.
     */
    @Override
    public int isBlockProvidingPowerTo(int x, int y, int z, int side) {
        return this.getBlockAt(x, y, z).getStrongPower(this, x, y, z, side);
    }

    public PlayerEntity getClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public float getLightBrightness(double x, double y, double z) {
        return this.getLightBrightness(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    public boolean isBoxClear(BoundingBox box) {
        return this.checkNoEntityCollision(box);
    }

    public List getEntitiesWithin(Entity entity, BoundingBox box) {
        return this.getCollidingBoundingBoxes(entity, box);
    }

    public PlayerEntity getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    /**
     * Always passes true, the only setting under which updateEntityWithOptionalForce runs the
     * entity's own update rather than just refiling it.
     */
    public void updateEntity(Entity entity) {
        this.updateEntityWithOptionalForce(entity, true);
    }

    public void updateEntity(Entity entity, boolean requireLoadedArea) {
        this.updateEntityWithOptionalForce(entity, requireLoadedArea);
    }

    public PlayerEntity getClosestVulnerablePlayer(double x, double y, double z, double distance) {
        // -1 marks that no candidate has been found yet. A negative distance removes the range
        // limit altogether.
        double closestDistance = -1.0;
        PlayerEntity closest = null;
        for (int i = 0; i < this.playerEntities.size(); i++) {
            PlayerEntity player = (PlayerEntity) this.playerEntities.get(i);
            // Invulnerable players and players that are not alive are never returned.
            if (!player.playerState.invulnerable && player.isEntityAlive()) {
                double distanceSq = player.getDistanceSqToPoint(x, y, z);
                double range = distance;
                // Sneaking shrinks the detection range to 0.8 times distance, so 16 becomes 12.8.
                if (player.isSneaking()) {
                    range = distance * 0.800000011920929;
                }
                // Invisibility shrinks the range further by 0.7 times the player's armor points,
                // floored at 0.1. With no armor, a sneaking invisible player at distance 16 is
                // found only within 12.8 * 0.07 = 0.896 blocks.
                if (player.isInvisible()) {
                    float visibility = player.getArmorPoints();
                    if (visibility < 0.1F) {
                        visibility = 0.1F;
                    }
                    range *= (double) (0.7F * visibility);
                }
                // The range is squared and compared with the squared distance, which avoids a
                // square root. Among candidates in range, the nearest wins, and the first one wins
                // a tie.
                if ((distance < 0.0 || distanceSq < range * range) && (closestDistance == -1.0 || distanceSq < closestDistance)) {
                    closestDistance = distanceSq;
                    closest = player;
                }
            }
        }
        return closest;
    }

    /**
     * Always reports success. The effect is only ticked, never filed in a chunk or announced to
     * listeners.
     */
    public boolean addWeatherEffect(Entity entity) {
        this.weatherEffects.add(entity);
        return true;
    }

    /**
     * The scheduling methods scheduleBlockUpdateWithPriority, scheduleBlockUpdateFromLoad and the
     * five-argument scheduleBlockUpdate are empty here, so scheduled updates do nothing unless a
     * subclass overrides them.
     */
    public void scheduleBlockUpdateWithPriority(int x, int y, int z, Block block, int delay, int priority) {
    }

    public NodeRegistry getScoreboard() {
        return this.scoreboard;
    }

    /**
     * The dimension computes the fraction of the day from the stored world time and partialTicks.
     * The sky and light methods multiply it by 2π, and angle 0 is the peak of their cosine curve.
     */
    public float getCelestialAngle(float partialTicks) {
        return this.dimension.getCelestialAngle(this.worldInfo.getWorldTime(), partialTicks);
    }

    /**
     * Converts block coordinates to chunk coordinates by arithmetic shift, so negative positions
     * map correctly: z = -17 gives chunk -2.
     */
    public Chunk getChunkFromBlockCoords(int x, int z) {
        return this.getChunkFromChunkCoords(x >> 4, z >> 4);
    }

    public boolean isRaining() {
        // Uses the current, uninterpolated strength. Rain therefore counts only after the
        // 0.01-per-tick ramp passes 0.2, about twenty weather ticks after it starts from zero.
        if (this.getRainStrength(1.0F) > 0.2) {
            return true;
        }
        return false;
    }

    public void markBlockForUpdate(int x, int y, int z) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.markBlockForUpdate(x, y, z);
        }
    }

    public boolean canSnowAt(int x, int y, int z, boolean checkConditions) {
        // Cells warmer than 0.15 never take snow, whatever checkConditions says.
        if (this.getBiome(x, z).getTemperature(x, y, z) > 0.15F) {
            return false;
        }
        // Without checkConditions, only the temperature test applies.
        if (!checkConditions) {
            return true;
        }
        // Snow also needs a cell in the height range, block light below 10, air in the cell, and a
        // snow layer that can be placed there.
        if (y >= 0 && y < 256 && this.getSavedLightValue(LightType.BLOCK, x, y, z) < 10
                && this.getBlockAt(x, y, z).getMaterial() == Material2.AIR
                && Block.snowLayer.canPlaceBlockAt(this, x, y, z)) {
            return true;
        }
        return false;
    }

    public PlayerEntity getPlayer(String name) {
        return getPlayerByName(name);
    }

    /**
     * Linear search by exact, case-sensitive name. The first match wins, and null means no player
     * has that name.
     */
    public PlayerEntity getPlayerByName(String name) {
        for (int i = 0; i < this.playerEntities.size(); i++) {
            if (name.equals(((PlayerEntity) this.playerEntities.get(i)).getName())) {
                return (PlayerEntity) this.playerEntities.get(i);
            }
        }
        return null;
    }

    public int getHeightValue(int x, int z) {
        // Columns beyond ±30,000,000 report 64, and unloaded columns report 0. x & 0xf gives the
        // 0..15 position inside the chunk, so x = -17 gives local 15 in chunk -2.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            if (!this.chunkExists(x >> 4, z >> 4)) {
                return 0;
            }
            return this.getChunkFromChunkCoords(x >> 4, z >> 4).getHeightValue(x & 0xf, z & 0xf);
        }
        return 64;
    }

    public void addTileEntities(Collection tileEntities) {
        // While tile entities are ticking, new ones wait in addedTileEntityList. Adding to
        // loadedTileEntityList now would make the running Iterator throw
        // ConcurrentModificationException.
        if (this.updatingTileEntities) {
            this.addedTileEntityList.addAll(tileEntities);
            return;
        }
        this.loadedTileEntityList.addAll(tileEntities);
    }

    public long getWorldTime() {
        return this.worldInfo.getWorldTime();
    }

    /**
     * Sets both values, so interpolation gives the same strength for every partialTicks until the
     * next weather tick.
     */
    public void setRainStrength(float strength) {
        this.prevRainStrength = strength;
        this.rainStrength = strength;
    }

    /**
     * Builds a world from fresh settings. Unlike the other constructor, it never reads the save
     * handler's stored header and never calls initialize.
     */
    public World2(WorldStorage saveHandler, String worldName, DimensionEffects dimension, FrameInfo settings,
            Profiler profiler) {
        this.unloadedEntityList = new ArrayList<>();
        this.loadedTileEntityList = new ArrayList<>();
        this.addedTileEntityList = new ArrayList<>();
        this.tileEntitiesToRemove = new ArrayList<>();
        this.playerEntities = new ArrayList<>();
        this.weatherEffects = new ArrayList<>();
        this.cloudColor = 16777215L;
        this.updateLCG = new Random().nextInt();
        this.updateLCGConstant = 1013904223;
        this.rand = new Random();
        this.random = this.rand;
        this.worldListeners = new ArrayList<>();
        this.worldBorder = new WorldBorder(this);
        this.vectorPool = new GlyphCache(300, 2000);
        this.calendar = Calendar.getInstance();
        this.scoreboard = new NodeRegistry();
        this.activeChunkSet = new HashSet<>();
        // The first ambient sound may come after any delay from 0 to 11999 ticks.
        this.ambientTickCountdown = this.rand.nextInt(12000);
        this.spawnHostiles = true;
        this.spawnEnabled = true;
        this.scratchList = new ArrayList<>();
        this.lightUpdateQueue = new int[32768];
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        // World info is always created new from settings and worldName here.
        this.worldInfo = new StatusReport(settings, worldName);
        this.dimension = dimension;
        this.provider = dimension;
        this.dataStorage = new StatsManager(saveHandler);
        // Reuses the shared data stored with the save if there is any, rebinding it to this world;
        // otherwise creates one and registers it so later saves write it.
        SharedWorldData stored = (SharedWorldData) this.dataStorage.getOrLoad(SharedWorldData.class,
                Main.XenoniIiIIiiiIiIi(""));
        if (stored == null) {
            this.sharedData = new SharedWorldData(this);
            this.dataStorage.register(StringCodec.decode(""), this.sharedData);
        } else {
            this.sharedData = stored;
            this.sharedData.setWorld(this);
        }
        this.mapStorage = this.sharedData;
        // The dimension is bound before the chunk provider is created. Both happen before
        // updateSkylightSubtracted, which reads the dimension's celestial angle and the weather
        // strengths.
        dimension.bind(this);
        this.chunkProvider = this.createChunkProvider();
        this.updateSkylightSubtracted();
        // Only the current strengths are raised to 1 for a stored storm. The previous values stay
        // 0 until the first weather tick copies them across.
        this.calculateInitialWeather();
    }

    public boolean isAnyLiquid(BoundingBox box) {
        // Upper bounds are exclusive and taken from floor(max + 1). For example, box x 0.5 to 1.5
        // scans blocks 0 and 1.
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        // For a negative minimum, the scan starts one block lower than floor alone would: minX
        // -0.5 floors to -1 and then becomes -2.
        if (box.minX < 0.0) {
            minX--;
        }
        if (box.minY < 0.0) {
            minY--;
        }
        if (box.minZ < 0.0) {
            minZ--;
        }
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (this.getBlockAt(x, y, z).getMaterial().isLiquid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int countEntities(Class entityClass) {
        int count = 0;
        for (int i = 0; i < this.loadedEntityList.size(); i++) {
            Entity entity = (Entity) this.loadedEntityList.get(i);
            // Entities that are EntityBase and report isPersistent are left out. isAssignableFrom
            // also matches subclasses, so passing a base class counts all its subtypes.
            if ((!(entity instanceof EntityBase) || !((EntityBase) entity).isPersistent())
                    && entityClass.isAssignableFrom(entity.getClass())) {
                count++;
            }
        }
        return count;
    }

    public RadianceSolver createExplosion(Entity entity, double x, double y, double z, float strength, boolean smoking) {
        // Explosions made here are never flaming; only the smoking choice is passed through.
        return this.newExplosion(entity, x, y, z, strength, false, smoking);
    }

    public String getDebugInfo() {
        return this.chunkProvider.getStatusText();
    }

    public PositionKey getTileEntity(String name, int x, int y, int z) {
        return this.findClosestStructure(name, x, y, z);
    }

    public PositionKey findClosestStructure(String name, int x, int y, int z) {
        // The chunk provider answers the structure search, with this world passed in.
        return this.getChunkProvider().findNearestStructure(this, name, x, y, z);
    }

    public ChunkLink rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
    }

    public void scheduleBlockUpdateFromLoad(int x, int y, int z, Block block, int delay, int priority) {
    }

    public void setSpawnLocation(int x, int y, int z) {
        this.worldInfo.setSpawnPosition(x, y, z);
    }

    public void joinEntityInSurroundings(Entity entity) {
        int chunkX = MathUtil.floor(entity.posX / 16.0);
        int chunkZ = MathUtil.floor(entity.posZ / 16.0);
        // Requests the 5 by 5 block of chunks around the entity, two in each direction, from the
        // provider before adding the entity.
        int range = 2;
        for (int x = chunkX - range; x <= chunkX + range; x++) {
            for (int z = chunkZ - range; z <= chunkZ + range; z++) {
                this.getChunkFromChunkCoords(x, z);
            }
        }
        // contains is a linear scan, so an entity already present is not added twice. The entity
        // is not filed in any chunk here.
        if (!this.loadedEntityList.contains(entity)) {
            this.loadedEntityList.add(entity);
        }
    }

    public PlayerEntity getClosestPlayer(double x, double y, double z, double distance) {
        double closestDistance = -1.0;
        PlayerEntity closest = null;
        for (int i = 0; i < this.playerEntities.size(); i++) {
            PlayerEntity player = (PlayerEntity) this.playerEntities.get(i);
            double distanceSq = player.getDistanceSqToPoint(x, y, z);
            // A negative distance means no range limit. Otherwise only players strictly inside
            // distance count, and the nearest by squared distance wins; the first one wins a tie.
            if ((distance < 0.0 || distanceSq < distance * distance) && (closestDistance == -1.0 || distanceSq < closestDistance)) {
                closestDistance = distanceSq;
                closest = player;
            }
        }
        return closest;
    }

    public void setItemData(String name, SavedData data) {
        this.dataStorage.register(name, data);
    }

    public SavedData loadItemData(Class dataClass, String name) {
        return this.dataStorage.getOrLoad(dataClass, name);
    }

    public long getSeed() {
        return this.worldInfo.getSeed();
    }

    public float getThunderStrength(float partialTicks) {
        // Interpolated thunder is multiplied by interpolated rain, so thunder fades with the rain.
        // Previous 0.5, current 0.6 and partialTicks 0.5 give 0.55, and with rain 0.8 the result
        // is 0.44.
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks)
                * this.getRainStrength(partialTicks);
    }

    public void removeWorldListener(RenderSink listener) {
        this.worldListeners.remove(listener);
    }

    public boolean canBlockSeeSky(int x, int y, int z) {
        // Unlike the height and light lookups, this makes no range or loaded-chunk check before
        // asking the chunk.
        return this.getChunkFromChunkCoords(x >> 4, z >> 4).canBlockSeeSky(x & 0xf, y, z & 0xf);
    }

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.playSound(sound, x, y, z, volume, pitch);
        }
    }

    public void removeEntity(Entity entity) {
        // Riders are detached in both directions before the entity is marked dead.
        if (entity.riddenByEntity != null) {
            entity.riddenByEntity.mountEntity(null);
        }
        if (entity.ridingEntity != null) {
            entity.mountEntity(null);
        }
        entity.setDead();
        // Players leave playerEntities at once. Every entity stays in loadedEntityList and its
        // chunk until the dead-entity sweep in updateEntities removes it.
        if (entity instanceof PlayerEntity) {
            this.playerEntities.remove(entity);
            this.updateAllPlayersSleepingFlag();
        }
    }

    /**
     * Empty in this class, so the delayed-sound overloads that route here do nothing unless
     * overridden.
     */
    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
    }

    public List getCollidingEntities(Entity entity, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(entity, box);
    }

    public List getEntitiesWithinAABB(Entity entity, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(entity, box);
    }

    public List getEntitiesWithinAABBExcluding(Entity entity, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(entity, box);
    }

    public List getEntitiesInBox(Entity entity, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(entity, box);
    }

    public List getEntities(Class entityClass, BoundingBox box) {
        return this.getEntitiesWithinAABB(entityClass, box);
    }

    public List getEntitiesFiltered(Class entityClass, BoundingBox box, EntityFilter selector) {
        return this.selectEntitiesWithinAABB(entityClass, box, selector);
    }

    public List getEntitiesWithinAABB(Class entityClass, BoundingBox box) {
        return this.getEntitiesOfClass(entityClass, box);
    }

    public int getBlockMeta(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        return this.blockExists(x, y, z);
    }

    public boolean isDay() {
        return this.isDaytime();
    }

    public void syncWorldEvent(PlayerEntity player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public List getEntitiesWithinAABBExcludingEntity(Entity entity, BoundingBox box) {
        // All the box-query aliases that exclude one entity end here, without an extra selector.
        return this.selectEntitiesExcluding(entity, box, null);
    }

    /**
     * Empty hook, called whenever playerEntities gains or loses a player.
     */
    public void updateAllPlayersSleepingFlag() {
    }

    public void makeFireworks(double x, double y, double z, double motionX, double motionY, double motionZ,
            CompoundTag data) {
    }

    public List getCollidingBlockBoxes(BoundingBox box) {
        // The shared scratch list is cleared and returned, so an earlier result from this method
        // or from getCollidingBoundingBoxes is overwritten.
        this.scratchList.clear();
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        for (int x = minX; x < maxX; x++) {
            for (int z = minZ; z < maxZ; z++) {
                // Height 64 is always in range, so this only asks whether the column's chunk is
                // loaded; columns in unloaded chunks add no boxes.
                if (this.blockExists(x, 64, z)) {
                    // The scan starts one row below the box, so a block whose collision box
                    // reaches up out of its own cell can still be included.
                    for (int y = minY - 1; y < maxY; y++) {
                        Block block;
                        // Columns beyond the horizontal limit use Block.outsideBlock in place of a
                        // real block.
                        if (x >= -30000000 && x < 30000000 && z >= -30000000 && z < 30000000) {
                            block = this.getBlockAt(x, y, z);
                        } else {
                            block = Block.outsideBlock;
                        }
                        block.addCollisionBoxes(this, x, y, z, box, this.scratchList, null);
                    }
                }
            }
        }
        return this.scratchList;
    }

    public void playSound(Entity entity, String sound, float volume, float pitch) {
        this.playSoundAtEntity(entity, sound, volume, pitch);
    }

    public boolean spawnEntityInWorld(Entity entity) {
        return this.spawnEntity(entity);
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            // The sound plays at the entity's posY lowered by yOffset, not at posY itself.
            listener.playSound(sound, entity.posX, entity.posY - entity.yOffset, entity.posZ, volume, pitch);
        }
    }

    public List selectEntitiesExcluding(Entity entity, BoundingBox box, EntityFilter selector) {
        ArrayList list = new ArrayList<>();
        // Uses the same 2-block widening as selectEntitiesWithinAABB, so entities filed in a
        // neighbouring chunk whose boxes reach into this box are still found.
        int minChunkX = MathUtil.floor((box.minX - 2.0) / 16.0);
        int maxChunkX = MathUtil.floor((box.maxX + 2.0) / 16.0);
        int minChunkZ = MathUtil.floor((box.minZ - 2.0) / 16.0);
        int maxChunkZ = MathUtil.floor((box.maxZ + 2.0) / 16.0);
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                if (this.chunkExists(chunkX, chunkZ)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).getEntitiesWithinAABBForEntity(entity, box, list, selector);
                }
            }
        }
        return list;
    }

    public boolean getIndirectPowerOutput(int x, int y, int z, int side) {
        // True when any indirect power above 0 reaches the block from side.
        if (this.getIndirectPowerLevelTo(x, y, z, side) > 0) {
            return true;
        }
        return false;
    }

    public int getChunkHeightMapMinimum(int x, int z) {
        // Uses the same limits as getHeightValue: 64 beyond the limit, 0 for an unloaded column,
        // otherwise the chunk's lowest height-map value.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            if (!this.chunkExists(x >> 4, z >> 4)) {
                return 0;
            }
            return this.getChunkFromChunkCoords(x >> 4, z >> 4).lowestHeightMapValue;
        }
        return 64;
    }

    public List getEntitiesOfType(Class entityClass, BoundingBox box) {
        return this.selectEntitiesWithinAABB(entityClass, box, null);
    }

    public float getLightBrightness(int x, int y, int z) {
        // The light level comes from getBlockLightValue, which already subtracts
        // skylightSubtracted, and indexes the dimension's brightness table.
        return this.dimension.lightTable[this.getBlockLightValue(x, y, z)];
    }

    public void updateBounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    @Override
    public BlockState getBlockAt(int x, int y, int z) {
        // Beyond the ±30,000,000 horizontal limit or outside 0..255 height, every position reads
        // as air without touching a chunk.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000 && y >= 0 && y < 256) {
            Chunk chunk = null;
            // Any failure, including a null chunk, becomes a crash report that records whether the
            // chunk was null and the position, and is rethrown as GameException2.
            try {
                chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
                return chunk.getBlock(x & 0xf, y, z & 0xf);
            } catch (Throwable e) {
                CrashReport report = CrashReport.makeCrashReport(e, Main.XenoniIiIIiiiIiIi(""));
                StackTraceReport category = report.makeCategory(StringCodec.decode(""));
                category.addCrashSection(Main.XenoniIiIIiiiIiIi(""), chunk == null);
                category.addCrashSection(StringCodec.decode(""), StackTraceReport.getLocationInfo(x, y, z));
                throw new GameException2(report);
            }
        }
        return Block.air;
    }

    public boolean extinguishFire(PlayerEntity player, int x, int y, int z, int side) {
        // side moves the target one block, using the same 0..5 numbering as
        // notifyNeighborsOfBlockChangeExcept: side 1 at y = 64 checks y = 65.
        if (side == 0) {
            y--;
        }
        if (side == 1) {
            y++;
        }
        if (side == 2) {
            z--;
        }
        if (side == 3) {
            z++;
        }
        if (side == 4) {
            x--;
        }
        if (side == 5) {
            x++;
        }
        // Only a fire block in the adjacent cell is affected. The effect is played first, then the
        // cell is cleared with setBlock flags 3.
        if (this.getBlockAt(x, y, z) == Block.fire) {
            this.playAuxSFXAtEntity(player, 1004, x, y, z, 0);
            this.setBlockToAir(x, y, z);
            return true;
        }
        return false;
    }

    public boolean tickUpdates(boolean runAll) {
        return false;
    }

    public RadianceSolver newExplosion(Entity entity, double x, double y, double z, float strength, boolean flaming,
            boolean smoking) {
        RadianceSolver explosion = new RadianceSolver(this, entity, x, y, z, strength);
        // Both flags are set before doExplosionA so both explosion phases see them; doExplosionB
        // always receives true.
        explosion.decayActive = flaming;
        explosion.enabled = smoking;
        explosion.doExplosionA();
        explosion.doExplosionB(true);
        return explosion;
    }

    public boolean setBlock(int x, int y, int z, Block block) {
        // Metadata 0 and flags 3, which sets bit 1 (notify neighbours) and bit 2 (send a block
        // update).
        return this.setBlock(x, y, z, block, 0, 3);
    }

    public void spawnParticle(String name, double x, double y, double z, double motionX, double motionY,
            double motionZ) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.spawnParticle(name, x, y, z, motionX, motionY, motionZ);
        }
    }

    public void setLightValue(LightType type, int x, int y, int z, int value) {
        // Ignored beyond the limits, outside 0..255, or for an unloaded chunk. Listeners are told
        // to re-render only this one cell.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000 && y >= 0 && y < 256
                && this.chunkExists(x >> 4, z >> 4)) {
            this.getChunkFromChunkCoords(x >> 4, z >> 4).setLightValue(type, x & 0xf, y, z & 0xf, value);
            for (int i = 0; i < this.worldListeners.size(); i++) {
                RenderSink listener = (RenderSink) this.worldListeners.get(i);
                listener.markBlockForRenderUpdate(x, y, z);
            }
        }
    }

    public boolean setBlockToAir(int x, int y, int z) {
        return this.setBlock(x, y, z, Block.air, 0, 3);
    }

    public boolean canPlace(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public void playEffect(int type, int x, int y, int z, int data) {
        this.playEffect(null, type, x, y, z, data);
    }

    public void playEffect(PlayerEntity player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public boolean tryStart(PlayerEntity player, int x, int y, int z, int side) {
        return this.extinguishFire(player, x, y, z, side);
    }

    public void markTileEntityChunkModified(int x, int y, int z, BlockEntity tileEntity) {
        // The tileEntity argument is unused; only the chunk of a loaded position is flagged as
        // modified.
        if (this.blockExists(x, y, z)) {
            this.getChunkFromBlockCoords(x, z).setChunkModified();
        }
    }

    public boolean isBlockFreezableNaturally(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, true);
    }

    public PropertyStore getGameRules() {
        return this.worldInfo.getGameRules();
    }

    public float getCurrentMoonPhaseFactor() {
        // The dimension's moon phase for the current world time indexes PHASE_LEVELS.
        return DimensionEffects.PHASE_LEVELS[this.dimension.getMoonPhase(this.worldInfo.getWorldTime())];
    }

    public boolean isBlockHighHumidity(int x, int y, int z) {
        return this.getBiome(x, z).isHighHumidity();
    }

    public List getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
        // Clears the same shared scratch list as getCollidingBlockBoxes, so the two methods
        // overwrite each other's results.
        this.scratchList.clear();
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        for (int x = minX; x < maxX; x++) {
            for (int z = minZ; z < maxZ; z++) {
                if (this.blockExists(x, 64, z)) {
                    for (int y = minY - 1; y < maxY; y++) {
                        Block block;
                        if (x >= -30000000 && x < 30000000 && z >= -30000000 && z < 30000000) {
                            block = this.getBlockAt(x, y, z);
                        } else {
                            // Columns beyond the limit use Block.outsideBlockForEntities here, not
                            // the Block.outsideBlock used by getCollidingBlockBoxes, and entity is
                            // passed on to each block.
                            block = Block.outsideBlockForEntities;
                        }
                        block.addCollisionBoxes(this, x, y, z, box, this.scratchList, entity);
                    }
                }
            }
        }
        // Entities are searched in the box grown by 0.25 on each side, but only boxes that
        // intersect the original box are added.
        double margin = 0.25;
        List nearby = this.getEntitiesWithinAABBExcludingEntity(entity, box.inflate(margin, margin, margin));
        for (int i = 0; i < nearby.size(); i++) {
            // Both the other entity's own box and the box that entity reports for colliding with
            // it are added, so one neighbour can contribute two entries.
            BoundingBox otherBox = ((Entity) nearby.get(i)).getBoundingBox();
            if (otherBox != null && otherBox.intersects(box)) {
                this.scratchList.add(otherBox);
            }
            BoundingBox collisionBox = entity.getCollisionBox((Entity) nearby.get(i));
            if (collisionBox != null && collisionBox.intersects(box)) {
                this.scratchList.add(collisionBox);
            }
        }
        return this.scratchList;
    }

    public int getSavedLightValue(LightType type, int x, int y, int z) {
        // y is clamped into 0..255 rather than rejected: y = -3 reads row 0, and y = 300 reads row
        // 255.
        if (y < 0) {
            y = 0;
        }
        if (y >= 256) {
            y = 255;
        }
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            int chunkX = x >> 4;
            int chunkZ = z >> 4;
            if (!this.chunkExists(chunkX, chunkZ)) {
                // Unloaded chunks and positions beyond the limit give the light type's default
                // value instead of loading anything.
                return type.defaultLightValue;
            }
            return this.getChunkFromChunkCoords(chunkX, chunkZ).getSavedLightValue(type, x & 0xf, y, z & 0xf);
        }
        return type.defaultLightValue;
    }

    public float getDifficultyFactorAt(double x, double y, double z) {
        return this.getDifficultyFactor(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    public boolean isThundering() {
        // Thunder strength is already multiplied by rain, so this needs both. With rain at 1,
        // thunder rising by 0.01 per tick passes 0.9 after about ninety ticks.
        if (this.getThunderStrength(1.0F) > 0.9) {
            return true;
        }
        return false;
    }

    public boolean canBlockBePlaced(Block block, int x, int y, int z, boolean ignoreCollision, int side,
            Entity entity, ItemStack2 stack) {
        return this.canPlaceEntityOnSide(block, x, y, z, ignoreCollision, side, entity, stack);
    }

    public boolean canPlaceEntityOnSide(Block block, int x, int y, int z, boolean ignoreCollision, int side,
            Entity entity, ItemStack2 stack) {
        Block existing = this.getBlockAt(x, y, z);
        // With ignoreCollision, the new block's collision box is never computed, so entities can
        // never block the placement.
        BoundingBox box = ignoreCollision ? null : block.getCollisionBox(this, x, y, z);
        if (box != null && !this.checkNoEntityCollision(box, entity)) {
            return false;
        }
        // An anvil may always go onto a CIRCUITS block. This is checked before the replaceable
        // rule.
        if (existing.getMaterial() == Material2.CIRCUITS && block == Block.anvil) {
            return true;
        }
        // Otherwise the existing material must be replaceable and the new block must accept the
        // side and stack.
        if (existing.getMaterial().isReplaceable() && block.canPlaceBlockOnSide(this, x, y, z, side, stack)) {
            return true;
        }
        return false;
    }

    public boolean updateLightByType(LightType type, int x, int y, int z) {
        // Needs every chunk within 17 blocks loaded, the same reach as the Manhattan limit used
        // below. If they are not loaded, nothing is changed and false is returned.
        if (!this.doChunksNearChunkExist(x, y, z, 17)) {
            return false;
        }
        // readIndex and writeIndex turn lightUpdateQueue into a FIFO: entries are appended at
        // writeIndex, consumed at readIndex, and each loop ends when the reader catches up.
        int readIndex = 0;
        int writeIndex = 0;
        this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
        int savedLight = this.getSavedLightValue(type, x, y, z);
        int computedLight = this.computeLightValue(x, y, z, type);
        // queue entries pack x, y and z offsets (6 bits each, biased by 32) and a light level from bit 18 on
        if (computedLight > savedLight) {
            // When the cell should be brighter, only the origin is queued. 133152 is 0x20820, the
            // packing of offset (0, 0, 0) with level 0, that is 32 + (32 << 6) + (32 << 12); the
            // second loop then spreads the light outward.
            this.lightUpdateQueue[writeIndex++] = 133152;
        } else if (computedLight < savedLight) {
            // When the cell should be darker, an erase pass runs first, starting from the origin
            // tagged with its old saved level.
            this.lightUpdateQueue[writeIndex++] = 0x20820 | savedLight << 18;
            while (readIndex < writeIndex) {
                int entry = this.lightUpdateQueue[readIndex++];
                int queuedX = (entry & 0x3f) - 32 + x;
                int queuedY = (entry >> 6 & 0x3f) - 32 + y;
                int queuedZ = (entry >> 12 & 0x3f) - 32 + z;
                int level = entry >> 18 & 0xf;
                // A cell is cleared only if it still holds exactly the level this spread would
                // have given it, so cells lit from elsewhere keep their light.
                if (this.getSavedLightValue(type, queuedX, queuedY, queuedZ) == level) {
                    this.setLightValue(type, queuedX, queuedY, queuedZ, 0);
                    // Only cells with light left, and within Manhattan distance 16 of the origin,
                    // pass the darkness on.
                    if (level > 0 && MathUtil.abs(queuedX - x) + MathUtil.abs(queuedY - y) + MathUtil.abs(queuedZ - z) < 17) {
                        for (int side = 0; side < 6; side++) {
                            int neighborX = queuedX + Facing.offsetX[side];
                            int neighborY = queuedY + Facing.offsetY[side];
                            int neighborZ = queuedZ + Facing.offsetZ[side];
                            // A neighbour is queued when its saved light equals this level minus
                            // its own opacity, raised to at least 1. With level 12 and an air
                            // neighbour of opacity 1, the neighbour is queued only if it holds 11.
                            int opacity = Math.max(1, this.getBlockAt(neighborX, neighborY, neighborZ).getLightOpacity());
                            if (this.getSavedLightValue(type, neighborX, neighborY, neighborZ) == level - opacity
                                    && writeIndex < this.lightUpdateQueue.length) {
                                // Packs the neighbour's offset with its expected level. One step
                                // in +x at level 11 becomes 33 | 32 << 6 | 32 << 12 | 11 << 18.
                                this.lightUpdateQueue[writeIndex++] = neighborX - x + 32 | neighborY - y + 32 << 6
                                        | neighborZ - z + 32 << 12 | level - opacity << 18;
                            }
                        }
                    }
                }
            }
            // Rewinds the reader so the second loop revisits every cleared cell and recomputes it
            // from the neighbours and sources that remain; writeIndex stays where it is.
            readIndex = 0;
        }
        this.profiler.endSection();
        this.profiler.startSection(StringCodec.decode(""));
        // Second pass: each queued cell is recomputed. The level bits of an entry are ignored
        // here.
        while (readIndex < writeIndex) {
            int entry = this.lightUpdateQueue[readIndex++];
            int queuedX = (entry & 0x3f) - 32 + x;
            int queuedY = (entry >> 6 & 0x3f) - 32 + y;
            int queuedZ = (entry >> 12 & 0x3f) - 32 + z;
            int saved = this.getSavedLightValue(type, queuedX, queuedY, queuedZ);
            int computed = this.computeLightValue(queuedX, queuedY, queuedZ, type);
            if (computed != saved) {
                this.setLightValue(type, queuedX, queuedY, queuedZ, computed);
                // Only a gain is propagated. A lower recomputed value is written but not spread
                // further.
                if (computed > saved) {
                    int distanceX = Math.abs(queuedX - x);
                    int distanceY = Math.abs(queuedY - y);
                    int distanceZ = Math.abs(queuedZ - z);
                    // Up to six entries may be added below, so six free slots are required.
                    // Otherwise the cell itself is updated but its neighbours are not queued.
                    boolean hasRoom = writeIndex < this.lightUpdateQueue.length - 6;
                    if (distanceX + distanceY + distanceZ < 17 && hasRoom) {
                        // A neighbour is queued only if its stored light is below the new value,
                        // so the spread stops where light is already as bright; its own recompute
                        // then decides its final level.
                        if (this.getSavedLightValue(type, queuedX - 1, queuedY, queuedZ) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX - 1 - x + 32 + (queuedY - y + 32 << 6) + (queuedZ - z + 32 << 12);
                        }
                        if (this.getSavedLightValue(type, queuedX + 1, queuedY, queuedZ) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX + 1 - x + 32 + (queuedY - y + 32 << 6) + (queuedZ - z + 32 << 12);
                        }
                        if (this.getSavedLightValue(type, queuedX, queuedY - 1, queuedZ) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX - x + 32 + (queuedY - 1 - y + 32 << 6) + (queuedZ - z + 32 << 12);
                        }
                        if (this.getSavedLightValue(type, queuedX, queuedY + 1, queuedZ) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX - x + 32 + (queuedY + 1 - y + 32 << 6) + (queuedZ - z + 32 << 12);
                        }
                        if (this.getSavedLightValue(type, queuedX, queuedY, queuedZ - 1) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX - x + 32 + (queuedY - y + 32 << 6) + (queuedZ - 1 - z + 32 << 12);
                        }
                        if (this.getSavedLightValue(type, queuedX, queuedY, queuedZ + 1) < computed) {
                            this.lightUpdateQueue[writeIndex++] = queuedX - x + 32 + (queuedY - y + 32 << 6) + (queuedZ + 1 - z + 32 << 12);
                        }
                    }
                }
            }
        }
        this.profiler.endSection();
        return true;
    }

    @Override
    public BlockEntity getTileEntity(int x, int y, int z) {
        // Always null outside height 0..255.
        if (y >= 0 && y < 256) {
            BlockEntity tileEntity = null;
            // During the tile loop, pending additions are searched first, so a tile entity set
            // this tick shadows the one still stored in the chunk.
            if (this.updatingTileEntities) {
                for (int i = 0; i < this.addedTileEntityList.size(); i++) {
                    BlockEntity added = (BlockEntity) this.addedTileEntityList.get(i);
                    if (!added.isInvalid() && added.x == x && added.y == y && added.z == z) {
                        tileEntity = added;
                        break;
                    }
                }
            }
            if (tileEntity == null) {
                Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
                // The null check covers a provider that returns no chunk.
                if (chunk != null) {
                    tileEntity = chunk.getTileEntity(x & 0xf, y, z & 0xf);
                }
            }
            // When neither search found anything, pending additions are searched again. Invalid
            // entries are skipped in every search.
            if (tileEntity == null) {
                for (int i = 0; i < this.addedTileEntityList.size(); i++) {
                    BlockEntity added = (BlockEntity) this.addedTileEntityList.get(i);
                    if (!added.isInvalid() && added.x == x && added.y == y && added.z == z) {
                        return added;
                    }
                }
                return tileEntity;
            }
            return tileEntity;
        }
        return null;
    }

    public boolean canSupport(BoundingBox box) {
        return this.checkNoEntityCollision(box);
    }

    public boolean checkNoEntityCollision(BoundingBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public int getPrecipitationHeight(int x, int z) {
        return this.getChunkFromBlockCoords(x, z).getPrecipitationHeight(x & 0xf, z & 0xf);
    }

    public int getFullBlockLightValue(int x, int y, int z) {
        // Below 0 the value is 0, and above 255 it reads row 255. Passing 0 as the subtraction
        // means sky light is not dimmed by skylightSubtracted, unlike getBlockLightValue.
        if (y < 0) {
            return 0;
        }
        if (y >= 256) {
            y = 255;
        }
        return this.getChunkFromChunkCoords(x >> 4, z >> 4).getBlockLightValue(x & 0xf, y, z & 0xf, 0);
    }

    public void addBlockEvent(int x, int y, int z, Block block, int eventId, int eventParameter) {
        // The event goes to the block at once; it is not queued.
        block.onBlockEventReceived(this, x, y, z, eventId, eventParameter);
    }

    public void setActivePlayerChunksAndCheckLight() {
        // Rebuilt from nothing on every call, so chunks that no player is near drop out straight
        // away.
        this.activeChunkSet.clear();
        this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
        for (int i = 0; i < this.playerEntities.size(); i++) {
            PlayerEntity player = (PlayerEntity) this.playerEntities.get(i);
            int chunkX = MathUtil.floor(player.posX / 16.0);
            int chunkZ = MathUtil.floor(player.posZ / 16.0);
            int range = 7;
            // Covers offsets -7 to +7 on both axes, so each player adds 15 * 15 = 225 chunk
            // positions.
            for (int dx = -7; dx <= range; dx++) {
                for (int dz = -range; dz <= range; dz++) {
                    this.activeChunkSet.add(new ChunkPos(dx + chunkX, dz + chunkZ));
                }
            }
        }
        this.profiler.endSection();
        // Counts down to zero and stops there; playAmbientSoundAndCheckLight sets the next delay.
        if (this.ambientTickCountdown > 0) {
            this.ambientTickCountdown--;
        }
        this.profiler.startSection(StringCodec.decode(""));
        // Picks one random player per call. The cell relit lies within ±5 blocks on each axis,
        // because nextInt(11) - 5 ranges from -5 to 5.
        if (!this.playerEntities.isEmpty()) {
            int index = this.rand.nextInt(this.playerEntities.size());
            PlayerEntity player = (PlayerEntity) this.playerEntities.get(index);
            this.updateAllLightTypes(MathUtil.floor(player.posX) + this.rand.nextInt(11) - 5,
                    MathUtil.floor(player.posY) + this.rand.nextInt(11) - 5,
                    MathUtil.floor(player.posZ) + this.rand.nextInt(11) - 5);
        }
        this.profiler.endSection();
    }

    public StackTraceReport addWorldInfoToCrashReport(CrashReport report) {
        StackTraceReport category = report.makeCategoryAt(Main.XenoniIiIIiiiIiIi(""), 1);
        // A null worldInfo gets a fixed text in place of the world name.
        category.addCrashSection(StringCodec.decode(""),
                this.worldInfo == null ? Main.XenoniIiIIiiiIiIi("") : this.worldInfo.getWorldName());
        // The player count and list, and below it the provider status, are handed to the report as
        // Callable objects for it to evaluate.
        category.addCrashSectionCallable(StringCodec.decode(""), new Callable() {
            private static final String TEXT = "";

            @Override
            public String call() {
                return new StringBuilder(String.valueOf(World2.this.playerEntities.size()))
                        .append(TextCodec.decode(""))
                        .append(World2.this.playerEntities.toString()).toString();
            }
        });
        category.addCrashSectionCallable(Main.XenoniIiIIiiiIiIi(""), new Callable() {
            private static final String TEXT = "";

            @Override
            public String call() {
                return World2.this.chunkProvider.getStatusText();
            }
        });
        // A failure while adding the world info is attached to the same category, and the category
        // is returned either way.
        try {
            this.worldInfo.addToCrashReport(category);
            return category;
        } catch (Throwable e) {
            category.addCrashSectionThrowable(StringCodec.decode(""), e);
            return category;
        }
    }

    public ChunkRenderer getChunkProvider() {
        return this.chunkProvider;
    }

    private int computeLightValue(int x, int y, int z, LightType type) {
        // A sky-light cell that can see the sky is always at the full 15.
        if (type == LightType.SKY && this.canBlockSeeSky(x, y, z)) {
            return 15;
        }
        Block block = this.getBlockAt(x, y, z);
        // Sky light starts from 0; block light starts from the block's own emission.
        int light = type == LightType.SKY ? 0 : block.getLightValue();
        int opacity = block.getLightOpacity();
        // An opaque block that emits light is treated as opacity 1, so it can still carry light.
        // The floor of 1 ensures light always drops by at least one level per step.
        if (opacity >= 15 && block.getLightValue() > 0) {
            opacity = 1;
        }
        if (opacity < 1) {
            opacity = 1;
        }
        // Any other fully opaque block is dark.
        if (opacity >= 15) {
            return 0;
        }
        // 14 is the most any neighbour can give (15 minus the minimum opacity of 1), so an
        // emission of 14 or more cannot be beaten and the neighbour reads are skipped.
        if (light >= 14) {
            return light;
        }
        // Otherwise the result is the best neighbour's saved value minus opacity: neighbours at
        // 12, 9 and 0 with opacity 1 give 11. The loop stops early once 14 is reached.
        for (int side = 0; side < 6; side++) {
            int neighborLight = this.getSavedLightValue(type, x + Facing.offsetX[side], y + Facing.offsetY[side],
                    z + Facing.offsetZ[side]) - opacity;
            if (neighborLight > light) {
                light = neighborLight;
            }
            if (light >= 14) {
                return light;
            }
        }
        return light;
    }

    public WorldStorage getSaveHandler() {
        return this.saveHandler;
    }

    public void tick() {
        // Advances only the weather; entities, tile entities and block ticks are separate calls.
        this.updateWeatherBody();
    }

    public abstract Entity getEntityByID(int id);

    public int getBlockPowerInput(int x, int y, int z) {
        // Takes the strongest strong power from the six neighbours, each asked for the side facing
        // back toward this block. Negative results count as 0, and the scan stops as soon as a
        // side gives 15 or more.
        int power = Math.max(0, this.isBlockProvidingPowerTo(x, y - 1, z, 0));
        if (power >= 15) {
            return power;
        }
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y + 1, z, 1));
        if (power >= 15) {
            return power;
        }
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y, z - 1, 2));
        if (power >= 15) {
            return power;
        }
        power = Math.max(power, this.isBlockProvidingPowerTo(x, y, z + 1, 3));
        if (power >= 15) {
            return power;
        }
        power = Math.max(power, this.isBlockProvidingPowerTo(x - 1, y, z, 4));
        if (power >= 15) {
            return power;
        }
        power = Math.max(power, this.isBlockProvidingPowerTo(x + 1, y, z, 5));
        if (power >= 15) {
            return power;
        }
        return power;
    }

    public boolean checkNoEntityCollision(BoundingBox box, Entity entity) {
        // Fetches every entity in the box with none excluded. Only a living entity with
        // preventEntitySpawning set, other than entity, makes the box count as occupied.
        List list = this.getEntitiesWithinAABBExcludingEntity(null, box);
        for (int i = 0; i < list.size(); i++) {
            Entity other = (Entity) list.get(i);
            if (!other.isDead && other.preventEntitySpawning && other != entity) {
                return false;
            }
        }
        return true;
    }

    public int getActualHeight() {
        // Dimensions without skylight report 128; others report 256.
        if (this.dimension.hasNoSkylight) {
            return 128;
        }
        return 256;
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return this.chunkProvider.chunkExists(chunkX, chunkZ);
    }

    public boolean isPassable(int x, int y, int z) {
        return this.isAirBlock(x, y, z);
    }

    @Override
    public boolean isAirBlock(int x, int y, int z) {
        if (this.getBlockAt(x, y, z).getMaterial() == Material2.AIR) {
            return true;
        }
        return false;
    }

    public float getBlockDensity(Vec3 origin, BoundingBox box) {
        // Sampling steps shrink with box size: a width of 0.6 gives step 1 / 2.2 ≈ 0.45, so
        // fractions 0, 0.45 and 0.91. A height of 1.8 gives five samples, so 3 * 5 * 3 = 45 rays
        // in all.
        double stepX = 1.0 / ((box.maxX - box.minX) * 2.0 + 1.0);
        double stepY = 1.0 / ((box.maxY - box.minY) * 2.0 + 1.0);
        double stepZ = 1.0 / ((box.maxZ - box.minZ) * 2.0 + 1.0);
        int unobstructed = 0;
        int total = 0;
        for (float fractionX = 0.0F; fractionX <= 1.0F; fractionX = (float) (fractionX + stepX)) {
            for (float fractionY = 0.0F; fractionY <= 1.0F; fractionY = (float) (fractionY + stepY)) {
                for (float fractionZ = 0.0F; fractionZ <= 1.0F; fractionZ = (float) (fractionZ + stepZ)) {
                    double sampleX = box.minX + (box.maxX - box.minX) * fractionX;
                    double sampleY = box.minY + (box.maxY - box.minY) * fractionY;
                    double sampleZ = box.minZ + (box.maxZ - box.minZ) * fractionZ;
                    // Each ray starts from a fresh pooled vector because rayTraceBlocks moves its
                    // start argument along the ray; origin, passed as the end point, is only read.
                    if (this.rayTraceBlocks(this.getVectorPool().obtain(sampleX, sampleY, sampleZ), origin) == null) {
                        unobstructed++;
                    }
                    total++;
                }
            }
        }
        // total is at least 1, since every loop runs for fraction 0, so there is no division by
        // zero. A zero-size box has step 1 and samples fractions 0 and 1 on each axis.
        return (float) unobstructed / total;
    }

    public Random setRandomSeed(int x, int y, int z) {
        // Mixes position and world seed in long arithmetic: x = 1, y = 0, z = 0 gives 341873128712
        // plus the world seed. The shared rand is reseeded and returned, so its next draws repeat
        // for the same position.
        long seed = x * 341873128712L + y * 132897987541L + this.getWorldInfo().getSeed() + z;
        this.rand.setSeed(seed);
        return this.rand;
    }

    public void removeEntityImmediately(Entity entity) {
        // Unlike removeEntity, this takes the entity out of its chunk, loadedEntityList and the
        // listeners now, and does not detach riders.
        entity.setDead();
        if (entity instanceof PlayerEntity) {
            this.playerEntities.remove(entity);
            this.updateAllPlayersSleepingFlag();
        }
        int chunkX = entity.chunkCoordX;
        int chunkZ = entity.chunkCoordZ;
        if (entity.addedToChunk && this.chunkExists(chunkX, chunkZ)) {
            this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
        }
        this.loadedEntityList.remove(entity);
        this.onEntityRemoved(entity);
    }

    public void updateComparatorOutputLevel(int x, int y, int z, Block changedBlock) {
        // Checks the four horizontal neighbours. A comparator-associated block there is told of
        // the change; through a normal cube the check reaches one block further in the same
        // direction, so a comparator behind a solid block also hears of it.
        for (int direction = 0; direction < 4; direction++) {
            int neighborX = x + DirectionTables.offsetX[direction];
            int neighborZ = z + DirectionTables.offsetZ[direction];
            Block neighbor = this.getBlockAt(neighborX, y, neighborZ);
            if (Block.comparator.isAssociatedBlock(neighbor)) {
                neighbor.onNeighborBlockChange(this, neighborX, y, neighborZ, changedBlock);
            } else if (neighbor.isNormalCube()) {
                int farX = neighborX + DirectionTables.offsetX[direction];
                int farZ = neighborZ + DirectionTables.offsetZ[direction];
                Block far = this.getBlockAt(farX, y, farZ);
                if (Block.comparator.isAssociatedBlock(far)) {
                    far.onNeighborBlockChange(this, farX, y, farZ, changedBlock);
                }
            }
        }
    }

    public boolean setBlock(int x, int y, int z, Block block, int meta, int flags) {
        // Beyond the limit or outside 0..255, nothing changes and false is returned.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            if (y < 0) {
                return false;
            }
            if (y >= 256) {
                return false;
            }
            Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
            Block previous = null;
            // Flag bit 1 records the old block, which is later passed to the neighbours; without
            // that flag it is not read.
            if ((flags & 1) != 0) {
                previous = chunk.getBlock(x & 0xf, y, z & 0xf);
            }
            boolean changed = chunk.setBlock(x & 0xf, y, z & 0xf, block, meta);
            this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
            // Light is rechecked even when chunk.setBlock reports no change.
            this.updateAllLightTypes(x, y, z);
            this.profiler.endSection();
            if (changed) {
                // Flag bit 2 sends a block update to listeners, but only for a populated chunk,
                // and on a remote world flag bit 4 suppresses it. So flags 3 notifies neighbours
                // and sends the update, while flags 2 only sends the update.
                if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulated()) {
                    this.markBlockForUpdate(x, y, z);
                }
                // Neighbour and comparator notification happen only on the non-remote side and
                // under bit 1; neighbours receive the block that was replaced.
                if (!this.isRemote && (flags & 1) != 0) {
                    this.notifyBlockChange(x, y, z, previous);
                    if (block.hasComparatorInput()) {
                        this.updateComparatorOutputLevel(x, y, z, block);
                    }
                }
            }
            return changed;
        }
        return false;
    }

    public int getIndirectPowerLevelTo(int x, int y, int z, int side) {
        // A normal cube passes on the strongest strong power reaching it from any side. Any other
        // block reports its own weak power toward side.
        if (this.getBlockAt(x, y, z).isNormalCube()) {
            return this.getBlockPowerInput(x, y, z);
        }
        return this.getBlockAt(x, y, z).getWeakPower(this, x, y, z, side);
    }

    public void playRecordName(String record, int x, int y, int z) {
        this.playRecord(record, x, y, z);
    }

    public void playRecord(String record, int x, int y, int z) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.playRecord(record, x, y, z);
        }
    }

    public PlayerEntity getClosestVulnerablePlayerToEntity(Entity entity, double distance) {
        return this.getClosestVulnerablePlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    public void neighborChanged(int x, int y, int z, Block neighbor) {
        // Remote worlds skip neighbour reactions entirely.
        if (!this.isRemote) {
            Block block = this.getBlockAt(x, y, z);
            try {
                block.onNeighborBlockChange(this, x, y, z, neighbor);
                return;
            } catch (Throwable e) {
                CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                StackTraceReport category = report.makeCategory(Main.XenoniIiIIiiiIiIi(""));
                // Metadata for the report is read in its own try, falling back to -1, so a second
                // failure cannot replace the first.
                int meta;
                try {
                    meta = this.getBlockMetadata(x, y, z);
                } catch (Throwable e1) {
                    meta = -1;
                }
                category.addCrashSectionCallable(StringCodec.decode(""), new Callable() {
                    private static final String TEXT = "";

                    @Override
                    public String call() {
                        try {
                            // If describing the neighbour block throws, only its numeric id is
                            // reported.
                            return String.format(CharCodec.decode(""),
                                    Integer.valueOf(Block.getIdFromBlock(neighbor)), neighbor.getUnlocalizedName(),
                                    neighbor.getClass().getCanonicalName());
                        } catch (Throwable e2) {
                            return new StringBuilder(SymbolCodec.decode(""))
                                    .append(Block.getIdFromBlock(neighbor)).toString();
                        }
                    }
                });
                StackTraceReport.addBlockInfo(category, x, y, z, block, meta);
                throw new GameException2(report);
            }
        }
    }

    public ChunkLink rayTraceBlocks(Vec3 start, Vec3 end, boolean stopOnLiquid,
            boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // NaN in either endpoint returns null before any block is read.
        if (!Double.isNaN(start.x) && !Double.isNaN(start.y) && !Double.isNaN(start.z)) {
            if (!Double.isNaN(end.x) && !Double.isNaN(end.y) && !Double.isNaN(end.z)) {
                int endX = MathUtil.floor(end.x);
                int endY = MathUtil.floor(end.y);
                int endZ = MathUtil.floor(end.z);
                int blockX = MathUtil.floor(start.x);
                int blockY = MathUtil.floor(start.y);
                int blockZ = MathUtil.floor(start.z);
                Block startBlock = this.getBlockAt(blockX, blockY, blockZ);
                int startMeta = this.getBlockMetadata(blockX, blockY, blockZ);
                ChunkLink result;
                // The start cell is tested first. It is skipped when it has no collision box and
                // ignoreBlockWithoutBoundingBox is set, or when canCollideCheck rejects it;
                // otherwise its own hit, if there is one, is returned at once.
                if (ignoreBlockWithoutBoundingBox && startBlock.getCollisionBox(this, blockX, blockY, blockZ) == null
                        || !startBlock.canCollideCheck(startMeta, stopOnLiquid)
                        || (result = startBlock.collisionRayTrace(this, blockX, blockY, blockZ, start, end)) == null) {
                    ChunkLink lastUncollidable = null;
                    // At most 201 further cells are visited, since steps-- >= 0 passes for 200
                    // down to 0. A longer ray ends with null, or with lastUncollidable when that
                    // is requested.
                    int steps = 200;
                    while (steps-- >= 0) {
                        if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z)) {
                            return null;
                        }
                        // Reaching the end cell without a hit ends the trace.
                        if (blockX == endX && blockY == endY && blockZ == endZ) {
                            if (returnLastUncollidableBlock) {
                                return lastUncollidable;
                            }
                            return null;
                        }
                        boolean moveX = true;
                        boolean moveY = true;
                        boolean moveZ = true;
                        double nextX = 999.0;
                        double nextY = 999.0;
                        double nextZ = 999.0;
                        // For each axis that still has to change, next is the first cell boundary
                        // toward the end. 999 marks an axis with nothing left to cross and loses
                        // every comparison below.
                        if (endX > blockX) {
                            nextX = blockX + 1.0;
                        } else if (endX < blockX) {
                            nextX = blockX + 0.0;
                        } else {
                            moveX = false;
                        }
                        if (endY > blockY) {
                            nextY = blockY + 1.0;
                        } else if (endY < blockY) {
                            nextY = blockY + 0.0;
                        } else {
                            moveY = false;
                        }
                        if (endZ > blockZ) {
                            nextZ = blockZ + 1.0;
                        } else if (endZ < blockZ) {
                            nextZ = blockZ + 0.0;
                        } else {
                            moveZ = false;
                        }
                        double fractionX = 999.0;
                        double fractionY = 999.0;
                        double fractionZ = 999.0;
                        double deltaX = end.x - start.x;
                        double deltaY = end.y - start.y;
                        double deltaZ = end.z - start.z;
                        // Each fraction is how far along the remaining segment from start to end
                        // that boundary lies; the smallest fraction is the next boundary crossed.
                        if (moveX) {
                            fractionX = (nextX - start.x) / deltaX;
                        }
                        if (moveY) {
                            fractionY = (nextY - start.y) / deltaY;
                        }
                        if (moveZ) {
                            fractionZ = (nextZ - start.z) / deltaZ;
                        }
                        int side;
                        // The side is the face entered: heading toward +x enters through face 4
                        // and toward -x through face 5, matching the 0..5 numbering. start itself
                        // moves to the crossing point, so the caller's vector is changed.
                        if (fractionX < fractionY && fractionX < fractionZ) {
                            if (endX > blockX) {
                                side = 4;
                            } else {
                                side = 5;
                            }
                            start.x = nextX;
                            start.y += deltaY * fractionX;
                            start.z += deltaZ * fractionX;
                        } else if (fractionY < fractionZ) {
                            if (endY > blockY) {
                                side = 0;
                            } else {
                                side = 1;
                            }
                            start.x += deltaX * fractionY;
                            start.y = nextY;
                            start.z += deltaZ * fractionY;
                        } else {
                            if (endZ > blockZ) {
                                side = 2;
                            } else {
                                side = 3;
                            }
                            start.x += deltaX * fractionZ;
                            start.y += deltaY * fractionZ;
                            start.z = nextZ;
                        }
                        Vec3 position = this.getVectorPool().obtain(start.x, start.y, start.z);
                        // When moving in a negative direction the crossing lies on the cell's low
                        // boundary, whose floor is the cell being left, so the index drops by one.
                        // For example, start.x 3.5 heading to 1.2 crosses at 3.0, floor 3, so the
                        // next cell is 2.
                        blockX = (int) (position.x = MathUtil.floor(start.x));
                        if (side == 5) {
                            blockX--;
                            position.x++;
                        }
                        blockY = (int) (position.y = MathUtil.floor(start.y));
                        if (side == 1) {
                            blockY--;
                            position.y++;
                        }
                        blockZ = (int) (position.z = MathUtil.floor(start.z));
                        if (side == 3) {
                            blockZ--;
                            position.z++;
                        }
                        Block block = this.getBlockAt(blockX, blockY, blockZ);
                        int meta = this.getBlockMetadata(blockX, blockY, blockZ);
                        // A cell that can be collided with returns its hit. One that cannot is
                        // remembered as lastUncollidable, with the face it was entered through.
                        // Under ignoreBlockWithoutBoundingBox, a cell without a collision box is
                        // skipped entirely.
                        if (!ignoreBlockWithoutBoundingBox || block.getCollisionBox(this, blockX, blockY, blockZ) != null) {
                            if (block.canCollideCheck(meta, stopOnLiquid)) {
                                ChunkLink hit = block.collisionRayTrace(this, blockX, blockY, blockZ, start, end);
                                if (hit != null) {
                                    return hit;
                                }
                            } else {
                                lastUncollidable = new ChunkLink(blockX, blockY, blockZ, side, start, false);
                            }
                        }
                    }
                    if (returnLastUncollidableBlock) {
                        return lastUncollidable;
                    }
                    return null;
                }
                return result;
            }
            return null;
        }
        return null;
    }

    public void addWorldAccess(RenderSink listener) {
        this.addWorldListener(listener);
    }

    public void removeWorldAccess(RenderSink listener) {
        this.removeWorldListener(listener);
    }

    public void addWorldListener(RenderSink listener) {
        this.worldListeners.add(listener);
    }

    @Override
    public int getLightBrightnessForSkyBlocks(int x, int y, int z, int minBlockLight) {
        // Packs sky light from bit 20 up, and block light raised to at least minBlockLight from
        // bit 4 up: sky 15 with block 7 gives 15 << 20 | 7 << 4 = 15728752.
        int skyLight = this.getSkyBlockTypeBrightness(LightType.SKY, x, y, z);
        int blockLight = this.getSkyBlockTypeBrightness(LightType.BLOCK, x, y, z);
        if (blockLight < minBlockLight) {
            blockLight = minBlockLight;
        }
        return skyLight << 20 | blockLight << 4;
    }

    @Override
    public boolean hasExtendedLevels() {
        return false;
    }

    public boolean spawnEntity(Entity entity) {
        int chunkX = MathUtil.floor(entity.posX / 16.0);
        int chunkZ = MathUtil.floor(entity.posZ / 16.0);
        // Players are always accepted; other entities need their chunk loaded unless forceSpawn is
        // set.
        boolean force = entity.forceSpawn;
        if (entity instanceof PlayerEntity) {
            force = true;
        }
        if (!force && !this.chunkExists(chunkX, chunkZ)) {
            return false;
        }
        if (entity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) entity;
            this.playerEntities.add(player);
            this.updateAllPlayersSleepingFlag();
        }
        // The chunk is found from floor(pos / 16), the same rule updateEntityWithOptionalForce
        // uses when it later refiles the entity.
        this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
        this.loadedEntityList.add(entity);
        this.onEntityAdded(entity);
        return true;
    }

    public GlyphCache getVectorPool() {
        return this.vectorPool;
    }

    public void onEntityAdded(Entity entity) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            Object listener = this.worldListeners.get(i);
            ((RenderSink) listener).onEntityCreate(entity);
        }
    }

    public long getTotalWorldTime() {
        return this.worldInfo.getTotalTime();
    }

    public void refresh(int x, int y, int z) {
        this.removeTileEntity(x, y, z);
    }

    public void removeEntity(int x, int y, int z, Block block) {
        this.notifyBlockOfNeighborChange(x, y, z, block);
    }

    public List findEntities(Entity entity, BoundingBox box) {
        return this.getEntitiesWithinAABBExcludingEntity(entity, box);
    }

    public void removeTileEntity(int x, int y, int z) {
        BlockEntity tileEntity = this.getTileEntity(x, y, z);
        // During the tile loop the tile entity is only invalidated and dropped from pending
        // additions; the loop itself removes invalid entries from loadedTileEntityList and their
        // chunk.
        if (tileEntity != null && this.updatingTileEntities) {
            tileEntity.invalidate();
            this.addedTileEntityList.remove(tileEntity);
            return;
        }
        // Outside the loop it leaves both lists, and the chunk slot is cleared whether or not a
        // tile entity was found.
        if (tileEntity != null) {
            this.addedTileEntityList.remove(tileEntity);
            this.loadedTileEntityList.remove(tileEntity);
        }
        Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
        if (chunk != null) {
            chunk.removeTileEntity(x & 0xf, y, z & 0xf);
        }
    }

    public List getPendingBlockUpdates(Chunk chunk, boolean remove) {
        return null;
    }

    public boolean isBlockIndirectlyGettingPowered(int x, int y, int z) {
        // True as soon as any of the six neighbours gives more than 0 toward this block, checked
        // in the same side order as getBlockPowerInput.
        if (this.getIndirectPowerLevelTo(x, y - 1, z, 0) > 0) {
            return true;
        }
        if (this.getIndirectPowerLevelTo(x, y + 1, z, 1) > 0) {
            return true;
        }
        if (this.getIndirectPowerLevelTo(x, y, z - 1, 2) > 0) {
            return true;
        }
        if (this.getIndirectPowerLevelTo(x, y, z + 1, 3) > 0) {
            return true;
        }
        if (this.getIndirectPowerLevelTo(x - 1, y, z, 4) > 0) {
            return true;
        }
        if (this.getIndirectPowerLevelTo(x + 1, y, z, 5) > 0) {
            return true;
        }
        return false;
    }

    public ChunkLink rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public void updateSkylightSubtracted() {
        // Uses partialTicks 1, the current weather state, with no interpolation.
        int subtracted = this.calculateSkylightSubtracted(1.0F);
        if (subtracted != this.skylightSubtracted) {
            this.skylightSubtracted = subtracted;
        }
    }

    public void playBroadcastSound(int soundId, int x, int y, int z, int data) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.broadcastSound(soundId, x, y, z, data);
        }
    }

    public int calculateSkylightSubtracted(float partialTicks) {
        // At noon (angle 0) daylight is 1 - 2.5, clamped to 0, so brightness is 1 and darkness 0.
        // At midnight (angle 0.5) daylight is 1 - (-1.5), clamped to 1, so brightness is 0 and the
        // result is 11.
        float daylight = 1.0F - (MathUtil.cos(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.5F);
        if (daylight < 0.0F) {
            daylight = 0.0F;
        }
        if (daylight > 1.0F) {
            daylight = 1.0F;
        }
        float brightness = 1.0F - daylight;
        float rainAdjusted = (float) (brightness * (1.0 - this.getRainStrength(partialTicks) * 5.0F / 16.0));
        float darkness = 1.0F - (float) (rainAdjusted * (1.0 - this.getThunderStrength(partialTicks) * 5.0F / 16.0));
        // Full rain at noon gives darkness 1 - 0.6875 = 0.3125 and (int) 3.44 = 3. Full rain plus
        // thunder gives 0.6875 * 0.6875 ≈ 0.473, darkness ≈ 0.527, and (int) 5.8 = 5.
        return (int) (darkness * 11.0F);
    }

    public void setSpawnLocation() {
        // Sets a fixed default spawn at 8, 64, 8.
        this.setSpawnLocation(8, 64, 8);
    }

    public int getStrongestIndirectPower(int x, int y, int z) {
        // Takes the largest indirect power from the six neighbours, returning 15 at once if any
        // reaches 15 or more.
        int strongest = 0;
        for (int side = 0; side < 6; side++) {
            int power = this.getIndirectPowerLevelTo(x + Facing.offsetX[side], y + Facing.offsetY[side],
                    z + Facing.offsetZ[side], side);
            if (power >= 15) {
                return 15;
            }
            if (power > strongest) {
                strongest = power;
            }
        }
        return strongest;
    }

    public boolean isAABBInMaterial(BoundingBox box, Material2 material) {
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (this.getBlockAt(x, y, z).getMaterial() == material) {
                        int meta = this.getBlockMetadata(x, y, z);
                        double surface = y + 1;
                        // Metadata below 8 lowers the surface to y + 1 - meta / 8, while 8 and
                        // above counts as a full block. For example, meta 3 at y = 10 gives
                        // surface 10.625, so a box starting at y 10.7 is not in the material.
                        if (meta < 8) {
                            surface = y + 1 - meta / 8.0;
                        }
                        if (surface >= box.minY) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public String getDebugLoadedEntities() {
        return new StringBuilder(Main.XenoniIiIIiiiIiIi("")).append(this.loadedEntityList.size()).toString();
    }

    public boolean checkChunksExist(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Rejects only a range entirely above or below 0..255. Horizontal bounds become chunk
        // coordinates, and every chunk in the rectangle must be loaded: x 10 to 40 checks chunks 0
        // to 2.
        if (maxY >= 0 && minY < 256) {
            minX >>= 4;
            minZ >>= 4;
            maxX >>= 4;
            maxZ >>= 4;
            for (int chunkX = minX; chunkX <= maxX; chunkX++) {
                for (int chunkZ = minZ; chunkZ <= maxZ; chunkZ++) {
                    if (!this.chunkExists(chunkX, chunkZ)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void destroyBlockInWorldPartially(int breakerId, int x, int y, int z, int progress) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.destroyBlockPartially(breakerId, x, y, z, progress);
        }
    }

    public int getMoonPhase() {
        return this.dimension.getMoonPhase(this.worldInfo.getWorldTime());
    }

    public int getUniqueDataId(String key) {
        return this.dataStorage.increment(key);
    }

    public int lookupId(String key) {
        return this.getUniqueDataId(key);
    }

    public void putMapState(String name, MapState state) {
        this.setItemData(name, state);
    }

    public void notifyBlocksOfNeighborChange(int x, int y, int z, Block block) {
        // Notifies in the order x - 1, x + 1, y - 1, y + 1, z - 1, z + 1. Each reaction can itself
        // change blocks, so later neighbours may see the results of earlier ones.
        this.neighborChanged(x - 1, y, z, block);
        this.neighborChanged(x + 1, y, z, block);
        this.neighborChanged(x, y - 1, z, block);
        this.neighborChanged(x, y + 1, z, block);
        this.neighborChanged(x, y, z - 1, block);
        this.neighborChanged(x, y, z + 1, block);
    }

    public void playAuxSFX(PlayerEntity player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public void playAuxSFXAtEntity(PlayerEntity player, int type, int x, int y, int z, int data) {
        // A listener failure becomes a crash report with the position, player, type and data.
        try {
            for (int i = 0; i < this.worldListeners.size(); i++) {
                RenderSink listener = (RenderSink) this.worldListeners.get(i);
                listener.playAuxSFX(player, type, x, y, z, data);
            }
            return;
        } catch (Throwable e) {
            CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
            StackTraceReport category = report.makeCategory(Main.XenoniIiIIiiiIiIi(""));
            category.addCrashSection(StringCodec.decode(""), StackTraceReport.getLocationInfo(x, y, z));
            category.addCrashSection(Main.XenoniIiIIiiiIiIi(""), player);
            category.addCrashSection(StringCodec.decode(""), type);
            category.addCrashSection(Main.XenoniIiIIiiiIiIi(""), data);
            throw new GameException2(report);
        }
    }

    @Override
    public Tile getBiome(int x, int z) {
        // Loaded columns answer from their chunk; others ask the dimension's cloudRenderer
        // directly. Testing with y 0 makes only the column's chunk matter.
        if (this.blockExists(x, 0, z)) {
            Chunk chunk = this.getChunkFromBlockCoords(x, z);
            try {
                return chunk.getBiome(x & 0xf, z & 0xf, this.dimension.cloudRenderer);
            } catch (Throwable e) {
                CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                report.makeCategory(Main.XenoniIiIIiiiIiIi(""))
                        .addCrashSectionCallable(StringCodec.decode(""), new Callable() {
                    private static final String TEXT = "";

                    @Override
                    public String call() {
                        return StackTraceReport.getLocationInfo(x, 0, z);
                    }
                });
                throw new GameException2(report);
            }
        }
        return this.dimension.cloudRenderer.getTile(x, z);
    }

    public void updateBlocks() {
        this.setActivePlayerChunksAndCheckLight();
    }

    public void setAllowedSpawnTypes(boolean hostiles, boolean peacefuls) {
        this.spawnHostiles = hostiles;
        this.spawnEnabled = peacefuls;
    }

    @Override
    public int getBlockMetadata(int x, int y, int z) {
        // Positions beyond the limit or outside 0..255 read metadata 0.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            if (y < 0) {
                return 0;
            }
            if (y >= 256) {
                return 0;
            }
            Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
            x &= 0xf;
            z &= 0xf;
            return chunk.getBlockMetadata(x, y, z);
        }
        return 0;
    }

    public void setTileEntity(int x, int y, int z, BlockEntity tileEntity) {
        // A null or invalid tile entity is ignored.
        if (tileEntity != null && !tileEntity.isInvalid()) {
            // During the tile loop, the new tile entity takes the position; any pending one at the
            // same spot is invalidated and dropped, and the new one waits in addedTileEntityList.
            if (this.updatingTileEntities) {
                tileEntity.x = x;
                tileEntity.y = y;
                tileEntity.z = z;
                Iterator iterator = this.addedTileEntityList.iterator();
                while (iterator.hasNext()) {
                    BlockEntity added = (BlockEntity) iterator.next();
                    if (added.x == x && added.y == y && added.z == z) {
                        added.invalidate();
                        iterator.remove();
                    }
                }
                this.addedTileEntityList.add(tileEntity);
                return;
            }
            // Outside the loop it is added to loadedTileEntityList with no duplicate check, then
            // stored in its chunk.
            this.loadedTileEntityList.add(tileEntity);
            Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
            if (chunk != null) {
                chunk.setTileEntity(x & 0xf, y, z & 0xf, tileEntity);
            }
        }
    }

    public static boolean isSupported(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean doesBlockHaveSolidTopSurface(WorldAccess world, int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        // Opaque blocks that render as normal blocks always count.
        if (block.getMaterial().isOpaque() && block.renderAsNormalBlock()) {
            return true;
        }
        // For ConnectedWireBlock, SlabBlock and CarpetBlock a metadata bit decides: slab meta 9
        // has bit 8 set and counts, while meta 1 does not; carpet needs its low three bits all
        // set. ParticleBlock always counts.
        if (block instanceof ConnectedWireBlock) {
            if ((meta & 4) == 4) {
                return true;
            }
            return false;
        }
        if (block instanceof SlabBlock) {
            if ((meta & 8) == 8) {
                return true;
            }
            return false;
        }
        if (block instanceof ParticleBlock) {
            return true;
        }
        if (block instanceof CarpetBlock) {
            if ((meta & 7) == 7) {
                return true;
            }
            return false;
        }
        return false;
    }

    public void markTileEntityForRemoval(BlockEntity tileEntity) {
        this.tileEntitiesToRemove.add(tileEntity);
    }

    public boolean isDayTime() {
        // True while skylightSubtracted is below 4: noon gives 0 when clear and 3 in full rain,
        // but a full thunderstorm gives 5.
        if (this.skylightSubtracted < 4) {
            return true;
        }
        return false;
    }

    public boolean isBoundingBoxBurning(BoundingBox box) {
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        // Returns false when any chunk the box touches is not loaded, even if fire lies in a
        // loaded part.
        if (this.checkChunksExist(minX, minY, minZ, maxX, maxY, maxZ)) {
            for (int x = minX; x < maxX; x++) {
                for (int y = minY; y < maxY; y++) {
                    for (int z = minZ; z < maxZ; z++) {
                        Block block = this.getBlockAt(x, y, z);
                        if (block == Block.fire || block == Block.flowingLava || block == Block.lava) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public void playSoundToNearExcept(PlayerEntity player, String sound, float volume, float pitch) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.playSoundToNearExcept(player, sound, player.posX, player.posY - player.yOffset, player.posZ,
                    volume, pitch);
        }
    }

    public int getBlockLightValue(int x, int y, int z) {
        return this.getBlockLightValueInternal(x, y, z, true);
    }

    public void setEntityState(Entity entity, byte state) {
    }

    public void scheduleBlockUpdate(int x, int y, int z, Block block) {
        // Uses the block's own tick rate as the delay, which ends in the empty five-argument
        // overload unless a subclass overrides it.
        this.scheduleBlockUpdate(x, y, z, block, block.getTickRate());
    }

    public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay) {
    }

    public void notifyStaticEntitiesChanged() {
        Iterator iterator = this.worldListeners.iterator();
        while (iterator.hasNext()) {
            ((RenderSink) iterator.next()).onStaticEntitiesChanged();
        }
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F;
    }

    private void calculateInitialWeather() {
        // Thunder is raised only together with rain, in line with getThunderStrength being scaled
        // by rain.
        if (this.worldInfo.isRaining()) {
            this.rainStrength = 1.0F;
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = 1.0F;
            }
        }
    }

    public Chunk getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.chunkProvider.provideChunk(chunkX, chunkZ);
    }

    public boolean canLightningStrikeAt(int x, int y, int z) {
        // A strike needs rain, open sky, y at or above the precipitation height, a biome that has
        // no snow and can rain, and a spot too warm for snow.
        if (!this.isRaining()) {
            return false;
        }
        if (!this.canBlockSeeSky(x, y, z)) {
            return false;
        }
        if (this.getPrecipitationHeight(x, z) > y) {
            return false;
        }
        Tile biome = this.getBiome(x, z);
        if (biome.getEnableSnow()) {
            return false;
        }
        if (this.canSnowAt(x, y, z, false)) {
            return false;
        }
        return biome.canRain();
    }

    public double getHorizon() {
        // Returns 63, except for TokenKind.LONG terrain, where it is 0.
        if (this.worldInfo.getTerrainType() == TokenKind.LONG) {
            return 0.0;
        }
        return 63.0;
    }

    public Calendar getCalendar() {
        // Resynced from the system clock only on total-time ticks that are multiples of 600; at
        // other times the last setting is returned.
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(SystemClock.currentTimeMillis());
        }
        return this.calendar;
    }

    public int getTopSolidOrLiquidBlock(int x, int z) {
        Chunk chunk = this.getChunkFromBlockCoords(x, z);
        // Scans down from getTopFilledSegment() + 15 and returns the cell above the first block
        // that blocks movement and is not leaves. Returns -1 if there is none down to y = 1; y = 0
        // is never tested.
        int y = chunk.getTopFilledSegment() + 15;
        x &= 0xf;
        z &= 0xf;
        for (; y > 0; y--) {
            Block block = chunk.getBlock(x, y, z);
            if (block.getMaterial().blocksMovement() && block.getMaterial() != Material2.LEAVES) {
                return y + 1;
            }
        }
        return -1;
    }

    public void setBlockDirect(int x, int y, int z, Block block) {
        this.notifyBlockChange(x, y, z, block);
    }

    public void notifyBlockChange(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public Vec3 getFogColor(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        return this.dimension.getFogColor(angle, partialTicks);
    }

    public List getCollidingBlockBounds(BoundingBox box) {
        List boxes = new ArrayList();
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        for (int x = MathUtil.floor(box.minX); x < maxX; x++) {
            for (int z = MathUtil.floor(box.minZ); z < maxZ; z++) {
                if (this.blockExists(x, 64, z)) {
                    for (int y = MathUtil.floor(box.minY) - 1; y < maxY; y++) {
                        this.getBlockAt(x, y, z).addCollisionBoxes(this, x, y, z, box, boxes, null);
                    }
                }
            }
        }
        return boxes;
    }

    public boolean isBlockNormalCubeDefault(int x, int y, int z, boolean defaultValue) {
        // defaultValue is returned beyond the limit and for a missing or empty chunk; otherwise
        // the block must be opaque and render as a normal block.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            Chunk chunk = this.chunkProvider.provideChunk(x >> 4, z >> 4);
            if (chunk != null && !chunk.isEmpty()) {
                Block block = this.getBlockAt(x, y, z);
                if (block.getMaterial().isOpaque() && block.renderAsNormalBlock()) {
                    return true;
                }
                return false;
            }
            return defaultValue;
        }
        return defaultValue;
    }

    public void updateWeatherBody() {
        // Only a non-remote world with skylight advances the weather.
        if (!this.dimension.hasNoSkylight && !this.isRemote) {
            int thunderTime = this.worldInfo.getThunderTime();
            // An expired timer first gets a new duration without toggling: 3600 to 15599 ticks
            // while thundering, otherwise 12000 to 179999. A running timer counts down and flips
            // the state when it reaches 0, and the next call then draws a new duration.
            if (thunderTime <= 0) {
                if (this.worldInfo.isThundering()) {
                    this.worldInfo.setThunderTime(this.rand.nextInt(12000) + 3600);
                } else {
                    this.worldInfo.setThunderTime(this.rand.nextInt(168000) + 12000);
                }
            } else {
                thunderTime--;
                this.worldInfo.setThunderTime(thunderTime);
                if (thunderTime <= 0) {
                    this.worldInfo.setThundering(!this.worldInfo.isThundering());
                }
            }
            // The previous value is saved before the change so getThunderStrength can interpolate.
            // Strength moves 0.01 per call, so it takes 100 calls to go from 0 to 1.
            this.prevThunderStrength = this.thunderStrength;
            if (this.worldInfo.isThundering()) {
                this.thunderStrength = (float) (this.thunderStrength + 0.01);
            } else {
                this.thunderStrength = (float) (this.thunderStrength - 0.01);
            }
            this.thunderStrength = MathUtil.clamp(this.thunderStrength, 0.0F, 1.0F);
            int rainTime = this.worldInfo.getRainTime();
            // Rain follows the same scheme, with 12000 to 23999 ticks while raining and 12000 to
            // 179999 while dry.
            if (rainTime <= 0) {
                if (this.worldInfo.isRaining()) {
                    this.worldInfo.setRainTime(this.rand.nextInt(12000) + 12000);
                } else {
                    this.worldInfo.setRainTime(this.rand.nextInt(168000) + 12000);
                }
            } else {
                rainTime--;
                this.worldInfo.setRainTime(rainTime);
                if (rainTime <= 0) {
                    this.worldInfo.setRaining(!this.worldInfo.isRaining());
                }
            }
            this.prevRainStrength = this.rainStrength;
            if (this.worldInfo.isRaining()) {
                this.rainStrength = (float) (this.rainStrength + 0.01);
            } else {
                this.rainStrength = (float) (this.rainStrength - 0.01);
            }
            this.rainStrength = MathUtil.clamp(this.rainStrength, 0.0F, 1.0F);
        }
    }

    public void sendQuittingDisconnectingPacket() {
    }

    public void disconnect() {
        this.sendQuittingDisconnectingPacket();
    }

    public float getRainStrength(float partialTicks) {
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public void markBlocksDirtyVertical(int x, int z, int minY, int maxY) {
        // Swaps the bounds so either order works, relights sky light cell by cell in skylit
        // dimensions, then marks the column for re-render.
        if (minY > maxY) {
            int swap = maxY;
            maxY = minY;
            minY = swap;
        }
        if (!this.dimension.hasNoSkylight) {
            for (int y = minY; y <= maxY; y++) {
                this.updateLightByType(LightType.SKY, x, y, z);
            }
        }
        this.markBlockRangeForRenderUpdate(x, minY, z, x, maxY, z);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderStrength = strength;
        this.thunderStrength = strength;
    }

    public void playAmbientSoundAndCheckLight(int baseX, int baseZ, Chunk chunk) {
        this.profiler.endStartSection(Main.XenoniIiIIiiiIiIi(""));
        // Only a non-remote world whose countdown has reached zero tries a sound.
        if (this.ambientTickCountdown == 0 && !this.isRemote) {
            this.updateLCG = this.updateLCG * 3 + 1013904223;
            // Bits of the shifted value choose the cell: bits 0 to 3 give local x, bits 8 to 11
            // local z, and bits 16 to 23 a y of 0 to 255. random = 0x00120304 gives x 4, z 3 and y
            // 0x12 = 18.
            int random = this.updateLCG >> 2;
            int localX = random & 0xf;
            int localZ = random >> 8 & 0xf;
            int y = random >> 16 & 0xff;
            Block block = chunk.getBlock(localX, y, localZ);
            int x = localX + baseX;
            int z = localZ + baseZ;
            PlayerEntity player;
            // The sound needs dark air, meaning block light no higher than a random 0 to 7 and no
            // sky light, and a player within 8 blocks but more than 2 away, since the squared
            // distance must exceed 4.
            if (block.getMaterial() == Material2.AIR && this.getFullBlockLightValue(x, y, z) <= this.rand.nextInt(8)
                    && this.getSavedLightValue(LightType.SKY, x, y, z) <= 0
                    && (player = this.getClosestPlayer(x + 0.5, y + 0.5, z + 0.5, 8.0)) != null
                    && player.getDistanceSqToPoint(x + 0.5, y + 0.5, z + 0.5) > 4.0) {
                this.playSoundEffect(x + 0.5, y + 0.5, z + 0.5, StringCodec.decode(""), 0.7F,
                        0.8F + this.rand.nextFloat() * 0.2F);
                // After a sound the countdown restarts at 6000 to 17999. Without one it stays 0,
                // and another cell is tried on the next call.
                this.ambientTickCountdown = this.rand.nextInt(12000) + 6000;
            }
        }
        this.profiler.endStartSection(Main.XenoniIiIIiiiIiIi(""));
        // The chunk's relight checks run on every call, whether or not a sound played.
        chunk.tickRelightChecks();
    }

    public int getBlockLightValueInternal(int x, int y, int z, boolean useNeighborBrightness) {
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            // Blocks that use neighbour brightness take the brightest of the cell above and the
            // four horizontal neighbours, but not the one below. The recursive calls pass false,
            // so they read those cells directly and never recurse further.
            if (useNeighborBrightness && this.getBlockAt(x, y, z).useNeighborBrightness()) {
                int light = this.getBlockLightValueInternal(x, y + 1, z, false);
                int east = this.getBlockLightValueInternal(x + 1, y, z, false);
                int west = this.getBlockLightValueInternal(x - 1, y, z, false);
                int south = this.getBlockLightValueInternal(x, y, z + 1, false);
                int north = this.getBlockLightValueInternal(x, y, z - 1, false);
                if (east > light) {
                    light = east;
                }
                if (west > light) {
                    light = west;
                }
                if (south > light) {
                    light = south;
                }
                if (north > light) {
                    light = north;
                }
                return light;
            }
            // Below 0 the result is dark, and above 255 it reads row 255; sky light is dimmed by
            // skylightSubtracted.
            if (y < 0) {
                return 0;
            }
            if (y >= 256) {
                y = 255;
            }
            Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
            x &= 0xf;
            z &= 0xf;
            return chunk.getBlockLightValue(x, y, z, this.skylightSubtracted);
        }
        // Beyond the horizontal limit, light is the full 15.
        return 15;
    }

    public void setWorldTime(long time) {
        this.worldInfo.setWorldTime(time);
    }

    public boolean isMaterialInBB(BoundingBox box, Material2 material) {
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (this.getBlockAt(x, y, z).getMaterial() == material) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isBlockTickScheduledThisTick(int x, int y, int z, Block block) {
        return false;
    }

    public void unloadEntities(List entities) {
        this.unloadedEntityList.addAll(entities);
    }

    public void playAuxSFX(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public boolean isBlockFreezable(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, false);
    }

    public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta, int flags) {
        // Follows the same bounds and flag rules as setBlock, but there is no light update, and
        // neighbours receive the block now in place rather than a previous one.
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            if (y < 0) {
                return false;
            }
            if (y >= 256) {
                return false;
            }
            Chunk chunk = this.getChunkFromChunkCoords(x >> 4, z >> 4);
            int localX = x & 0xf;
            int localZ = z & 0xf;
            boolean changed = chunk.setBlockMetadata(localX, y, localZ, meta);
            if (changed) {
                Block block = chunk.getBlock(localX, y, localZ);
                if ((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulated()) {
                    this.markBlockForUpdate(x, y, z);
                }
                if (!this.isRemote && (flags & 1) != 0) {
                    this.notifyBlockChange(x, y, z, block);
                    if (block.hasComparatorInput()) {
                        this.updateComparatorOutputLevel(x, y, z, block);
                    }
                }
            }
            return changed;
        }
        return false;
    }

    public boolean doChunksNearChunkExist(int x, int y, int z, int radius) {
        // Checks a cube of half-width radius around the block: radius 17 around x = 0 covers
        // chunks -2 to 1.
        return this.checkChunksExist(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
    }

    public void setTotalWorldTime(long time) {
        this.worldInfo.setTotalWorldTime(time);
    }

    public Vec3 getSkyColor(Entity entity, float partialTicks) {
        float brightness = MathUtil.cos(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.5F;
        if (brightness < 0.0F) {
            brightness = 0.0F;
        }
        if (brightness > 1.0F) {
            brightness = 1.0F;
        }
        int x = MathUtil.floor(entity.posX);
        int y = MathUtil.floor(entity.posY);
        int z = MathUtil.floor(entity.posZ);
        Tile biome = this.getBiome(x, z);
        // The base colour comes from the biome's sky colour for the temperature at the entity's
        // cell and is then scaled by the daylight curve.
        int color = biome.getSkyColorByTemp(biome.getTemperature(x, y, z));
        float baseRed = (color >> 16 & 0xff) / 255.0F;
        float baseGreen = (color >> 8 & 0xff) / 255.0F;
        float baseBlue = (color & 0xff) / 255.0F;
        float red = baseRed * brightness;
        float green = baseGreen * brightness;
        float blue = baseBlue * brightness;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            // Rain greys the sky less than it greys clouds: keep is 1 - 0.75 * strength here,
            // against 0.95 in getCloudColor.
            float keep = 1.0F - rain * 0.75F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.75F;
            red = red * keep + gray * (1.0F - keep);
            green = green * keep + gray * (1.0F - keep);
            blue = blue * keep + gray * (1.0F - keep);
        }
        if (this.lightningFlashTicks > 0) {
            // The flash weight is min(1, ticks - partialTicks) * 0.45. With 2 ticks left and
            // partialTicks 0.5 it is 0.45, pulling red and green toward 0.8 and blue toward 1.0.
            float flash = this.lightningFlashTicks - partialTicks;
            if (flash > 1.0F) {
                flash = 1.0F;
            }
            float flashWeight = flash * 0.45F;
            red = red * (1.0F - flashWeight) + 0.8F * flashWeight;
            green = green * (1.0F - flashWeight) + 0.8F * flashWeight;
            blue = blue * (1.0F - flashWeight) + 1.0F * flashWeight;
        }
        return this.getVectorPool().obtain(red, green, blue);
    }

    public List getCollidingBoxes(Entity entity, BoundingBox box) {
        return this.getCollidingBoundingBoxes(entity, box);
    }

    public boolean containsAnyBlock(BoundingBox box) {
        return this.checkBlockCollision(box);
    }

    public boolean checkBlockCollision(BoundingBox box) {
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        // As in isAnyLiquid, a negative minimum starts the scan one block lower. Any material
        // other than air counts as a collision, whatever the block's shape.
        if (box.minX < 0.0) {
            minX--;
        }
        if (box.minY < 0.0) {
            minY--;
        }
        if (box.minZ < 0.0) {
            minZ--;
        }
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (this.getBlockAt(x, y, z).getMaterial() != Material2.AIR) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean handleMaterialAcceleration(BoundingBox box, Material2 material, Entity entity) {
        int minX = MathUtil.floor(box.minX);
        int maxX = MathUtil.floor(box.maxX + 1.0);
        int minY = MathUtil.floor(box.minY);
        int maxY = MathUtil.floor(box.maxY + 1.0);
        int minZ = MathUtil.floor(box.minZ);
        int maxZ = MathUtil.floor(box.maxZ + 1.0);
        // If any chunk the box touches is unloaded, the entity is neither reported in the material
        // nor pushed.
        if (!this.checkChunksExist(minX, minY, minZ, maxX, maxY, maxZ)) {
            return false;
        }
        boolean inMaterial = false;
        Vec3 acceleration = this.getVectorPool().obtain(0.0, 0.0, 0.0);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    Block block = this.getBlockAt(x, y, z);
                    // The test compares the integer bound maxY, one past the box's top cell, with
                    // the liquid surface y + 1 minus the height percent for the cell's metadata.
                    if (block.getMaterial() == material
                            && (double) maxY >= y + 1 - BlockLiquid.getLiquidHeightPercent(this.getBlockMetadata(x, y, z))) {
                        inMaterial = true;
                        block.addVelocityToEntity(this, x, y, z, entity, acceleration);
                    }
                }
            }
        }
        // The summed flow is normalized, so the push has length 0.014 however many cells
        // contributed, and it applies only to entities pushed by water.
        if (acceleration.length() > 0.0 && entity.isPushedByWater()) {
            Vec3 direction = acceleration.normalize();
            double scale = 0.014;
            entity.motionX += direction.x * scale;
            entity.motionY += direction.y * scale;
            entity.motionZ += direction.z * scale;
        }
        return inMaterial;
    }

    public boolean breakBlock(int x, int y, int z, boolean dropItems) {
        Block block = this.getBlockAt(x, y, z);
        if (block.getMaterial() == Material2.AIR) {
            return false;
        }
        int meta = this.getBlockMetadata(x, y, z);
        // The effect data packs the block id with metadata shifted 12 bits: id 1 with meta 2 gives
        // 1 + 8192 = 8193.
        this.playAuxSFX(2001, x, y, z, Block.getIdFromBlock(block) + (meta << 12));
        // Drops use the metadata read before the block is cleared with flags 3; air returns false
        // without any effect.
        if (dropItems) {
            block.dropBlockAsItem(this, x, y, z, meta, 0);
        }
        return this.setBlock(x, y, z, Block.air, 0, 3);
    }

    public Point3D getPosition() {
        return this.getSpawnPoint();
    }

    public Point3D getSpawnPoint() {
        return new Point3D(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
    }

    public Point3D getSpawnPosition() {
        return new Point3D(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
    }

    public void updateEntities() {
        this.profiler.startSection(StringCodec.decode(""));
        this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
        // Weather effects tick first. A dead one is removed by index, and i is decremented so the
        // next entry is not skipped.
        for (int i = 0; i < this.weatherEffects.size(); i++) {
            Entity entity = (Entity) this.weatherEffects.get(i);
            try {
                entity.ticksExisted++;
                entity.onUpdate();
            } catch (Throwable e) {
                CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                StackTraceReport category = report.makeCategory(Main.XenoniIiIIiiiIiIi(""));
                if (entity == null) {
                    category.addCrashSection(StringCodec.decode(""), "");
                } else {
                    entity.addEntityCrashInfo(category);
                }
                throw new GameException2(report);
            }
            if (entity.isDead) {
                this.weatherEffects.remove(i);
                i--;
            }
        }
        this.profiler.endStartSection(Main.XenoniIiIIiiiIiIi(""));
        // Unloaded entities leave the list and their chunks before the main loop, so they are not
        // ticked this time.
        this.loadedEntityList.removeAll(this.unloadedEntityList);
        for (int i = 0; i < this.unloadedEntityList.size(); i++) {
            Entity entity = (Entity) this.unloadedEntityList.get(i);
            int chunkX = entity.chunkCoordX;
            int chunkZ = entity.chunkCoordZ;
            if (entity.addedToChunk && this.chunkExists(chunkX, chunkZ)) {
                this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
            }
        }
        for (int i = 0; i < this.unloadedEntityList.size(); i++) {
            this.onEntityRemoved((Entity) this.unloadedEntityList.get(i));
        }
        this.unloadedEntityList.clear();
        this.profiler.endStartSection(StringCodec.decode(""));
        for (int i = 0; i < this.loadedEntityList.size(); i++) {
            Entity entity = (Entity) this.loadedEntityList.get(i);
            // A rider whose mount is alive and still points back is skipped here, because
            // updateEntityWithOptionalForce ticks it right after its mount. A broken link is
            // cleared on both sides, and the entity is ticked on its own.
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }
            this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity);
                } catch (Throwable e) {
                    CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                    entity.addEntityCrashInfo(report.makeCategory(Main.XenoniIiIIiiiIiIi("")));
                    throw new GameException2(report);
                }
            }
            this.profiler.endSection();
            this.profiler.startSection(StringCodec.decode(""));
            // A dead entity leaves its chunk and the list by index, with i decremented so the next
            // entity is not skipped, and the listeners are told.
            if (entity.isDead) {
                int chunkX = entity.chunkCoordX;
                int chunkZ = entity.chunkCoordZ;
                if (entity.addedToChunk && this.chunkExists(chunkX, chunkZ)) {
                    this.getChunkFromChunkCoords(chunkX, chunkZ).removeEntity(entity);
                }
                this.loadedEntityList.remove(i);
                i--;
                this.onEntityRemoved(entity);
            }
            this.profiler.endSection();
        }
        this.profiler.endStartSection(Main.XenoniIiIIiiiIiIi(""));
        // From here until the flag is cleared, tile-entity additions and removals go to the side
        // lists.
        this.updatingTileEntities = true;
        Iterator iterator = this.loadedTileEntityList.iterator();
        while (iterator.hasNext()) {
            BlockEntity tileEntity = (BlockEntity) iterator.next();
            // Only valid tile entities that have a world and stand at a loaded position update.
            // Invalid ones are dropped through iterator.remove, the only removal that keeps the
            // iteration valid.
            if (!tileEntity.isInvalid() && tileEntity.hasWorld()
                    && this.blockExists(tileEntity.x, tileEntity.y, tileEntity.z)) {
                try {
                    tileEntity.update();
                } catch (Throwable e) {
                    CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                    tileEntity.addCrashInfo(report.makeCategory(Main.XenoniIiIIiiiIiIi("")));
                    throw new GameException2(report);
                }
            }
            if (tileEntity.isInvalid()) {
                iterator.remove();
                Chunk chunk;
                if (this.chunkExists(tileEntity.x >> 4, tileEntity.z >> 4)
                        && (chunk = this.getChunkFromChunkCoords(tileEntity.x >> 4, tileEntity.z >> 4)) != null) {
                    chunk.removeTileEntity(tileEntity.x & 0xf, tileEntity.y, tileEntity.z & 0xf);
                }
            }
        }
        this.updatingTileEntities = false;
        // Deferred removals are applied once the loop is over.
        if (!this.tileEntitiesToRemove.isEmpty()) {
            this.loadedTileEntityList.removeAll(this.tileEntitiesToRemove);
            this.tileEntitiesToRemove.clear();
        }
        this.profiler.endStartSection(StringCodec.decode(""));
        // Pending additions merge last: each valid one joins the list if it is absent, is stored
        // in its chunk and is marked for update. Invalid ones are discarded when the list is
        // cleared.
        if (!this.addedTileEntityList.isEmpty()) {
            for (int i = 0; i < this.addedTileEntityList.size(); i++) {
                BlockEntity tileEntity = (BlockEntity) this.addedTileEntityList.get(i);
                if (!tileEntity.isInvalid()) {
                    if (!this.loadedTileEntityList.contains(tileEntity)) {
                        this.loadedTileEntityList.add(tileEntity);
                    }
                    Chunk chunk;
                    if (this.chunkExists(tileEntity.x >> 4, tileEntity.z >> 4)
                            && (chunk = this.getChunkFromChunkCoords(tileEntity.x >> 4, tileEntity.z >> 4)) != null) {
                        chunk.setTileEntity(tileEntity.x & 0xf, tileEntity.y, tileEntity.z & 0xf, tileEntity);
                    }
                    this.markBlockForUpdate(tileEntity.x, tileEntity.y, tileEntity.z);
                }
            }
            this.addedTileEntityList.clear();
        }
        this.profiler.endSection();
        this.profiler.endSection();
    }

    public float getSunBrightness(float partialTicks) {
        // Same curve as calculateSkylightSubtracted with offset 0.2, mapped into 0.2 to 1.0. A
        // clear noon gives 1.0 and midnight gives 0.2; a full thunderstorm at noon gives 0.2 + 0.8
        // * 0.4727 ≈ 0.578.
        float daylight = 1.0F - (MathUtil.cos(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.2F);
        if (daylight < 0.0F) {
            daylight = 0.0F;
        }
        if (daylight > 1.0F) {
            daylight = 1.0F;
        }
        float brightness = 1.0F - daylight;
        float rainAdjusted = (float) (brightness * (1.0 - this.getRainStrength(partialTicks) * 5.0F / 16.0));
        float thunderAdjusted = (float) (rainAdjusted * (1.0 - this.getThunderStrength(partialTicks) * 5.0F / 16.0));
        return thunderAdjusted * 0.8F + 0.2F;
    }

    public ChunkSampler getBiomeProvider() {
        return this.dimension.cloudRenderer;
    }

    public void updateEntityWithOptionalForce(Entity entity, boolean requireLoadedArea) {
        int x = MathUtil.floor(entity.posX);
        int z = MathUtil.floor(entity.posZ);
        int range = 32;
        // With requireLoadedArea, the chunks within 32 blocks horizontally must be loaded, or
        // nothing happens to the entity this tick.
        if (!requireLoadedArea || this.checkChunksExist(x - range, 0, z - range, x + range, 0, z + range)) {
            // The current position and rotation become the previous ones before the update; they
            // are also the fallback used below for NaN or infinite values.
            entity.lastTickPosX = entity.posX;
            entity.lastTickPosY = entity.posY;
            entity.lastTickPosZ = entity.posZ;
            entity.prevRotationYaw = entity.rotationYaw;
            entity.prevRotationPitch = entity.rotationPitch;
            // The entity's own update runs only with requireLoadedArea and once it is filed in a
            // chunk; a riding entity gets updateRidden instead of onUpdate.
            if (requireLoadedArea && entity.addedToChunk) {
                entity.ticksExisted++;
                if (entity.ridingEntity != null) {
                    entity.updateRidden();
                } else {
                    entity.onUpdate();
                }
            }
            this.profiler.startSection(Main.XenoniIiIIiiiIiIi(""));
            if (Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
                entity.posX = entity.lastTickPosX;
            }
            if (Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
                entity.posY = entity.lastTickPosY;
            }
            if (Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
                entity.posZ = entity.lastTickPosZ;
            }
            if (Double.isNaN(entity.rotationPitch) || Double.isInfinite(entity.rotationPitch)) {
                entity.rotationPitch = entity.prevRotationPitch;
            }
            if (Double.isNaN(entity.rotationYaw) || Double.isInfinite(entity.rotationYaw)) {
                entity.rotationYaw = entity.prevRotationYaw;
            }
            int chunkX = MathUtil.floor(entity.posX / 16.0);
            int chunkY = MathUtil.floor(entity.posY / 16.0);
            int chunkZ = MathUtil.floor(entity.posZ / 16.0);
            // Refiles the entity when it has left its 16-block chunk section on any axis,
            // including y. If the new chunk is not loaded, the entity stays unfiled with
            // addedToChunk false.
            if (!entity.addedToChunk || entity.chunkCoordX != chunkX || entity.chunkCoordY != chunkY
                    || entity.chunkCoordZ != chunkZ) {
                if (entity.addedToChunk && this.chunkExists(entity.chunkCoordX, entity.chunkCoordZ)) {
                    this.getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ).removeEntityAtIndex(entity,
                            entity.chunkCoordY);
                }
                if (this.chunkExists(chunkX, chunkZ)) {
                    entity.addedToChunk = true;
                    this.getChunkFromChunkCoords(chunkX, chunkZ).addEntity(entity);
                } else {
                    entity.addedToChunk = false;
                }
            }
            this.profiler.endSection();
            // A valid rider is updated right after its mount, and the return skips the unlinking
            // below. A dead or mismatched rider is unlinked on both sides.
            if (requireLoadedArea && entity.addedToChunk && entity.riddenByEntity != null) {
                if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
                    this.updateEntity(entity.riddenByEntity);
                    return;
                }
                entity.riddenByEntity.ridingEntity = null;
                entity.riddenByEntity = null;
            }
        }
    }

    public Block getTopBlock(int x, int z) {
        // Climbs from y = 63 while the cell above is not air and returns the block at the last y.
        // getBlockAt reads air above 255, so the climb ends by 255 at the latest.
        int y = 63;
        while (!this.isAirBlock(x, y + 1, z)) {
            y++;
        }
        return this.getBlockAt(x, y, z);
    }

    public int getSkyBlockTypeBrightness(LightType type, int x, int y, int z) {
        // Unlike getSavedLightValue, y above 255 gives the type's default instead of row 255, and
        // sky light is 0 in dimensions without skylight.
        if (this.dimension.hasNoSkylight && type == LightType.SKY) {
            return 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (y >= 256) {
            return type.defaultLightValue;
        }
        if (x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
            int chunkX = x >> 4;
            int chunkZ = z >> 4;
            if (!this.chunkExists(chunkX, chunkZ)) {
                return type.defaultLightValue;
            }
            // Blocks that use neighbour brightness take the brightest saved value of the cell
            // above and the four horizontal neighbours.
            if (this.getBlockAt(x, y, z).useNeighborBrightness()) {
                int light = this.getSavedLightValue(type, x, y + 1, z);
                int east = this.getSavedLightValue(type, x + 1, y, z);
                int west = this.getSavedLightValue(type, x - 1, y, z);
                int south = this.getSavedLightValue(type, x, y, z + 1);
                int north = this.getSavedLightValue(type, x, y, z - 1);
                if (east > light) {
                    light = east;
                }
                if (west > light) {
                    light = west;
                }
                if (south > light) {
                    light = south;
                }
                if (north > light) {
                    light = north;
                }
                return light;
            }
            return this.getChunkFromChunkCoords(chunkX, chunkZ).getSavedLightValue(type, x & 0xf, y, z & 0xf);
        }
        return type.defaultLightValue;
    }

    public World2(WorldStorage saveHandler, String worldName, FrameInfo settings, DimensionEffects dimension,
            Profiler profiler) {
        this.unloadedEntityList = new ArrayList<>();
        this.loadedTileEntityList = new ArrayList<>();
        this.addedTileEntityList = new ArrayList<>();
        this.tileEntitiesToRemove = new ArrayList<>();
        this.playerEntities = new ArrayList<>();
        this.weatherEffects = new ArrayList<>();
        this.cloudColor = 16777215L;
        this.updateLCG = new Random().nextInt();
        this.updateLCGConstant = 1013904223;
        this.rand = new Random();
        this.random = this.rand;
        this.worldListeners = new ArrayList<>();
        this.worldBorder = new WorldBorder(this);
        this.vectorPool = new GlyphCache(300, 2000);
        this.calendar = Calendar.getInstance();
        this.scoreboard = new NodeRegistry();
        this.activeChunkSet = new HashSet<>();
        this.ambientTickCountdown = this.rand.nextInt(12000);
        this.spawnHostiles = true;
        this.spawnEnabled = true;
        this.scratchList = new ArrayList<>();
        this.lightUpdateQueue = new int[32768];
        this.saveHandler = saveHandler;
        this.profiler = profiler;
        this.dataStorage = new StatsManager(saveHandler);
        // The save's stored header, if any, supplies the world info and, when dimension is null,
        // the dimension kind; with neither, kind 0 is used.
        this.worldInfo = saveHandler.getHeader();
        if (dimension != null) {
            this.dimension = dimension;
        } else if (this.worldInfo != null && this.worldInfo.getDimension() != 0) {
            this.dimension = DimensionEffects.forKind(this.worldInfo.getDimension());
        } else {
            this.dimension = DimensionEffects.forKind(0);
        }
        this.provider = this.dimension;
        // A missing header is replaced by one built from settings. An existing header keeps its
        // data and only takes the new name.
        if (this.worldInfo == null) {
            this.worldInfo = new StatusReport(settings, worldName);
        } else {
            this.worldInfo.setWorldName(worldName);
        }
        this.dimension.bind(this);
        this.chunkProvider = this.createChunkProvider();
        // initialize runs only after the chunk provider exists. A failure becomes a crash report
        // with world info added; failures while adding that info are ignored so the first report
        // is still thrown.
        if (!this.worldInfo.isInitialized()) {
            try {
                this.initialize(settings);
            } catch (Throwable e) {
                CrashReport report = CrashReport.makeCrashReport(e, StringCodec.decode(""));
                try {
                    this.addWorldInfoToCrashReport(report);
                } catch (Throwable e1) {
                }
                throw new GameException2(report);
            }
            this.worldInfo.setInitialized(true);
        }
        SharedWorldData stored = (SharedWorldData) this.dataStorage.getOrLoad(SharedWorldData.class,
                Main.XenoniIiIIiiiIiIi(""));
        if (stored == null) {
            this.sharedData = new SharedWorldData(this);
            this.dataStorage.register(StringCodec.decode(""), this.sharedData);
        } else {
            this.sharedData = stored;
            this.sharedData.setWorld(this);
        }
        this.mapStorage = this.sharedData;
        this.updateSkylightSubtracted();
        this.calculateInitialWeather();
    }

    public void markBlockForRenderUpdate(int x, int y, int z) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            RenderSink listener = (RenderSink) this.worldListeners.get(i);
            listener.markBlockForRenderUpdate(x, y, z);
        }
    }

    public float getDifficultyFactor(int x, int y, int z) {
        float factor = 0.0F;
        boolean hard = this.difficulty == Difficulty.HARD;
        if (this.blockExists(x, y, z)) {
            float moonFactor = this.getCurrentMoonPhaseFactor();
            // Chunk inhabited time, capped at 3,600,000, counts fully on HARD and three-quarters
            // otherwise, and the moon adds a quarter of its factor. On HARD with 1,800,000
            // inhabited and moon factor 1 this gives 0.5 + 0.25 = 0.75.
            factor = factor + MathUtil.clamp(this.getChunkFromBlockCoords(x, z).inhabitedTime / 3.6E06F, 0.0F, 1.0F)
                    * (hard ? 1.0F : 0.75F) + moonFactor * 0.25F;
        }
        // On EASY and PEACEFUL the factor is scaled by the difficulty's id divided by 2. The
        // result is capped at 1.5 on HARD and at 1.0 otherwise.
        if (this.difficulty == Difficulty.EASY || this.difficulty == Difficulty.PEACEFUL) {
            factor *= this.difficulty.getId() / 2.0F;
        }
        return MathUtil.clamp(factor, 0.0F, hard ? 1.5F : 1.0F);
    }

    public void onEntityRemoved(Entity entity) {
        for (int i = 0; i < this.worldListeners.size(); i++) {
            Object listener = this.worldListeners.get(i);
            ((RenderSink) listener).onEntityDestroy(entity);
        }
    }

    public boolean canBlockFreeze(int x, int y, int z, boolean byWater) {
        if (this.getBiome(x, z).getTemperature(x, y, z) > 0.15F) {
            return false;
        }
        if (y >= 0 && y < 256 && this.getSavedLightValue(LightType.BLOCK, x, y, z) < 10) {
            Block block = this.getBlockAt(x, y, z);
            // Only still water (metadata 0) in cold, dimly lit cells can freeze.
            if ((block == Block.water || block == Block.flowingWater) && this.getBlockMetadata(x, y, z) == 0) {
                if (!byWater) {
                    return true;
                }
                // With byWater, at least one horizontal neighbour must be something other than
                // water, so a cell in the middle of open water does not freeze.
                boolean surroundedByWater = true;
                if (this.getBlockAt(x - 1, y, z).getMaterial() != Material2.WATER) {
                    surroundedByWater = false;
                }
                if (surroundedByWater && this.getBlockAt(x + 1, y, z).getMaterial() != Material2.WATER) {
                    surroundedByWater = false;
                }
                if (surroundedByWater && this.getBlockAt(x, y, z - 1).getMaterial() != Material2.WATER) {
                    surroundedByWater = false;
                }
                if (surroundedByWater && this.getBlockAt(x, y, z + 1).getMaterial() != Material2.WATER) {
                    surroundedByWater = false;
                }
                if (!surroundedByWater) {
                    return true;
                }
            }
        }
        return false;
    }

    public StatusReport getWorldInfo() {
        return this.worldInfo;
    }

    public BlockState getBlock(int x, int y, int z) {
        return this.getBlockAt(x, y, z);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return this.getBlockAt(x, y, z);
    }

    public BlockState getAccessAt(int x, int y, int z) {
        return this.getBlockAt(x, y, z);
    }

    public int getDataAt(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    public BlockEntity getBlockEntity(int x, int y, int z) {
        return this.getTileEntity(x, y, z);
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return this.getChunkFromChunkCoords(chunkX, chunkZ);
    }

    public boolean setMetadata(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean setBlockMetadata(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean updateState(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean setBlockOnly(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block);
    }

    public boolean setBlockAndMeta(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean setBlockAndMetadata(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean setBlockState(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean setBlockMeta(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean setBlockMeta(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean setBlockWithMetadata(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean removeBlock(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public boolean setAir(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public boolean setBlockAir(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public boolean clearBlock(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public void notifyNeighborBlock(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void notifyNeighborsOfChange(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void notifyNeighbors(int x, int y, int z) {
        // Passes the block currently at the position as the changed block.
        this.notifyNeighbors(x, y, z, this.getBlockAt(x, y, z));
    }

    public void notifyNeighbors(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void notifyNeighbors(int x, int y, int z, Block block, int delay) {
        this.scheduleBlockUpdate(x, y, z, block, delay);
    }

    /** A client module's event (ButtonBlock: its index, a kind, a height, a value); what the world does with it is not in the code, so nothing happens. */
    public void addEvent(int index, int kind, int y, int value) {
    }

    public Entity getEntityByIndex(int id) {
        return this.getEntityByID(id);
    }

    public Entity getEntityById(int id) {
        return this.getEntityByID(id);
    }

    public void notifyNeighborsExceptSide(int x, int y, int z, Block block, int skippedSide) {
        this.notifyNeighborsOfBlockChangeExcept(x, y, z, block, skippedSide);
    }

    public void notifyBlockOfNeighborChange(int x, int y, int z, Block block) {
        this.neighborChanged(x, y, z, block);
    }

    public boolean isSideSolid(int x, int y, int z, boolean defaultValue) {
        return this.isBlockNormalCubeDefault(x, y, z, defaultValue);
    }

    public boolean isSolidBlock(int x, int y, int z, boolean defaultValue) {
        return this.isBlockNormalCubeDefault(x, y, z, defaultValue);
    }

    public static boolean hasSolidTopSurface(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean isSideSolid(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public boolean isSidePowered(int x, int y, int z, int side) {
        return this.getIndirectPowerOutput(x, y, z, side);
    }

    public boolean isBlockPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public long getWorldTimeCounter() {
        return this.getTotalWorldTime();
    }

    public boolean canLightningStrike(int x, int y, int z) {
        return this.canLightningStrikeAt(x, y, z);
    }

    public boolean isAirAt(int x, int y, int z) {
        return this.isAirBlock(x, y, z);
    }

    public static boolean isAirAt(World2 world, int x, int y, int z) {
        return world.isAirAt(x, y, z);
    }

    public boolean isEmpty(int x, int y, int z) {
        return this.isAirBlock(x, y, z);
    }

    public boolean canPlaceAt(int x, int y, int z) {
        return this.isAirBlock(x, y, z);
    }

    public boolean placeBlock(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public int getTopY(int x, int z) {
        return this.getHeightValue(x, z);
    }

    public boolean canFreeze(int x, int y, int z) {
        return this.isBlockFreezable(x, y, z);
    }

    public boolean canSnow(int x, int y, int z, boolean checkConditions) {
        return this.canSnowAt(x, y, z, checkConditions);
    }

    public boolean canSnowAt(int x, int y, int z) {
        return this.isBlockFreezable(x, y, z);
    }

    public int getLightLevel(LightType type, int x, int y, int z) {
        return this.getSavedLightValue(type, x, y, z);
    }

    public int getTopBlockY(int x, int z) {
        return this.getTopSolidOrLiquidBlock(x, z);
    }

    public int getMaxHeight() {
        return this.getActualHeight();
    }

    public int getCreatureCount(Class type) {
        return this.countEntities(type);
    }

    public static boolean isSupportingBlock(World2 world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    /** A creature to spawn here, drawn by weight from what the chunk provider allows, or null. */
    public SpawnEntry getSpawnEntry(SpawnType type, int x, int y, int z) {
        java.util.List entries = this.chunkProvider.getPossibleCreatures(type, x, y, z);
        // Null or empty lists give null. Otherwise the entry is drawn by weight from the shared
        // rand, so a reseed by setRandomSeed affects which entry comes out.
        return entries == null || entries.isEmpty() ? null : (SpawnEntry) WeightedRandom.getRandomItem(this.rand, entries);
    }

    public int getLightLevel(int x, int y, int z) {
        return this.getBlockLightValue(x, y, z);
    }

    public boolean checkLight(int x, int y, int z) {
        // Returns false when the chunks around the cell are not loaded, since neither light pass
        // then runs.
        return this.updateAllLightTypes(x, y, z);
    }

    public void playSoundAt(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
        this.playSound(x, y, z, sound, volume, pitch, delayed);
    }

    public void addParticle(String name, double x, double y, double z, double motionX, double motionY,
            double motionZ) {
        this.spawnParticle(name, x, y, z, motionX, motionY, motionZ);
    }

    public void playEvent(int type, int x, int y, int z, int data) {
        this.playAuxSFX(type, x, y, z, data);
    }

    public void playEvent(PlayerEntity player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return this.checkChunksExist(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isRegionLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return this.checkChunksExist(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isAreaLoaded(int x, int y, int z, int radius) {
        return this.doChunksNearChunkExist(x, y, z, radius);
    }

    public boolean isLoaded(int x, int y, int z) {
        return this.blockExists(x, y, z);
    }

    public void markBlockRangeDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Marks the world's shared saved data as changed, so the next save writes it. */
    public void markDirty() {
        if (this.mapStorage != null) {
            this.mapStorage.markDirty();
        }
    }

    public void markBlockDirty(int x, int y, int z) {
        this.setBlockToAir(x, y, z);
    }

    public void markBlockForRelight(int x, int y, int z) {
        this.markBlockForRenderUpdate(x, y, z);
    }

    public void updateLightForRange(int x, int z, int minY, int maxY) {
        this.markBlocksDirtyVertical(x, z, minY, maxY);
    }

    public int getLightValue(int x, int z) {
        return this.getChunkHeightMapMinimum(x, z);
    }

    public int getHeight(int x, int z) {
        return this.getHeightValue(x, z);
    }

    public void removeBlockEntity(int x, int y, int z) {
        this.removeTileEntity(x, y, z);
    }

    public ChunkSampler getBiomeSource() {
        return this.getBiomeProvider();
    }

    public GlyphCache getVec3Pool() {
        return this.getVectorPool();
    }

    public GlyphCache getWorldVec3Pool() {
        return this.getVectorPool();
    }

    public void scheduleUpdate(int x, int y, int z, Block block, int delay) {
        this.scheduleBlockUpdate(x, y, z, block, delay);
    }

    public void scheduleTick(int x, int y, int z, Block block, int delay, int priority) {
        this.scheduleBlockUpdateWithPriority(x, y, z, block, delay, priority);
    }

    public boolean isSolid(int x, int y, int z) {
        return this.getBlockAt(x, y, z).isNormalCube();
    }

    public boolean isBlockNormalCube(int x, int y, int z) {
        return this.getBlockAt(x, y, z).isNormalCube();
    }

    public boolean isBlockSolid(int x, int y, int z) {
        return this.getBlockAt(x, y, z).isNormalCube();
    }

    public static boolean isSolidAt(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean isSolid(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public boolean isDaytime() {
        return this.isDayTime();
    }

    public boolean isClient() {
        return this.isRemote;
    }

    public GlyphCache getVecPool() {
        return this.getVectorPool();
    }

    /**
     * Returns the live entity list, not a copy, as getEntityList does.
     */
    public List getLoadedEntities() {
        return this.loadedEntityList;
    }

    public BlockEntity getBlockEntityAt(int x, int y, int z) {
        return this.getTileEntity(x, y, z);
    }

    public void markBlockRangeForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean setBlockAt(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block);
    }

    public boolean replaceBlock(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block);
    }

    public SavedData loadData(Class dataClass, String name) {
        return this.loadItemData(dataClass, name);
    }

    public void setData(String name, SavedData data) {
        this.setItemData(name, data);
    }

    public List getEntitiesWithin(Class entityClass, BoundingBox box) {
        return this.getEntitiesOfType(entityClass, box);
    }

    public void spawnText(double x, double y, double z, String sound, float volume, float pitch) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    public void spawnEffect(double x, double y, double z, double motionX, double motionY, double motionZ,
            CompoundTag tag) {
        this.makeFireworks(x, y, z, motionX, motionY, motionZ, tag);
    }

    public void updateNeighbors(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public ChunkRenderer getChunkManager() {
        return this.getChunkProvider();
    }

    public void sendProgress(int breakerId, int x, int y, int z, int progress) {
        this.destroyBlockInWorldPartially(breakerId, x, y, z, progress);
    }

    public void sendBlockBreakProgress(int breakerId, int x, int y, int z, int progress) {
        this.destroyBlockInWorldPartially(breakerId, x, y, z, progress);
    }

    public void spawnParticle(double x, double y, double z, String name, double motionX, double motionY,
            double motionZ) {
        this.spawnParticle(name, x, y, z, motionX, motionY, motionZ);
    }

    public void spawnParticle(double x, double y, double z, String sound, float volume, float pitch,
            boolean delayed) {
        this.playSound(x, y, z, sound, volume, pitch, delayed);
    }

    public void sendEntityEvent(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public boolean spawnParticles(Entity entity) {
        return this.spawnEntityInWorld(entity);
    }

    public void broadcastEntityEvent(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public boolean setMetadata(int x, int y, int z, boolean dropItems) {
        return this.destroyBlock(x, y, z, dropItems);
    }

    public boolean destroyBlock(int x, int y, int z, boolean dropItems) {
        return this.breakBlock(x, y, z, dropItems);
    }

    public void playAuxEffect(int type, int x, int y, int z, int data) {
        this.playAuxSFX(type, x, y, z, data);
    }

    public void broadcastEntityStatus(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public void sendEntityStatus(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public List getEntitiesOfClass(Class entityClass, BoundingBox box, EntityFilter selector) {
        return this.selectEntitiesWithinAABB(entityClass, box, selector);
    }

    public List getEntitiesExcluding(Entity entity, BoundingBox box, EntityFilter selector) {
        return this.selectEntitiesExcluding(entity, box, selector);
    }

    public <T> List<T> getEntitiesOfClass(Class<T> entityClass, BoundingBox box) {
        // The raw list from getEntityList-style queries is handed back as List<T> without checking
        // its elements here.
        return this.getEntitiesOfType(entityClass, box);
    }

    public boolean canSeeSky(int x, int y, int z) {
        return this.canBlockSeeSky(x, y, z);
    }

    public ChunkLink rayTrace(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end);
    }

    public int getBlockData(int x, int y, int z) {
        return this.getBlockMetadata(x, y, z);
    }

    public PathResult findPath(Entity entity, Entity target, float range, boolean openDoors, boolean closedDoors,
            boolean avoidWater, boolean canSwim) {
        return this.getPathToEntity(entity, target, range, openDoors, closedDoors, avoidWater, canSwim);
    }

    public PathResult findPath(Entity entity, int x, int y, int z, float range, boolean openDoors, boolean closedDoors,
            boolean avoidWater, boolean canSwim) {
        return this.getPathToPoint(entity, x, y, z, range, openDoors, closedDoors, avoidWater, canSwim);
    }

    public PathResult findPathToEntity(Entity entity, Entity target, float range, boolean openDoors,
            boolean closedDoors, boolean avoidWater, boolean canSwim) {
        return this.getPathToEntity(entity, target, range, openDoors, closedDoors, avoidWater, canSwim);
    }

    public RadianceSolver explode(Entity entity, double x, double y, double z, float strength, boolean smoking) {
        return this.createExplosion(entity, x, y, z, strength, smoking);
    }

    public void spawnParticleAt(String name, double x, double y, double z, double motionX, double motionY,
            double motionZ) {
        this.spawnParticle(name, x, y, z, motionX, motionY, motionZ);
    }

    public void setNoteBlock(int x, int y, int z, Block block, int eventId, int eventParameter) {
        this.addBlockEvent(x, y, z, block, eventId, eventParameter);
    }

    public boolean setMeta(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public boolean setBlockFlags(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public boolean setMetadataNoUpdate(int x, int y, int z, Block block, int meta, int flags) {
        return this.setBlock(x, y, z, block, meta, flags);
    }

    public void worldEvent(PlayerEntity player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public boolean setBlockToAir2(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public boolean hasSignalInput(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public boolean isTickScheduled(int x, int y, int z, Block block) {
        return this.isBlockTickScheduledThisTick(x, y, z, block);
    }

    public boolean isPowerSourceAt(int x, int y, int z, Block block) {
        return this.isBlockTickScheduledThisTick(x, y, z, block);
    }

    public void updateNeighborsAround(int x, int y, int z) {
        this.notifyBlocksOfNeighborChange(x, y, z, this.getBlock(x, y, z));
    }

    public void markBlockForUpdate(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public int getLightValue(int x, int y, int z) {
        return this.getBlockLightValue(x, y, z);
    }

    public boolean setBlockState(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block);
    }

    public StatusReport getStatusReport() {
        return getWorldInfo();
    }

    public void setPosition(int x, int y, int z) {
        setSpawnLocation(x, y, z);
    }

    public boolean setBlock(int x, int y, int z, int meta, int flags) {
        return this.setBlockMetadataWithNotify(x, y, z, meta, flags);
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    public static boolean isOutOfBounds(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public static boolean hasSolidBelow(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public void notifyBlock(int x, int y, int z, Block block) {
        this.notifyBlocksOfNeighborChange(x, y, z, block);
    }

    public void playAuxFX(int type, int x, int y, int z, int data) {
        this.playAuxSFX(type, x, y, z, data);
    }

    public int getBrightness(LightType type, int x, int y, int z) {
        return this.getSavedLightValue(type, x, y, z);
    }

    public boolean isRainingAt(int x, int y, int z) {
        return this.canLightningStrikeAt(x, y, z);
    }

    public static boolean isLiquidAt(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public boolean isPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public boolean isPoweredAt(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public boolean isSideSolid(int x, int y, int z, int side) {
        return this.getIndirectPowerOutput(x, y, z, side);
    }

    public static boolean isTopSolid(WorldAccess world, int x, int y, int z) {
        return doesBlockHaveSolidTopSurface(world, x, y, z);
    }

    public int getDirectPowerLevel(int x, int y, int z) {
        return this.getStrongestIndirectPower(x, y, z);
    }

    public int getIndirectPowerLevel(int x, int y, int z, int side) {
        return this.getIndirectPowerLevelTo(x, y, z, side);
    }

    public void markForUpdate(int x, int y, int z) {
        this.markBlockForUpdate(x, y, z);
    }
}
