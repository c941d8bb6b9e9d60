/*
 * Holds one 16-by-16 column of the world: block ids and metadata in sixteen lazily created 16-high
 * sections (null means all air), a per-column height map, a per-column precipitation-height cache,
 * biome ids, per-slice entity lists and a map of block entities keyed by local position. Methods
 * take local x and z (0-15); y is split into section index y >> 4 and in-section y & 15, and world
 * coordinates are chunkX * 16 + x. setBlockState updates blocks, height map and sky light
 * incrementally and flags columns in updateFlags, which processLightUpdates drains when
 * updateLightAfterTick runs. fillChunk loads sections from a packed buffer, and
 * generateSkylightMap with isColumnDark re-checks light column by column and along neighbouring
 * edges.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Chunk {
    /**
     * Indexed z << 4 | x; each entry is one above the highest block with nonzero light opacity, as
     * written by generateHeightMap, recalculateSkyLight and updateSkylightNeighborHeight.
     */
    public int[] heightMap;
    /**
     * Holds the cached precipitation height per column (see getPrecipitationHeight), not opacity;
     * -999 means not yet computed. x + (z << 4) and z << 4 | x give the same index for x and z in
     * 0-15.
     */
    public int[] lightOpacityCache = new int[256];
    /**
     * Sixteen lists, one per 16-block vertical slice; an entity sits in the list for floor(posY /
     * 16) clamped to 0-15.
     */
    public List[] entityLists;
    /**
     * Section i covers y from i * 16 to i * 16 + 15; several methods index 0-15 directly, so a
     * replacement array needs at least 16 entries.
     */
    private ChunkSection[] storageArrays = new ChunkSection[16];

    public final int chunkZ;
    /**
     * Static and shared by every chunk; getLightSubtracted sets it when it reads positive sky
     * light, and nothing in this class clears it.
     */
    public static boolean lightSourceFound;
    /**
     * Cleared by generateSkylightMap when a column check fails or the surrounding region is not
     * loaded, which makes updateLightAfterTick run it again.
     */
    public boolean skyLightValid;
    /**
     * One flag per column at x + z * 16, set by markLightDirty and consumed by
     * processLightUpdates.
     */
    public boolean[] updateFlags = new boolean[256];
    public final int chunkX;
    /**
     * Minimum of the height map entries written; it is only lowered during incremental updates and
     * reset to Integer.MAX_VALUE before a full recompute.
     */
    public int lowestHeightMapValue;
    public boolean loaded;
    public World2 world;
    public boolean dirty;
    private boolean lightDirty;
    public boolean modified;
    public boolean entitiesLoaded;
    public long lastSaveTime;
    /**
     * Cursor over the 4096 section-column pairs swept by enqueueRelightChecks; starting at 4096
     * means no sweep happens until resetTickIndex is called.
     */
    private int tickIndex = 4096;
    public boolean lightCalculated;
    /**
     * Keys are PositionKey objects built from local x, y and z; values are the BlockEntity at that
     * position.
     */
    public Map tileEntities = new HashMap();
    private static final Logger LOGGER = LogManager.getLogger();
    public boolean lightInitialized;
    /**
     * Compared with the world time in shouldSave to decide when a loaded chunk is due for saving.
     */
    public long inhabitedTime;
    /**
     * Biome id per column at z << 4 | x; the constructor fills it with -1, which reads as 255
     * unsigned and means the column has not been sampled yet.
     */
    private byte[] biomeArray = new byte[256];

    /**
     * Builds the chunk from a flat block array in which each column holds blocks.length / 256
     * entries, with matching metadata at the same offsets.
     */
    public Chunk(World2 worldObj, Block[] blocks, byte[] metadata, int x, int z) {
        this(worldObj, x, z);
        int blockLength = blocks.length / 256;
        boolean skyLight = !worldObj.dimension.hasNoSkylight;

        for(int blockX = 0; blockX < 16; ++blockX) {
            for(int blockZ = 0; blockZ < 16; ++blockZ) {
                for(int terrainY = 0; terrainY < blockLength; ++terrainY) {
                    // The OR acts as addition only while blockLength is a power of two. With 32768
                    // entries blockLength is 128, so block (1, 2, 3) sits at 2048 | 256 | 3 =
                    // 2307.
                    int offset = blockX * blockLength * 16 | blockZ * blockLength | terrainY;
                    Block blockId;
                    // Null and air entries are skipped, so a slice containing only air never gets
                    // a section and stays null.
                    if ((blockId = blocks[offset]) != null && blockId != Block.air) {
                        int storageIndex = terrainY >> 4;
                        if (this.storageArrays[storageIndex] == null) {
                            // The section gets its base y (storageIndex << 4) and sky light
                            // storage only when the dimension has sky light.
                            this.storageArrays[storageIndex] = new ChunkSection(storageIndex << 4, skyLight);
                        }

                        this.storageArrays[storageIndex].setBlockAt(blockX, terrainY & 15, blockZ, blockId);
                        this.storageArrays[storageIndex].setMetaAt(blockX, terrainY & 15, blockZ, metadata[offset]);
                    }
                }
            }
        }

    }

    /**
     * Stores the given array itself, so later changes through either reference are shared;
     * getBlockTile reads indices 0-255, so the array needs 256 entries.
     */
    public void setBiomeArray(byte[] biomes) {
        this.biomeArray = biomes;
    }

    /**
     * Returns false without change when the section is missing (there is no storage for metadata
     * in air) or the metadata already matches.
     */
    public boolean setBlockData(int x, int y, int z, int meta) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            return false;
        } else if (section.getMetaAt(x, y & 15, z) == meta) {
            return false;
        } else {
            this.modified = true;
            section.setMetaAt(x, y & 15, z, meta);
            // Only BlockFactory blocks carry block entities; their cached metadata index is reset
            // to the new value so it does not go stale.
            if (section.getBlockState(x, y & 15, z) instanceof BlockFactory) {
                BlockEntity tileEntity = this.getTileEntity(x, y, z);
                if (tileEntity != null) {
                    tileEntity.invalidateCache();
                    tileEntity.cachedIndex = meta;
                }
            }

            return true;
        }
    }

    /**
     * With forceSave, a loaded chunk whose inhabitedTime differs from the world time is saved;
     * without it, 600 must have passed. With inhabitedTime 1000, world time 1599 does not trigger
     * but 1600 does; otherwise the modified flag decides.
     */
    public boolean shouldSave(boolean forceSave) {
        if (forceSave) {
            if (this.loaded && this.world.getWorldTime() != this.inhabitedTime || this.modified) {
                return true;
            }
        } else if (this.loaded && this.world.getWorldTime() >= this.inhabitedTime + 600L) {
            return true;
        }

        return this.modified;
    }

    /**
     * Recomputes every column's height from the top of the highest section downward and clears the
     * precipitation cache, so precipitation heights are recomputed on demand.
     */
    public void generateHeightMap() {
        int heightFilled = this.getTopFilledSegment();
        this.lowestHeightMapValue = Integer.MAX_VALUE;

        for(int x = 0; x < 16; ++x) {
            for(int z = 0; z < 16; ++z) {
                this.lightOpacityCache[x + (z << 4)] = -999;

                // walk down to the first block below that blocks light
                int y = heightFilled + 16 - 1;
                // y is the candidate height and y - 1 the block tested. With a top section level
                // of 64 the walk starts at y = 79; if the first opaque block is at 70 the entry
                // becomes 71. A column with no opaque block reaches 0 without writing its entry.
                while (y > 0) {
                    if (this.getBlockAt(x, y - 1, z).getLightOpacity() == 0) {
                        --y;
                        continue;
                    }

                    this.heightMap[z << 4 | x] = y;
                    if (y < this.lowestHeightMapValue) {
                        this.lowestHeightMapValue = y;
                    }
                    break;
                }
            }
        }

        this.modified = true;
    }

    /**
     * Appends, without clearing list, every entity whose class is type or a subclass, whose box
     * intersects axisalignedbb and which the predicate accepts; a null predicate accepts all.
     */
    public void getEntitiesOfType(Class type, BoundingBox axisalignedbb, List list, EntityFilter predicate) {
        // The box is widened by 2 blocks each way so entities stored in a neighbouring slice but
        // overlapping the box are found. minY 30 and maxY 33 give floor(28 / 16) = 1 and floor(35
        // / 16) = 2, so slices 1 and 2 are scanned.
        int minChunkIndex = FastMath.floorToInt((axisalignedbb.minY - 2.0D) / 16.0D);
        int maxChunkIndex = FastMath.floorToInt((axisalignedbb.maxY + 2.0D) / 16.0D);
        minChunkIndex = FastMath.clampInt(minChunkIndex, 0, this.entityLists.length - 1);
        maxChunkIndex = FastMath.clampInt(maxChunkIndex, 0, this.entityLists.length - 1);

        for(int chunkIndex = minChunkIndex; chunkIndex <= maxChunkIndex; ++chunkIndex) {
            List entitiesList = this.entityLists[chunkIndex];

            for(int i1 = 0; i1 < entitiesList.size(); ++i1) {
                Entity entity = (Entity)entitiesList.get(i1);
                if (type.isAssignableFrom(entity.getClass()) && entity.boundingBox.intersects(axisalignedbb) && (predicate == null || predicate.apply(entity))) {
                    list.add(entity);
                }
            }
        }

    }

    /**
     * The index is clamped exactly as addEntityToChunkByEntity clamps it, so an entity stored in
     * slice 0 or 15 after clamping is removed from that same list.
     */
    public void removeEntityFromChunk(Entity entity, int chunkIndex) {
        if (chunkIndex < 0) {
            chunkIndex = 0;
        }

        if (chunkIndex >= this.entityLists.length) {
            chunkIndex = this.entityLists.length - 1;
        }

        this.entityLists[chunkIndex].remove(entity);
    }

    /**
     * Returns the stored block entity or, when none exists and the block reports hasTileEntity,
     * creates one through the block's BlockFactory and registers it with the world at world
     * coordinates.
     */
    public BlockEntity getTileEntity(int x, int y, int z) {
        PositionKey chunkposition = new PositionKey(x, y, z);
        BlockEntity tileentity = (BlockEntity)this.tileEntities.get(chunkposition);
        if (tileentity == null) {
            Block block = this.getBlockAt(x, y, z);
            if (!block.hasTileEntity()) {
                return null;
            }

            tileentity = ((BlockFactory)block).createTileEntity(this.world, this.getBlockMetadata(x, y, z));
            this.world.setTileEntity(this.chunkX * 16 + x, y, this.chunkZ * 16 + z, tileentity);
        }

        // An entity reporting isDirty is dropped from the map and null returned, so callers never
        // receive it.
        if (tileentity != null && tileentity.isDirty()) {
            this.tileEntities.remove(chunkposition);
            return null;
        } else {
            return tileentity;
        }
    }

    /**
     * Clears entitiesLoaded and hands every block entity and every entity slice to the world for
     * removal; the chunk's own map and lists keep their contents.
     */
    public void onUnloadEntities() {
        this.entitiesLoaded = false;
        Iterator iterator = this.tileEntities.values().iterator();

        BlockEntity tileentity;
        while(iterator.hasNext()) {
            tileentity = (BlockEntity)iterator.next();
            this.world.markTileEntityForRemoval(tileentity);
        }

        for(int i = 0; i < this.entityLists.length; ++i) {
            this.world.unloadEntities(this.entityLists[i]);
        }

    }

    public int getLightOpacityAt(int x, int y, int z) {
        return this.getBlockAt(x, y, z).getLightOpacity();
    }

    /**
     * Recomputes the height of column (x, z) starting from the larger of the stored height and y,
     * walking down past transparent blocks; nothing else happens if the height is unchanged.
     */
    private void updateSkylightNeighborHeight(int x, int y, int z) {
        int oldHeight = this.heightMap[z << 4 | x] & 255;
        int newHeight = oldHeight;
        if (y > oldHeight) {
            newHeight = y;
        }

        while(newHeight > 0 && this.getLightOpacityAt(x, newHeight - 1, z) == 0) {
            --newHeight;
        }

        // Example: old height 64, new 71. Blocks 64-70 become covered and get sky light 0; had the
        // height dropped from 71 to 64, those blocks would get full light 15 instead.
        if (newHeight != oldHeight) {
            this.world.updateLightForRange(x + this.chunkX * 16, z + this.chunkZ * 16, newHeight, oldHeight);
            this.heightMap[z << 4 | x] = newHeight;
            int worldX = this.chunkX * 16 + x;
            int worldZ = this.chunkZ * 16 + z;
            if (!this.world.dimension.hasNoSkylight) {
                if (newHeight < oldHeight) {
                    for(int blockY = newHeight; blockY < oldHeight; ++blockY) {
                        ChunkSection section = this.storageArrays[blockY >> 4];
                        if (section != null) {
                            section.setSkyLightAt(x, blockY & 15, z, 15);
                            this.world.markBlockForRelight((this.chunkX << 4) + x, blockY, (this.chunkZ << 4) + z);
                        }
                    }
                } else {
                    for(int blockY = oldHeight; blockY < newHeight; ++blockY) {
                        ChunkSection section = this.storageArrays[blockY >> 4];
                        if (section != null) {
                            section.setSkyLightAt(x, blockY & 15, z, 0);
                            this.world.markBlockForRelight((this.chunkX << 4) + x, blockY, (this.chunkZ << 4) + z);
                        }
                    }
                }

                // spread skylight down below the new height until it fades out
                int light = 15;
                int blockY = newHeight;

                // Light below the new top fades by the block's opacity, at least 1 per block. With
                // opacity 3 below a top of 70, y 69 gets 12, then 9, 6, 3 and 0 at 65, where the
                // loop stops.
                while(blockY > 0 && light > 0) {
                    --blockY;
                    int opacity = this.getLightOpacityAt(x, blockY, z);
                    if (opacity == 0) {
                        opacity = 1;
                    }

                    light -= opacity;
                    if (light < 0) {
                        light = 0;
                    }

                    ChunkSection section = this.storageArrays[blockY >> 4];
                    if (section != null) {
                        section.setSkyLightAt(x, blockY & 15, z, light);
                    }
                }
            }

            // Re-read after the store, so this equals newHeight; minY and maxY bound the changed
            // range whichever way the height moved.
            int height = this.heightMap[z << 4 | x];
            int minY = oldHeight;
            int maxY = height;
            if (height < oldHeight) {
                minY = height;
                maxY = oldHeight;
            }

            if (height < this.lowestHeightMapValue) {
                this.lowestHeightMapValue = height;
            }

            if (!this.world.dimension.hasNoSkylight) {
                // The four neighbouring columns and the column itself get sky light recomputed
                // over the changed range; updateSkylightColumn skips any whose area is not loaded.
                this.updateSkylightColumn(worldX - 1, worldZ, minY, maxY);
                this.updateSkylightColumn(worldX + 1, worldZ, minY, maxY);
                this.updateSkylightColumn(worldX, worldZ - 1, minY, maxY);
                this.updateSkylightColumn(worldX, worldZ + 1, minY, maxY);
                this.updateSkylightColumn(worldX, worldZ, minY, maxY);
            }

            this.modified = true;
        }

    }

    /**
     * Dirty columns are processed only in sky-light dimensions and not on the first call;
     * world.isRemote is passed as onTick, so a remote world handles one column per call.
     */
    public void updateLightAfterTick(boolean isFirstTime) {
        if (this.lightDirty && !this.world.dimension.hasNoSkylight && !isFirstTime) {
            this.processLightUpdates(this.world.isRemote);
        }

        this.lightCalculated = true;
        // A chunk whose lighting was initialized but whose sky light check failed retries
        // generateSkylightMap here.
        if (!this.skyLightValid && this.lightInitialized) {
            this.generateSkylightMap();
        }

    }

    /**
     * True when y is at or above the column's height entry, meaning no opaque block lies at or
     * above y.
     */
    public boolean isAboveHeightMap(int x, int y, int z) {
        return y >= this.heightMap[z << 4 | x];
    }

    public int getHeightValue(int x, int z) {
        return this.heightMap[z << 4 | x];
    }

    /**
     * A missing section reads as the light type's default above the height map and 0 below it; SKY
     * reads 0 in dimensions without sky light, and types other than SKY and BLOCK return their
     * default.
     */
    public int getSavedLightValue(LightType skyBlock, int x, int y, int z) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            if (this.isAboveHeightMap(x, y, z)) {
                return skyBlock.defaultLight;
            } else {
                return 0;
            }
        } else if (skyBlock == LightType.SKY) {
            return this.world.dimension.hasNoSkylight ? 0 : section.getSkyLightAt(x, y & 15, z);
        } else {
            return skyBlock == LightType.BLOCK ? section.getBlockLightAt(x, y & 15, z) : skyBlock.defaultLight;
        }
    }

    /**
     * Writing into a missing section creates it and recomputes sky light for the whole chunk
     * first, since the new section's sky light starts unfilled; SKY writes are ignored in
     * dimensions without sky light.
     */
    public void setLightValue(LightType skyBlock, int x, int y, int z, int meta) {
        ChunkSection section = this.storageArrays[y >> 4];
        if (section == null) {
            section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.dimension.hasNoSkylight);
            this.recalculateSkyLight();
        }

        this.modified = true;
        if (skyBlock == LightType.SKY) {
            if (!this.world.dimension.hasNoSkylight) {
                section.setSkyLightAt(x, y & 15, z, meta);
            }
        } else if (skyBlock == LightType.BLOCK) {
            section.setBlockLightAt(x, y & 15, z, meta);
        }

    }

    /**
     * Binds the block entity to this world and converts local to world coordinates; it is stored
     * only when the block at the position is a BlockFactory, replacing and invalidating any entry
     * already there.
     */
    public void addEntityToChunk(int x, int y, int z, BlockEntity tileEntity) {
        PositionKey chunkPosition = new PositionKey(x, y, z);
        tileEntity.setWorld(this.world);
        tileEntity.x = this.chunkX * 16 + x;
        tileEntity.y = y;
        tileEntity.z = this.chunkZ * 16 + z;
        if (this.getBlockAt(x, y, z) instanceof BlockFactory) {
            if (this.tileEntities.containsKey(chunkPosition)) {
                ((BlockEntity)this.tileEntities.get(chunkPosition)).invalidate();
            }

            tileEntity.validate();
            this.tileEntities.put(chunkPosition, tileEntity);
        }

    }

    /**
     * Restarts the sweep in enqueueRelightChecks from the first section-column pair.
     */
    public void resetTickIndex() {
        this.tickIndex = 0;
    }

    public void setModified() {
        this.modified = true;
    }

    /**
     * Deterministic per world seed and chunk. The chunkX products and chunkZ * 389711 are computed
     * in int and wrap before widening, while chunkZ * chunkZ is widened before the long multiply;
     * the XOR with chunkSeed applies to the whole sum because + binds tighter than ^.
     */
    public Random getRandomWithSeed(long chunkSeed) {
        return new Random(this.world.getSeed() + (long)(this.chunkX * this.chunkX * 4987142) + (long)(this.chunkX * 5947611) + (long)(this.chunkZ * this.chunkZ) * 4392871L + (long)(this.chunkZ * 389711) ^ chunkSeed);
    }

    /**
     * Sets entitiesLoaded, passes all block entities to the world, calls onChunkLoad on each
     * entity and adds each slice list to the world's loaded entities.
     */
    public void unloadEntities() {
        this.entitiesLoaded = true;
        this.world.addTileEntities(this.tileEntities.values());

        for(int i1 = 0; i1 < this.entityLists.length; ++i1) {
            Iterator iterator = this.entityLists[i1].iterator();

            while(iterator.hasNext()) {
                Entity entity = (Entity)iterator.next();
                entity.onChunkLoad();
            }

            this.world.addLoadedEntities(this.entityLists[i1]);
        }

    }

    /**
     * Like getEntitiesOfType, with the same slice range, but matches any class and skips entity
     * itself; parts returned by getParts are checked only when their parent matched, and each part
     * passes the same filters.
     */
    public void getEntitiesWithinAABBExcludingEntity(Entity entity, BoundingBox axisalignedbb, List output, EntityFilter predicate) {
        int minChunkIndex = FastMath.floorToInt((axisalignedbb.minY - 2.0D) / 16.0D);
        int maxChunkIndex = FastMath.floorToInt((axisalignedbb.maxY + 2.0D) / 16.0D);
        minChunkIndex = FastMath.clampInt(minChunkIndex, 0, this.entityLists.length - 1);
        maxChunkIndex = FastMath.clampInt(maxChunkIndex, 0, this.entityLists.length - 1);

        for(int chunkIndex = minChunkIndex; chunkIndex <= maxChunkIndex; ++chunkIndex) {
            List list = this.entityLists[chunkIndex];

            for(int idx = 0; idx < list.size(); ++idx) {
                Entity current = (Entity)list.get(idx);
                if (current != entity && current.boundingBox.intersects(axisalignedbb) && (predicate == null || predicate.apply(current))) {
                    output.add(current);
                    Entity[] entityParts = current.getParts();
                    if (entityParts != null) {
                        for(int i = 0; i < entityParts.length; ++i) {
                            current = entityParts[i];
                            if (current != entity && current.boundingBox.intersects(axisalignedbb) && (predicate == null || predicate.apply(current))) {
                                output.add(current);
                            }
                        }
                    }
                }
            }
        }

    }

    public byte[] getBiomeArray() {
        return this.biomeArray;
    }

    public boolean isAtChunk(int cx, int cz) {
        return cx == this.chunkX && cz == this.chunkZ;
    }

    /**
     * Sections above 15 and missing sections read as metadata 0; only the upper bound is checked,
     * so y must be non-negative.
     */
    public int getBlockMetadata(int x, int y, int z) {
        if (y >> 4 >= this.storageArrays.length) {
            return 0;
        } else {
            ChunkSection section = this.storageArrays[y >> 4];
            return section != null ? section.getMetaAt(x, y & 15, z) : 0;
        }
    }

    /**
     * Both flags are set first, so lightInitialized stays true even when the check fails;
     * skyLightValid then falls back to false.
     */
    public void generateSkylightMap() {
        this.skyLightValid = true;
        this.lightInitialized = true;
        if (!this.world.dimension.hasNoSkylight) {
            // Column checks need the blocks one past each chunk edge to be loaded; otherwise the
            // chunk is marked invalid and retried later through updateLightAfterTick.
            if (this.world.isRegionLoaded(this.chunkX * 16 - 1, 0, this.chunkZ * 16 - 1, this.chunkX * 16 + 1, 63, this.chunkZ * 16 + 1)) {
                for(int chunkX = 0; chunkX < 16; ++chunkX) {
                    for(int chunkZ = 0; chunkZ < 16; ++chunkZ) {
                        if (!this.isColumnDark(chunkX, chunkZ)) {
                            this.skyLightValid = false;
                            // Leaves only the inner z loop, so the remaining x rows are still
                            // checked after a failure.
                            break;
                        }
                    }
                }

                if (this.skyLightValid) {
                    // Each call passes a block coordinate just outside one side; the side codes
                    // make setEdgeLight re-check the facing row: 3 checks x = 15, 1 checks x = 0,
                    // 0 checks z = 15 and 2 checks z = 0.
                    Chunk neighbor = this.world.getChunk(this.chunkX * 16 - 1, this.chunkZ * 16);
                    neighbor.setEdgeLight(3);
                    neighbor = this.world.getChunk(this.chunkX * 16 + 16, this.chunkZ * 16);
                    neighbor.setEdgeLight(1);
                    neighbor = this.world.getChunk(this.chunkX * 16, this.chunkZ * 16 - 1);
                    neighbor.setEdgeLight(0);
                    neighbor = this.world.getChunk(this.chunkX * 16, this.chunkZ * 16 + 16);
                    neighbor.setEdgeLight(2);
                }
            } else {
                this.skyLightValid = false;
            }

        }
    }

	/**
	 * Builds the chunk from block ids only; no metadata is written.
	 */
	public Chunk(World2 worldObj, Block[] blocks, int x, int z) {
		this(worldObj, x, z);
		int blockLength = blocks.length / 256;
		boolean skyLight = !worldObj.dimension.hasNoSkylight;

		for(int blockX = 0; blockX < 16; ++blockX) {
			for(int blockZ = 0; blockZ < 16; ++blockZ) {
				for(int terrainY = 0; terrainY < blockLength; ++terrainY) {
					Block blockId;
					// The fixed shifts match a 128-entry column: x << 11 is x * 2048 and z << 7 is
					// z * 128. Air is detected by material rather than by identity.
					if ((blockId = blocks[blockX << 11 | blockZ << 7 | terrainY]) != null && blockId.getMaterial() != Material2.AIR) {
						int storageIndex = terrainY >> 4;
						if (this.storageArrays[storageIndex] == null) {
							this.storageArrays[storageIndex] = new ChunkSection(storageIndex << 4, skyLight);
						}

						this.storageArrays[storageIndex].setBlockAt(blockX, terrainY & 15, blockZ, blockId);
					}
				}
			}
		}

	}

	public ChunkPos getChunkPos() {
		return new ChunkPos(this.chunkX, this.chunkZ);
	}

	/**
	 * Main block write path; returns true only when the block and metadata end up stored, and
	 * false when nothing changed, when air would go into a missing section, or when a callback
	 * left a different block in place.
	 */
	public boolean setBlockState(int x, int y, int z, Block blockState, int meta) {
		int heightOffset = z << 4 | x;
		// The cached precipitation height is dropped only when the change is at or above one below
		// it: with a cached height of 70, a change at y 69 or higher resets it, one at 50 does
		// not.
		if (y >= this.lightOpacityCache[heightOffset] - 1) {
			this.lightOpacityCache[heightOffset] = -999;
		}

		int currentHeight = this.heightMap[heightOffset];
		Block currBlockState = this.getBlockAt(x, y, z);
		int currentMeta = this.getBlockMetadata(x, y, z);
		if (currBlockState == blockState && currentMeta == meta) {
			return false;
		}

		boolean newSection = false;
		ChunkSection section = this.storageArrays[y >> 4];
		if (section == null) {
			if (blockState == Block.air) {
				return false;
			}

			section = this.storageArrays[y >> 4] = new ChunkSection(y >> 4 << 4, !this.world.dimension.hasNoSkylight);
			// A section created at or above the column's height triggers a full
			// recalculateSkyLight later instead of the incremental path.
			newSection = y >= currentHeight;
		}

		int worldX = this.chunkX * 16 + x;
		int worldZ = this.chunkZ * 16 + z;
		// Removal callbacks run before the new block is written and the placement callback after
		// it, and only on the non-remote side; the remote side only drops a replaced block entity.
		if (!this.world.isRemote) {
			currBlockState.onBlockRemoved(this.world, worldX, y, worldZ, currentMeta);
		}

		section.setBlockAt(x, y & 15, z, blockState);
		if (!this.world.isRemote) {
			currBlockState.onBlockAdded(this.world, worldX, y, worldZ, currBlockState, currentMeta);
		} else if (currBlockState instanceof BlockFactory && currBlockState != blockState) {
			this.world.removeBlockEntity(worldX, y, worldZ);
		}

		// A callback may have changed the block; in that case the metadata is not written and the
		// light and block entity steps are skipped.
		if (section.getBlockState(x, y & 15, z) != blockState) {
			return false;
		} else {
			section.setMetaAt(x, y & 15, z, meta);
			if (newSection) {
				this.recalculateSkyLight();
			} else {
				int opacity = blockState.getLightOpacity();
				int oldOpacity = currBlockState.getLightOpacity();
				// An opaque block at or above the height raises the column to y + 1; a transparent
				// block at the current top (height - 1) makes the column search downward from y.
				if (opacity > 0) {
					if (y >= currentHeight) {
						this.updateSkylightNeighborHeight(x, y + 1, z);
					}
				} else if (y == currentHeight - 1) {
					this.updateSkylightNeighborHeight(x, y, z);
				}

				// Light is queued for the column when opacity changed and either it decreased or
				// the position currently has sky or block light.
				if (opacity != oldOpacity && (opacity < oldOpacity || this.getSavedLightValue(LightType.SKY, x, y, z) > 0 || this.getSavedLightValue(LightType.BLOCK, x, y, z) > 0)) {
					this.markLightDirty(x, z);
				}
			}

			if (currBlockState instanceof BlockFactory) {
				BlockEntity oldTileEntity = this.getTileEntity(x, y, z);
				if (oldTileEntity != null) {
					oldTileEntity.invalidateCache();
				}
			}

			if (!this.world.isRemote) {
				blockState.onBlockPlaced(this.world, worldX, y, worldZ);
			}

			// A new BlockFactory block gets a block entity created with the new metadata when
			// getTileEntity found none.
			if (blockState instanceof BlockFactory) {
				BlockEntity newTileEntity = this.getTileEntity(x, y, z);
				if (newTileEntity == null) {
					newTileEntity = ((BlockFactory)blockState).createTileEntity(this.world, meta);
					this.world.setTileEntity(worldX, y, worldZ, newTileEntity);
				}

				if (newTileEntity != null) {
					newTileEntity.invalidateCache();
				}
			}

			this.modified = true;
			return true;
		}
	}

	/**
	 * Returns one above the highest solid or liquid block, or -1 when there is none; the result is
	 * cached per column until a block change or height recompute clears it. With a top section
	 * level of 64 the scan starts at 79, and a first solid block at 64 gives 65.
	 */
	public int getPrecipitationHeight(int x, int z) {
		int heightmapOffset = x | z << 4;
		int precipitationHeight = this.lightOpacityCache[heightmapOffset];
		if (precipitationHeight == -999) {
			int skyBlockY = this.getTopFilledSegment() + 15;

			for(precipitationHeight = -1; skyBlockY > 0 && precipitationHeight == -1; --skyBlockY) {
				Block block = this.getBlockAt(x, skyBlockY, z);
				Material2 material = block.getMaterial();
				if (material.isSolidMaterial() || material.isLiquid()) {
					precipitationHeight = skyBlockY + 1;
				}
			}

			this.lightOpacityCache[heightmapOffset] = precipitationHeight;
		}

		return precipitationHeight;
	}

	/**
	 * Handles flagged columns only while the area around the chunk centre is loaded; otherwise
	 * flags and lightDirty stay set for a later call.
	 */
	private void processLightUpdates(boolean onTick) {
		this.world.profiler.startSection(StringHelper.unscramble(""));
		if (this.world.isAreaLoaded(this.chunkX * 16 + 8, 0, this.chunkZ * 16 + 8, 16)) {
			for(int pass = 0; pass < 16; ++pass) {
				for(int subPass = 0; subPass < 16; ++subPass) {
					if (this.updateFlags[pass + subPass * 16]) {
						this.updateFlags[pass + subPass * 16] = false;
						// The column's height and the smallest value world.getLightValue gives for
						// its four neighbours bound the sky light update in this column; each
						// neighbour is then updated between its own world height and this column's
						// height.
						int hmv = this.getHeightValue(pass, subPass);
						int x = this.chunkX * 16 + pass;
						int z = this.chunkZ * 16 + subPass;
						int minLighting = this.world.getLightValue(x - 1, z);
						int tmp = this.world.getLightValue(x + 1, z);
						if (tmp < minLighting) {
							minLighting = tmp;
						}

						tmp = this.world.getLightValue(x, z - 1);
						if (tmp < minLighting) {
							minLighting = tmp;
						}

						tmp = this.world.getLightValue(x, z + 1);
						if (tmp < minLighting) {
							minLighting = tmp;
						}

						this.updateSkyLightAt(x, z, minLighting);
						this.updateSkyLightAt(x - 1, z, hmv);
						this.updateSkyLightAt(x + 1, z, hmv);
						this.updateSkyLightAt(x, z - 1, hmv);
						this.updateSkyLightAt(x, z + 1, hmv);
						// With onTick the method returns after one column, leaving lightDirty set
						// so the rest wait for later calls; endSection runs on both exits to keep
						// the profiler balanced.
						if (onTick) {
							this.world.profiler.endSection();
							return;
						}
					}
				}
			}

			this.lightDirty = false;
		}

		this.world.profiler.endSection();
	}

	/**
	 * startIndex is a bitmask of sections present in blocks, and endIndex a bitmask of sections
	 * carrying overlay data. biomeParam marks a full replacement: sections missing from the mask
	 * are dropped, overlays not in endIndex are cleared, and biomes are read at the end.
	 */
	public void fillChunk(byte[] blocks, int startIndex, int endIndex, boolean biomeParam) {
		int offset = 0;
		boolean hasSky = !this.world.dimension.hasNoSkylight;

		int y;
		// The buffer is grouped by kind: every masked section's block ids, then metadata, then
		// block light, then sky light (only with sky), then overlays, then biomes. With mask
		// 0b101, sections 0 and 2 are read in that order within each group; a buffer that is too
		// short makes arraycopy throw.
		for(y = 0; y < this.storageArrays.length; ++y) {
			if ((startIndex & 1 << y) != 0) {
				if (this.storageArrays[y] == null) {
					this.storageArrays[y] = new ChunkSection(y << 4, hasSky);
				}

				byte[] blockNibble = this.storageArrays[y].getBlockIds();
				System.arraycopy(blocks, offset, blockNibble, 0, blockNibble.length);
				offset += blockNibble.length;
			} else if (biomeParam && this.storageArrays[y] != null) {
				this.storageArrays[y] = null;
			}
		}

		for(y = 0; y < this.storageArrays.length; ++y) {
			if ((startIndex & 1 << y) != 0 && this.storageArrays[y] != null) {
				NibbleArray metaNibble = this.storageArrays[y].getMetaLayer();
				System.arraycopy(blocks, offset, metaNibble.data, 0, metaNibble.data.length);
				offset += metaNibble.data.length;
			}
		}

		for(y = 0; y < this.storageArrays.length; ++y) {
			if ((startIndex & 1 << y) != 0 && this.storageArrays[y] != null) {
				NibbleArray lightNibble = this.storageArrays[y].getBlockLight();
				System.arraycopy(blocks, offset, lightNibble.data, 0, lightNibble.data.length);
				offset += lightNibble.data.length;
			}
		}

		if (hasSky) {
			for(y = 0; y < this.storageArrays.length; ++y) {
				if ((startIndex & 1 << y) != 0 && this.storageArrays[y] != null) {
					NibbleArray skyLight = this.storageArrays[y].getSkyLight();
					System.arraycopy(blocks, offset, skyLight.data, 0, skyLight.data.length);
					offset += skyLight.data.length;
				}
			}
		}

		for(y = 0; y < this.storageArrays.length; ++y) {
			if ((endIndex & 1 << y) != 0) {
				if (this.storageArrays[y] == null) {
					// skip the data of a section that is not present
					offset += 2048;
				} else {
					NibbleArray lightNibble = this.storageArrays[y].getOverlay();
					if (lightNibble == null) {
						lightNibble = this.storageArrays[y].createOverlay();
					}

					System.arraycopy(blocks, offset, lightNibble.data, 0, lightNibble.data.length);
					offset += lightNibble.data.length;
				}
			} else if (biomeParam && this.storageArrays[y] != null && this.storageArrays[y].getOverlay() != null) {
				this.storageArrays[y].clearOverlay();
			}
		}

		if (biomeParam) {
			System.arraycopy(blocks, offset, this.biomeArray, 0, this.biomeArray.length);
			offset += this.biomeArray.length;
		}

		// Only sections taken from the buffer are recounted; the height map is then rebuilt and
		// block entity caches are invalidated because the blocks under them may have changed.
		for(y = 0; y < this.storageArrays.length; ++y) {
			if (this.storageArrays[y] != null && (startIndex & 1 << y) != 0) {
				this.storageArrays[y].recount();
			}
		}

		this.skyLightValid = true;
		this.lightInitialized = true;
		this.generateHeightMap();

		Iterator iterator = this.tileEntities.values().iterator();

		while(iterator.hasNext()) {
			BlockEntity blockEntity = (BlockEntity)iterator.next();
			blockEntity.invalidateCache();
		}

	}

	/**
	 * index1 is the local x and index2 the local z.
	 */
	private void markLightDirty(int index1, int index2) {
		this.updateFlags[index1 + index2 * 16] = true;
		this.lightDirty = true;
	}

	public ChunkSection[] getStorageArrays() {
		return this.storageArrays;
	}

	/**
	 * Advances up to 8 steps per call through 4096 steps, 16 sections for each of the 256 columns.
	 * Step 300 gives section 300 % 16 = 12, x = 18 % 16 = 2 and z = 1.
	 */
	public void enqueueRelightChecks() {
		for(int i = 0; i < 8; ++i) {
			if (this.tickIndex >= 4096) {
				return;
			}

			int sectionIndex = this.tickIndex % 16;
			int localX = this.tickIndex / 16 % 16;
			int localZ = this.tickIndex / 256;
			++this.tickIndex;
			int worldX = (this.chunkX << 4) + localX;
			int worldZ = (this.chunkZ << 4) + localZ;

			for(int localY = 0; localY < 16; ++localY) {
				int worldY = (sectionIndex << 4) + localY;
				// Blocks examined are air blocks of a present section, or the outer faces of a
				// missing section; each light-emitting neighbour and the block itself then get a
				// light check.
				if (this.storageArrays[sectionIndex] == null && (localY == 0 || localY == 15 || localX == 0 || localX == 15 || localZ == 0 || localZ == 15)
						|| this.storageArrays[sectionIndex] != null && this.storageArrays[sectionIndex].getBlockState(localX, localY, localZ).getMaterial() == Material2.AIR) {
					if (this.world.getBlock(worldX, worldY - 1, worldZ).getLightValue() > 0) {
						this.world.checkLight(worldX, worldY - 1, worldZ);
					}

					if (this.world.getBlock(worldX, worldY + 1, worldZ).getLightValue() > 0) {
						this.world.checkLight(worldX, worldY + 1, worldZ);
					}

					if (this.world.getBlock(worldX - 1, worldY, worldZ).getLightValue() > 0) {
						this.world.checkLight(worldX - 1, worldY, worldZ);
					}

					if (this.world.getBlock(worldX + 1, worldY, worldZ).getLightValue() > 0) {
						this.world.checkLight(worldX + 1, worldY, worldZ);
					}

					if (this.world.getBlock(worldX, worldY, worldZ - 1).getLightValue() > 0) {
						this.world.checkLight(worldX, worldY, worldZ - 1);
					}

					if (this.world.getBlock(worldX, worldY, worldZ + 1).getLightValue() > 0) {
						this.world.checkLight(worldX, worldY, worldZ + 1);
					}

					this.world.checkLight(worldX, worldY, worldZ);
				}
			}
		}
	}

	public void setStorageArrayList(ChunkSection[] chunkStorageInts) {
		this.storageArrays = chunkStorageInts;
	}

	/**
	 * Removes the entity from the slice recorded in its chunkCoordY.
	 */
	public void onChunkLoad(Entity entity) {
		this.removeEntityFromChunk(entity, entity.chunkCoordY);
	}

	/**
	 * Stores the entity in its vertical slice and records the chunk coordinates on it, which later
	 * removal relies on; an entity outside this chunk is logged with a stack dump but still added.
	 * posY -5 gives slice -1, clamped to 0, and posY 300 gives 18, clamped to 15.
	 */
	public void addEntityToChunkByEntity(Entity entity) {
		this.loaded = true;
		int chunkX = FastMath.floorToInt(entity.posX / 16.0D);
		int chunkZ = FastMath.floorToInt(entity.posZ / 16.0D);
		if (chunkX != this.chunkX || chunkZ != this.chunkZ) {
			LOGGER.error(new StringBuilder(StringDecoder.decode("")).append(entity).toString());
			Thread.dumpStack();
		}

		int chunkY = FastMath.floorToInt(entity.posY / 16.0D);
		if (chunkY < 0) {
			chunkY = 0;
		}

		if (chunkY >= this.entityLists.length) {
			chunkY = this.entityLists.length - 1;
		}

		entity.addedToChunk = true;
		entity.chunkCoordX = this.chunkX;
		entity.chunkCoordY = chunkY;
		entity.chunkCoordZ = this.chunkZ;
		this.entityLists[chunkY].add(entity);
	}

	public boolean isPopulated() {
		return this.lightCalculated && this.lightInitialized && this.skyLightValid;
	}

	/**
	 * Reads getLevel of the highest non-null section, or 0 when every section is null.
	 */
	public int getTopFilledSegment() {
		for(int i = this.storageArrays.length - 1; i >= 0; --i) {
			if (this.storageArrays[i] != null) {
				return this.storageArrays[i].getLevel();
			}
		}

		return 0;
	}

	/**
	 * The entry is removed and invalidated only while entitiesLoaded is true; otherwise the map is
	 * left unchanged.
	 */
	public void removeTileEntity(int x, int y, int z) {
		PositionKey chunkPosition = new PositionKey(x, y, z);
		if (this.entitiesLoaded) {
			BlockEntity tileEntity = (BlockEntity)this.tileEntities.remove(chunkPosition);
			if (tileEntity != null) {
				tileEntity.invalidate();
			}
		}
	}

	/**
	 * Takes world coordinates and recomputes sky light for y in [minY, maxY); an empty range or an
	 * unloaded area does nothing and leaves modified untouched.
	 */
	private void updateSkylightColumn(int x, int z, int minY, int maxY) {
		if (maxY > minY && this.world.isAreaLoaded(x, 0, z, 16)) {
			for(int y = minY; y < maxY; ++y) {
				this.world.updateLightByType(LightType.SKY, x, y, z);
			}

			this.modified = true;
		}
	}

	/**
	 * Converts world to local coordinates; the entity joins the world's loaded list directly only
	 * while entitiesLoaded is true, otherwise unloadEntities hands it over later.
	 */
	public void addTileEntity(BlockEntity tileEntity) {
		this.addEntityToChunk(tileEntity.x - this.chunkX * 16, tileEntity.y, tileEntity.z - this.chunkZ * 16, tileEntity);
		if (this.entitiesLoaded) {
			this.world.loadedTileEntityList.add(tileEntity);
		}
	}

	// re-checks the column row along the side given by the neighbouring chunk
	private void setEdgeLight(int side) {
		// Does nothing until this chunk's lighting is initialized; the results of isColumnDark are
		// ignored here, so a failed check does not mark this chunk invalid.
		if (this.lightInitialized) {
			if (side == 3) {
				for(int i = 0; i < 16; ++i) {
					this.isColumnDark(15, i);
				}
				return;
			}

			if (side == 1) {
				for(int i = 0; i < 16; ++i) {
					this.isColumnDark(0, i);
				}
				return;
			}

			if (side == 0) {
				for(int i = 0; i < 16; ++i) {
					this.isColumnDark(i, 15);
				}
				return;
			}

			if (side == 2) {
				for(int i = 0; i < 16; ++i) {
					this.isColumnDark(i, 0);
				}
			}
		}
	}

	/**
	 * Updates the column between the given height and the world's height, upper end included:
	 * height 60 and world height 64 cover y 60 to 64, and equal heights do nothing.
	 */
	private void updateSkyLightAt(int x, int z, int height) {
		int worldHeight = this.world.getHeight(x, z);
		if (worldHeight > height) {
			this.updateSkylightColumn(x, z, height, worldHeight + 1);
			return;
		}

		if (worldHeight < height) {
			this.updateSkylightColumn(x, z, worldHeight, height + 1);
		}
	}

	/**
	 * endIndex is the lower y and startIndex the upper, clamped to 0 and 255; one y every 16 is
	 * sampled from the lower bound, and the first non-empty section found returns false.
	 */
	public boolean isEmptyBetween(int endIndex, int startIndex) {
		if (endIndex < 0) {
			endIndex = 0;
		}

		if (startIndex >= 256) {
			startIndex = 255;
		}

		for(int i = endIndex; i <= startIndex; i += 16) {
			ChunkSection section = this.storageArrays[i >> 4];
			if (section != null && !section.isEmpty()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Positions above the top section or in a missing section read as air; any failure while
	 * reading a section becomes a crash report holding the coordinates, thrown as GameException2.
	 */
	public BlockState getBlockAt(int x, int y, int z) {
		int chunkSection = y >> 4;
		if (chunkSection >= this.storageArrays.length) {
			return Block.air;
		} else {
			ChunkSection storageArrayInts = this.storageArrays[chunkSection];
			if (storageArrayInts != null) {
				try {
					return storageArrayInts.getBlockState(x, y & 15, z);
				} catch (Throwable throwable) {
					CrashReport crashReport = CrashReport.fromThrowable(throwable, StringHelper.unscramble(""));
					crashReport.makeCategory(StringDecoder.decode("")).recordResult(StringHelper.unscramble(""), new Callable<String>() {
						private static final String EMPTY = "";

						@Override
						public String call() {
							return StackTraceReport.formatCoordinates(x, y, z);
						}
					});
					throw new GameException2(crashReport);
				}
			} else {
				return Block.air;
			}
		}
	}

	/**
	 * An unsampled column (255) is filled from the sampler at world coordinates and cached; an id
	 * that Tile.fromId does not know maps to Tile.DEFAULT.
	 */
	public Tile getBlockTile(int x, int z, ChunkSampler col) {
		int id = this.biomeArray[z << 4 | x] & 255;
		if (id == 255) {
			id = col.getTile((this.chunkX << 4) + x, (this.chunkZ << 4) + z).id;
			this.biomeArray[z << 4 | x] = (byte)(id & 255);
		}

		return Tile.fromId(id) == null ? Tile.DEFAULT : Tile.fromId(id);
	}

	/**
	 * Base constructor that every other one calls first: no sections, 16 empty entity slices, all
	 * precipitation heights uncomputed and all biomes unsampled.
	 */
	public Chunk(World2 world, int x, int z) {
		this.entityLists = new List[16];
		this.world = world;
		this.chunkX = x;
		this.chunkZ = z;
		this.heightMap = new int[256];

		for(int i1 = 0; i1 < this.entityLists.length; ++i1) {
			this.entityLists[i1] = new ArrayList();
		}

		Arrays.fill(this.lightOpacityCache, -999);
		Arrays.fill(this.biomeArray, (byte)-1);
	}

	/**
	 * Returns the larger of sky light minus skyBlock and block light. Sky 15, skyBlock 11 and
	 * block light 7 give max(4, 7) = 7; a missing section with sky gives the sky default minus
	 * skyBlock when positive, else 0.
	 */
	public int getLightSubtracted(int x, int y, int z, int skyBlock) {
		ChunkSection section = this.storageArrays[y >> 4];
		if (section == null) {
			if (!this.world.dimension.hasNoSkylight && skyBlock < LightType.SKY.defaultLight) {
				return LightType.SKY.defaultLight - skyBlock;
			} else {
				return 0;
			}
		} else {
			int skyLight = this.world.dimension.hasNoSkylight ? 0 : section.getSkyLightAt(x, y & 15, z);
			if (skyLight > 0) {
				lightSourceFound = true;
			}

			skyLight -= skyBlock;
			int blockLight = section.getBlockLightAt(x, y & 15, z);
			if (blockLight > skyLight) {
				skyLight = blockLight;
			}

			return skyLight;
		}
	}

	/**
	 * For this chunk and its west, north and north-west neighbours, calls renderChunk on
	 * iblockaccess for any whose lighting is not initialized while the listed chunks toward its
	 * south-east are loaded.
	 */
	public void checkLightEdges(ChunkRenderer iblockaccess, ChunkRenderer renderglobal, int x, int z) {
		if (!this.lightInitialized && iblockaccess.isChunkLoaded(x + 1, z + 1) && iblockaccess.isChunkLoaded(x, z + 1) && iblockaccess.isChunkLoaded(x + 1, z)) {
			iblockaccess.renderChunk(renderglobal, x, z);
		}

		if (iblockaccess.isChunkLoaded(x - 1, z) && !iblockaccess.getChunk(x - 1, z).lightInitialized && iblockaccess.isChunkLoaded(x - 1, z + 1) && iblockaccess.isChunkLoaded(x, z + 1) && iblockaccess.isChunkLoaded(x - 1, z + 1)) {
			iblockaccess.renderChunk(renderglobal, x - 1, z);
		}

		if (iblockaccess.isChunkLoaded(x, z - 1) && !iblockaccess.getChunk(x, z - 1).lightInitialized && iblockaccess.isChunkLoaded(x + 1, z - 1) && iblockaccess.isChunkLoaded(x + 1, z - 1) && iblockaccess.isChunkLoaded(x + 1, z)) {
			iblockaccess.renderChunk(renderglobal, x, z - 1);
		}

		if (iblockaccess.isChunkLoaded(x - 1, z - 1) && !iblockaccess.getChunk(x - 1, z - 1).lightInitialized && iblockaccess.isChunkLoaded(x, z - 1) && iblockaccess.isChunkLoaded(x - 1, z)) {
			iblockaccess.renderChunk(renderglobal, x - 1, z - 1);
		}

	}

	/**
	 * Returns false as soon as world.checkLight fails for a transparent block below the first
	 * opaque block found from the top; otherwise true.
	 */
	private boolean isColumnDark(int cx, int cz) {
		int heightIndex = this.getTopFilledSegment();
		boolean foundOpaque = false;
		boolean reachedBarrier = false;

		// first pass: walk down from the top, re-checking light under opaque blocks
		int y;
		// The first pass always covers y above 63 and continues lower until an opacity-255 block
		// below 63 sets reachedBarrier; with a top section level of 64 it starts at 79.
		for(y = heightIndex + 16 - 1; y > 63 || y > 0 && !reachedBarrier; --y) {
			int opacityLevel = this.getLightOpacityAt(cx, y, cz);
			if (opacityLevel == 255 && y < 63) {
				reachedBarrier = true;
			}

			if (!foundOpaque && opacityLevel > 0) {
				foundOpaque = true;
			} else if (foundOpaque && opacityLevel == 0 && !this.world.checkLight(this.chunkX * 16 + cx, y, this.chunkZ * 16 + cz)) {
				return false;
			}
		}

		// second pass: re-check the remaining light-emitting blocks below
		for(; y > 0; --y) {
			if (this.getBlockAt(cx, y, cz).getLightValue() > 0) {
				this.world.checkLight(this.chunkX * 16 + cx, y, this.chunkZ * 16 + cz);
			}
		}

		return true;
	}

	/**
	 * Rebuilds every column's height as generateHeightMap does, then in sky-light dimensions fills
	 * sky light from the top of the highest section downward.
	 */
	public void recalculateSkyLight() {
		int level = this.getTopFilledSegment();
		this.lowestHeightMapValue = Integer.MAX_VALUE;

		for(int index = 0; index < 16; ++index) {
			for(int z = 0; z < 16; ++z) {
				this.lightOpacityCache[index + (z << 4)] = -999;

				int y = level + 16 - 1;
				while (y > 0) {
					if (this.getLightOpacityAt(index, y - 1, z) == 0) {
						--y;
						continue;
					}

					this.heightMap[z << 4 | index] = y;
					if (y < this.lowestHeightMapValue) {
						this.lowestHeightMapValue = y;
					}
					break;
				}

				if (!this.world.dimension.hasNoSkylight) {
					int light = 15;

					int opacity;
					int hz = level + 16 - 1;
					do {
						opacity = this.getLightOpacityAt(index, hz, z);
						// Full light crosses transparent blocks unchanged while it is still 15;
						// after the first reduction every block costs at least 1. With air above
						// an opacity-3 block at 70, y 71 and up keep 15, 70 gets 12 and air at 69
						// gets 11.
						if (opacity == 0 && light != 15) {
							opacity = 1;
						}

						light -= opacity;
						// Only positive levels are written, and only into existing sections; the
						// loop stops before y 0 or once light runs out.
						if (light > 0) {
							ChunkSection ns = this.storageArrays[hz >> 4];
							if (ns != null) {
								ns.setSkyLightAt(index, hz & 15, z, light);
								this.world.markBlockForRelight((this.chunkX << 4) + index, hz, (this.chunkZ << 4) + z);
							}
						}

						--hz;
					} while(hz > 0 && light > 0);
				}
			}
		}

		this.modified = true;
	}

	/**
	 * A chunk of this class never reports itself empty.
	 */
	public boolean isEmptyChunk() {
		return false;
	}

	/**
	 * The methods from here to the end forward to the methods above under other names and add no
	 * logic of their own.
	 */
	public BlockState getBlock(int x, int y, int z) {
		return this.getBlockAt(x, y, z);
	}

	public BlockState getBlockState(int x, int y, int z) {
		return this.getBlockAt(x, y, z);
	}

	public boolean setBlock(int x, int y, int z, Block block, int meta) {
		return this.setBlockState(x, y, z, block, meta);
	}

	public boolean setBlockMetadata(int x, int y, int z, int meta) {
		return this.setBlockData(x, y, z, meta);
	}

	public void addEntity(Entity entity) {
		this.addEntityToChunkByEntity(entity);
	}

	public void removeEntity(Entity entity) {
		this.removeEntityFromChunk(entity, entity.chunkCoordY);
	}

	public void removeEntityAtIndex(Entity entity, int index) {
		this.removeEntityFromChunk(entity, index);
	}

	public void setTileEntity(int x, int y, int z, BlockEntity tileEntity) {
		this.addEntityToChunk(x, y, z, tileEntity);
	}

	public int getBlockLightValue(int x, int y, int z, int skylightSubtracted) {
		return this.getLightSubtracted(x, y, z, skylightSubtracted);
	}

	public boolean canBlockSeeSky(int x, int y, int z) {
		return this.isAboveHeightMap(x, y, z);
	}

	public Tile getBiome(int x, int z, ChunkSampler sampler) {
		return this.getBlockTile(x, z, sampler);
	}

	public void tickRelightChecks() {
		this.enqueueRelightChecks();
	}

	public void setChunkModified() {
		this.setModified();
	}

	public void markPopulated() {
		this.setModified();
	}

	public boolean isEmpty() {
		return this.isEmptyChunk();
	}

	public void getEntitiesOfTypeWithinAABB(Class type, BoundingBox box, List list, EntityFilter filter) {
		this.getEntitiesOfType(type, box, list, filter);
	}

	public void getEntitiesWithinAABBForEntity(Entity entity, BoundingBox box, List list, EntityFilter filter) {
		this.getEntitiesWithinAABBExcludingEntity(entity, box, list, filter);
	}

	/**
	 * Runs unloadEntities, which registers this chunk's entities and block entities with the
	 * world.
	 */
	public void onChunkLoad() {
		this.unloadEntities();
	}

	public void onChunkUnload() {
		this.onUnloadEntities();
	}

	public void onUnload() {
		this.onUnloadEntities();
	}

	public void onLoad(boolean isFirstTime) {
		this.updateLightAfterTick(isFirstTime);
	}

	public void tick(boolean isFirstTime) {
		this.updateLightAfterTick(isFirstTime);
	}

	public ChunkSection[] getSections() {
		return this.getStorageArrays();
	}

	public ChunkSection[] getBlockStorageArray() {
		return this.getStorageArrays();
	}

	public void setSections(ChunkSection[] sections) {
		this.setStorageArrayList(sections);
	}

	public boolean isAtLocation(int x, int z) {
		return this.isAtChunk(x, z);
	}

	public int getTopY() {
		return this.getTopFilledSegment();
	}

	public ChunkPos getPosition() {
		return this.getChunkPos();
	}

	/**
	 * Returns the live biome array, not block data.
	 */
	public byte[] getBlockBytes() {
		return this.getBiomeArray();
	}

	/**
	 * Runs generateSkylightMap; no block light is cleared.
	 */
	public void clearBlockLight() {
		this.generateSkylightMap();
	}

	public void initLighting() {
		this.recalculateSkyLight();
	}

	/**
	 * Runs the full recalculateSkyLight, as initLighting does.
	 */
	public void finishGeneration() {
		this.recalculateSkyLight();
	}

	public void checkLightFor(ChunkRenderer provider, ChunkRenderer generator, int x, int z) {
		this.checkLightEdges(provider, generator, x, z);
	}
}
