/*
 * Generates chunks from 3D noise. generateChunk reseeds the shared Random from the chunk
 * coordinates and fetches the biome tiles for the chunk's 16 by 16 blocks. It then fills a 16 x 16
 * x 128 block array through fillNoise, which interpolates a coarse density grid from sampleNoise,
 * runs carveCaves over it, and wraps the result in a Chunk whose biome bytes are copied from the
 * tiles. The noise arrays and chunkBlocks are kept as fields and passed back to the noise and
 * biome calls as buffers, so successive calls share them. decorate runs column decoration with
 * FireBlock.spreadDisabled set, and the remaining overrides return fixed values.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TerrainGenerator implements ChunkRenderer
{
    public OctaveNoise featureNoise;
    private Random random;
    private OctaveNoise detailNoise;
    public OctaveNoise temperatureNoise;
    private World2 source;
    private OctaveNoise surfaceNoise;
    public double[] upperNoise;
    public double[] blendNoise;
    public double[] lowerNoise;
    private Tile[] chunkBlocks;
    public double[] mountainNoise;
    private double[] noiseBuffer;
    public double[] heightBuffer;
    private OctaveNoise cliffNoise;
    public int[][] biomeMap;
    private static final String emptyName = "";
    
    @Override
    public Chunk generateChunk(final int chunkX, final int chunkZ) {
        // The long constants promote the products to long, so there is no int overflow: chunk (1,
        // 0) seeds 341873128712 and chunk (0, 1) seeds 132897987541. This is the same Random that
        // built the noise generators in the constructor.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        // 16 x 16 x 128 = 32768 slots, one per block; slots that fillNoise leaves null stay null.
        final BlockState[] blockBatch = new BlockState[32768];
        // Passes the block coordinates of the chunk corner, e.g. chunk 2 starts at block 32. The
        // returned array replaces the field so the next call can reuse it.
        this.chunkBlocks = this.source.getBiomeSource().getChunkBlocks(this.chunkBlocks, chunkX * 16, chunkZ * 16, 16, 16);
        // fillNoise must run before carveCaves, which reads the states fillNoise wrote.
        this.fillNoise(chunkX, chunkZ, blockBatch, this.chunkBlocks);
        this.carveCaves(chunkX, chunkZ, blockBatch, this.chunkBlocks);
        final Chunk chunk = new Chunk(this.source, blockBatch, chunkX, chunkZ);
        final byte[] blockBytes = chunk.getBlockBytes();
        // Writes one byte per biome id, narrowed by the cast; chunkBlocks needs at least as many
        // entries as blockBytes.
        for (int i = 0; i < blockBytes.length; ++i) {
            blockBytes[i] = (byte)this.chunkBlocks[i].biomeId;
        }
        // Called only after the biome bytes are written.
        chunk.finishGeneration();
        return chunk;
    }
    
    /**
     * Scans each column from y = 127 down. remaining is -1 after an air or null block. The first
     * stone below such a gap is set to topBlock, and up to depth more stone blocks are set to
     * fillerBlock; other solid blocks are skipped without resetting the run. Example: air above
     * stone at 64, 63 and 62 sets 64 to topBlock and 63 to fillerBlock, and leaves 62.
     */
    public void carveCaves(final int chunkX, final int chunkZ, final BlockState[] blocks, final Tile[] columns) {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                final int depth = 1;
                int remaining = -1;
                BlockState topBlock = Block.AIR;
                BlockState fillerBlock = Block.AIR;
                for (int y = 127; y >= 0; --y) {
                    // The layout here is z * 2048 + x * 128 + y, so x = 1, z = 0, y = 5 is index
                    // 133.
                    final int index = (z * 16 + x) * 128 + y;
                    final BlockState blockState;
                    if ((blockState = blocks[index]) != null && blockState.getMaterial() != Material2.AIR) {
                        if (blockState != Block.STONE) {
                            continue;
                        }
                        if (remaining == -1) {
                            if (depth <= 0) {
                                topBlock = null;
                                fillerBlock = Block.AIR;
                            }
                            remaining = depth;
                            blocks[index] = (y >= 0) ? topBlock : fillerBlock;
                        }
                        else {
                            if (remaining <= 0) {
                                continue;
                            }
                            --remaining;
                            blocks[index] = fillerBlock;
                        }
                    }
                    else {
                        remaining = -1;
                    }
                }
            }
        }
    }
    
    @Override
    public String getName() {
        return StringTableC.decode("");
    }
    
    /**
     * Does nothing, so this generator adds no population step.
     */
    @Override
    public void populate(final int chunkX, final int chunkZ) {
    }
    
    /**
     * All five OctaveNoise instances take the same seeded Random in this order. If their
     * constructors draw from it, reordering them changes the part of its stream each one gets for
     * a given seed.
     */
    public TerrainGenerator(final World2 source, final long seed) {
        this.biomeMap = new int[32][32];
        this.source = source;
        this.random = new Random(seed);
        this.cliffNoise = new OctaveNoise(this.random, 16);
        this.surfaceNoise = new OctaveNoise(this.random, 16);
        this.detailNoise = new OctaveNoise(this.random, 8);
        this.temperatureNoise = new OctaveNoise(this.random, 10);
        this.featureNoise = new OctaveNoise(this.random, 16);
    }
    
    /**
     * Samples a coarse density grid of 3 x 33 x 3 points starting at chunkX * 2, chunkZ * 2. It
     * then fills each of the 2 x 2 x 32 cells by trilinear interpolation, 8 blocks per cell in x
     * and z and 4 in y, covering 16 x 128 x 16. A block whose interpolated density is above zero
     * becomes AIR, and every other slot is set to null.
     */
    public void fillNoise(final int chunkX, final int chunkZ, final BlockState[] blocks, final Tile[] columns) {
        final int cells = 2;
        final int sizeX = cells + 1;
        final int sizeY = 33;
        final int sizeZ = cells + 1;
        this.noiseBuffer = this.sampleNoise(this.noiseBuffer, chunkX * cells, 0, chunkZ * cells, sizeX, sizeY, sizeZ);
        for (int cellX = 0; cellX < cells; ++cellX) {
            for (int cellZ = 0; cellZ < cells; ++cellZ) {
                for (int cellY = 0; cellY < 32; ++cellY) {
                    final double yScale = 0.25;
                    // The buffer index is (x * sizeZ + z) * sizeY + y, matching the x, z, y loop
                    // order in sampleNoise. Each of the four step values is a quarter of the
                    // vertical difference, one per sub-level.
                    double noise00 = this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double noise01 = this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    double noise10 = this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double noise11 = this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    final double step00 = (this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - noise00) * yScale;
                    final double step01 = (this.noiseBuffer[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - noise01) * yScale;
                    final double step10 = (this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - noise10) * yScale;
                    final double step11 = (this.noiseBuffer[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - noise11) * yScale;
                    for (int subY = 0; subY < 4; ++subY) {
                        final double xScale = 0.125;
                        double noiseZ0 = noise00;
                        double noiseZ1 = noise01;
                        // Each x step is an eighth of the corner difference, so 8 steps cross one
                        // cell.
                        final double stepZ0 = (noise10 - noise00) * xScale;
                        final double stepZ1 = (noise11 - noise01) * xScale;
                        for (int subX = 0; subX < 8; ++subX) {
                            // The layout is x << 11 | z << 7 | y, that is x * 2048 + z * 128 + y.
                            // cellX = 1, subX = 0, cellY = 2, subY = 1 gives 8 * 2048 + 9 = 16393,
                            // and adding 128 moves to the next z.
                            int index = (subX + cellX * 8) << 11 | (0 + cellZ * 8) << 7 | (cellY * 4 + subY);
                            final int indexStep = 128;
                            final double zScale = 0.125;
                            double density = noiseZ0;
                            final double densityStep = (noiseZ1 - noiseZ0) * zScale;
                            for (int subZ = 0; subZ < 8; ++subZ) {
                                BlockState block = null;
                                // Positive density maps to AIR; zero or negative density leaves
                                // null.
                                if (density > 0.0) {
                                    block = Block.AIR;
                                }
                                blocks[index] = block;
                                index += indexStep;
                                density += densityStep;
                            }
                            noiseZ0 += stepZ0;
                            noiseZ1 += stepZ1;
                        }
                        // Advances the four corner values one block up for the next subY.
                        noise00 += step00;
                        noise01 += step01;
                        noise10 += step10;
                        noise11 += step11;
                    }
                }
            }
        }
    }
    
    @Override
    public void finish() {
    }
    
    @Override
    public boolean canSwap(final boolean flag, final RandomSource randomSource) {
        return true;
    }
    
    /**
     * Generates a new chunk on every call; nothing is cached here.
     */
    @Override
    public Chunk provideChunk(final int chunkX, final int chunkZ) {
        return this.generateChunk(chunkX, chunkZ);
    }
    
    @Override
    public List getSpawnList(final SpawnType biome2, final int x, final int y, final int z) {
        // Returns the spawn list of the column at x, z for the given type; y is not used.
        return this.source.getColumn(x, z).getSpawnList(biome2);
    }
    
    @Override
    public boolean canCarveAt(final int chunkX, final int chunkZ) {
        return true;
    }
    
    /**
     * Fills buffer with one density per grid point in x, then z, then y order. When buffer is null
     * it is allocated with sizeX * sizeY * sizeZ entries, 297 for fillNoise. Two 2D noises give
     * per-column values, and three 3D noises are blended per point.
     */
    private double[] sampleNoise(double[] buffer, final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ) {
        if (buffer == null) {
            buffer = new double[sizeX * sizeY * sizeZ];
        }
        final double horizontalScale = 684.412;
        final double verticalScale = 684.412;
        this.mountainNoise = this.temperatureNoise.generateNoise2D(this.mountainNoise, x, z, sizeX, sizeZ, 1.121, 1.121, 0.5);
        this.upperNoise = this.featureNoise.generateNoise2D(this.upperNoise, x, z, sizeX, sizeZ, 200.0, 200.0, 0.5);
        final double scaledHorizontal = horizontalScale * 2.0;
        this.blendNoise = this.detailNoise.generateNoise(this.blendNoise, x, y, z, sizeX, sizeY, sizeZ, scaledHorizontal / 80.0, verticalScale / 160.0, scaledHorizontal / 80.0);
        this.heightBuffer = this.cliffNoise.generateNoise(this.heightBuffer, x, y, z, sizeX, sizeY, sizeZ, scaledHorizontal, verticalScale, scaledHorizontal);
        this.lowerNoise = this.surfaceNoise.generateNoise(this.lowerNoise, x, y, z, sizeX, sizeY, sizeZ, scaledHorizontal, verticalScale, scaledHorizontal);
        int index = 0;
        int columnIndex = 0;
        for (int i = 0; i < sizeX; ++i) {
            for (int j = 0; j < sizeZ; ++j) {
                double mountain;
                // Maps the noise to (n + 256) / 512, clamped to 1 here and to 0 further down, so
                // heightScale ranges from 0.5 to 1.5.
                if ((mountain = (this.mountainNoise[columnIndex] + 256.0) / 512.0) > 1.0) {
                    mountain = 1.0;
                }
                double upper;
                // Negative values are mirrored and damped by 0.3, so a raw -4000 becomes -0.5 and
                // then 0.15.
                if ((upper = this.upperNoise[columnIndex] / 8000.0) < 0.0) {
                    upper = -upper * 0.3;
                }
                double depth = upper * 3.0 - 2.0;
                // These are noise-grid coordinates, not block coordinates: one unit spans 8
                // blocks, because fillNoise passes chunkX * 2.
                final float blockX = (i + x - 0) / 1.0f;
                final float blockZ = (j + z - 0) / 1.0f;
                // Density falls off with the horizontal distance from the origin
                float islandOffset;
                // 100 minus 8 times the grid distance, clamped to -100..80. Grid point (2, 0)
                // gives 100 - 16 = 84, clamped to 80, and (10, 0) gives 20; from 25 units out the
                // value is -100.
                if ((islandOffset = 100.0f - MathUtil.sqrt(blockX * blockX + blockZ * blockZ) * 8.0f) > 80.0f) {
                    islandOffset = 80.0f;
                }
                if (islandOffset < -100.0f) {
                    islandOffset = -100.0f;
                }
                if (depth > 1.0) {
                    depth = 1.0;
                }
                final double scaledDepth = depth / 8.0;
                final double baseOffset = 0.0;
                if (mountain < 0.0) {
                    mountain = 0.0;
                }
                final double heightScale = mountain + 0.5;
                ++columnIndex;
                final double offset = baseOffset * sizeY / 16.0;
                final double halfHeight = sizeY / 2.0;
                for (int level = 0; level < sizeY; ++level) {
                    double distance;
                    if ((distance = (level - halfHeight) * 8.0 / heightScale) < 0.0) {
                        distance *= -1.0;
                    }
                    final double low = this.heightBuffer[index] / 512.0;
                    final double high = this.lowerNoise[index] / 512.0;
                    // Maps detail noise n to (n / 10 + 1) / 2 and, clamped to 0..1, picks low,
                    // high or a linear mix of them; n = 0 gives 0.5, the midpoint.
                    final double blend = (this.blendNoise[index] / 10.0 + 1.0) / 2.0;
                    double density;
                    if (blend < 0.0) {
                        density = low;
                    }
                    else if (blend > 1.0) {
                        density = high;
                    }
                    else {
                        density = low + (high - low) * blend;
                    }
                    // After the mix, 8 is taken off and islandOffset is added, so density near the
                    // origin rises by up to 80 and far out drops by 100.
                    density -= 8.0;
                    density += islandOffset;
                    final int topMargin = 2;
                    // sizeY / 2 is integer division, 16 for 33 levels, so levels above 14 fade
                    // toward -3000 with weight (level - 14) / 64; at level 32 the weight is 18/64,
                    // about 0.28.
                    if (level > sizeY / 2 - topMargin) {
                        double fade;
                        if ((fade = (level - (sizeY / 2 - topMargin)) / 64.0f) < 0.0) {
                            fade = 0.0;
                        }
                        if (fade > 1.0) {
                            fade = 1.0;
                        }
                        density = density * (1.0 - fade) + -3000.0 * fade;
                    }
                    final int bottomMargin = 8;
                    // The bottom 8 levels are pulled toward -30 with weight (8 - level) / 7, e.g.
                    // 4/7 at level 4 and 1/7 at level 7.
                    if (level < bottomMargin) {
                        final double fade = (bottomMargin - level) / (bottomMargin - 1.0f);
                        density = density * (1.0 - fade) + -30.0 * fade;
                    }
                    // index runs across all columns, so its order must match the x, z, y layout
                    // that fillNoise reads.
                    buffer[index++] = density;
                }
            }
        }
        return buffer;
    }
    
    @Override
    public PositionKey locateFeature(final World2 world2, final String name, final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public boolean hasFeatures() {
        return true;
    }
    
    /**
     * Fixed answers: this generator reports no spawning, a sea level of 0 and no located features.
     */
    @Override
    public boolean allowsSpawning() {
        return false;
    }
    
    @Override
    public int getSeaLevel() {
        return 0;
    }
    
    @Override
    public void decorate(final ChunkRenderer chunkAccess, final int chunkX, final int chunkZ) {
        // The flag is raised before decorating and lowered after, so fire spread is off only while
        // the column decorates this chunk.
        FireBlock.spreadDisabled = true;
        final int blockX = chunkX * 16;
        final int blockZ = chunkZ * 16;
        // Decoration goes to the column 16 blocks past the chunk corner on both axes, with the
        // corner passed as the origin. For chunk (1, 1) that is the column at block (32, 32), with
        // origin (16, 16).
        this.source.getColumn(blockX + 16, blockZ + 16).decorate(this.source, this.source.rand, blockX, blockZ);
        FireBlock.spreadDisabled = false;
    }
}
