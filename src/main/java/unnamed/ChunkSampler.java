/*
 * Builds grids of Tile values for rectangular x/z areas from two seeded generators. The seeded
 * constructor takes two SeededRandom instances from createPopulation: blocks feeds readBlocks,
 * allBlocksAllowed and pickRandomPosition, and lightData feeds the uncached path of
 * getBlocksCached and getLightValues. Aligned 16-by-16 requests, and getTile, are answered by the
 * ChunkCache, and clearCache asks it to evict stale entries. Every method that calls pickFour
 * first calls IntArrayPool.reset and then maps the returned IDs through Tile.fromId. The two
 * region searches work on a grid scaled down by four through shifts by 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChunkSampler
{
    private static final String EMPTY = "";
    /**
     * The cache is built with a reference to this sampler during field initialisation, so it
     * exists before any constructor body runs.
     */
    private ChunkCache cache = new ChunkCache(this);
    /**
     * Assigned only by the seeded constructors, so an instance made with the no-argument
     * constructor alone leaves it null.
     */
    private SeededRandom blocks;
    /**
     * Also assigned only by the seeded constructors.
     */
    private SeededRandom lightData;
    /**
     * Raw list that the no-argument constructor fills with seven spawn tiles; getAllowedStates
     * hands out this same list.
     */
    private List allowedStates = new ArrayList();

    /**
     * Goes through readBlocks and the blocks generator, unlike getBiomes, getChunkBlocks and
     * getBiomeBlock, which go through getBlocks and lightData.
     */
    public Tile[] getBiomeRegion(Tile[] blocks, int xPos, int zPos, int xSize, int zSize)
    {
        return this.readBlocks(blocks, xPos, zPos, xSize, zSize);
    }

    public Tile[] getBiomes(Tile[] blocks, int xPos, int zPos, int xSize, int zSize)
    {
        return this.getBlocks(blocks, xPos, zPos, xSize, zSize);
    }

    public Tile[] getChunkBlocks(Tile[] blocks, int xPos, int zPos, int xSize, int zSize)
    {
        return this.getBlocks(blocks, xPos, zPos, xSize, zSize);
    }

    public Tile[] getBiomeBlock(Tile[] blocks, int xPos, int zPos, int xSize, int zSize)
    {
        return this.getBlocks(blocks, xPos, zPos, xSize, zSize);
    }

    /**
     * Always asks for the cached path, but the cache is used only when the request is exactly one
     * aligned 16-by-16 area.
     */
    public Tile[] getBlocks(Tile[] blocks, int xPos, int zPos, int xSize, int zSize)
    {
        return this.getBlocksCached(blocks, xPos, zPos, xSize, zSize, true);
    }

    /**
     * Runs the no-argument constructor first so the allowed-state list is filled, then takes
     * element 0 of the population as blocks and element 1 as lightData.
     */
    public ChunkSampler(long seed, TokenKind type)
    {
        this();
        SeededRandom[] randoms = SeededRandom.createPopulation(seed, type);
        this.blocks = randoms[0];
        this.lightData = randoms[1];
    }

    public ChunkSampler(World2 world)
    {
        this(world.getSeed(), world.getWorldInfo().getTerrainType());
    }

    public ChunkSampler()
    {
        this.allowedStates.add(Tile.FIRST_SPAWN_TILE);
        this.allowedStates.add(Tile.SECOND_SPAWN_TILE);
        this.allowedStates.add(Tile.THIRD_SPAWN_TILE);
        this.allowedStates.add(Tile.FOURTH_SPAWN_TILE);
        this.allowedStates.add(Tile.FIFTH_SPAWN_TILE);
        this.allowedStates.add(Tile.SIXTH_SPAWN_TILE);
        this.allowedStates.add(Tile.SEVENTH_SPAWN_TILE);
    }

    /**
     * The given array is reused when it holds at least xSize*zSize entries and is returned either
     * way; only the first xSize*zSize slots are written, so a larger array keeps its old tail.
     */
    public Tile[] getBlocksCached(Tile[] iblockstate, int xPos, int zPos, int xSize, int zSize, boolean cached)
    {
        IntArrayPool.reset();

        if (iblockstate == null || iblockstate.length < xSize * zSize)
        {
            iblockstate = new Tile[xSize * zSize];
        }

        // A cache hit needs cached set, a 16 by 16 size and both coordinates multiples of 16: xPos
        // 32 qualifies since 32 & 15 is 0, xPos 40 does not since 40 & 15 is 8, and -16 also
        // qualifies.
        if (cached && xSize == 16 && zSize == 16 && (xPos & 15) == 0 && (zPos & 15) == 0)
        {
            Tile[] i = this.cache.getTiles(xPos, zPos);
            // Copies 256 tiles out of the cached array, so the caller gets its own buffer back
            // rather than the cache's array.
            System.arraycopy(i, 0, iblockstate, 0, xSize * zSize);
            return iblockstate;
        }
        else
        {
            int[] i1 = this.lightData.pickFour(xPos, zPos, xSize, zSize);

            for (int j = 0; j < xSize * zSize; ++j)
            {
                iblockstate[j] = Tile.fromId(i1[j]);
            }

            return iblockstate;
        }
    }

    /**
     * Same buffer rule as getBlocksCached, but it always samples blocks and never consults the
     * cache; any Throwable while mapping is wrapped in a crash report holding the buffer length,
     * position and size, then rethrown as GameException2.
     */
    public Tile[] readBlocks(Tile[] iblockstate, int xPos, int zPos, int xSize, int zSize)
    {
        IntArrayPool.reset();

        if (iblockstate == null || iblockstate.length < xSize * zSize)
        {
            iblockstate = new Tile[xSize * zSize];
        }

        int[] j = this.blocks.pickFour(xPos, zPos, xSize, zSize);

        try
        {
            for (int e = 0; e < xSize * zSize; ++e)
            {
                iblockstate[e] = Tile.fromId(j[e]);
            }

            return iblockstate;
        }
        catch (Throwable throwable)
        {
            CrashReport e1 = CrashReport.fromThrowable(throwable, DefaultKeys.decodeString(""));
            StackTraceReport crashreportcategory = e1.makeCategory(ModeSlot.unscramble(""));
            crashreportcategory.addEntry(DefaultKeys.decodeString(""), iblockstate.length);
            crashreportcategory.addEntry(ModeSlot.unscramble(""), xPos);
            crashreportcategory.addEntry(DefaultKeys.decodeString(""), zPos);
            crashreportcategory.addEntry(ModeSlot.unscramble(""), xSize);
            crashreportcategory.addEntry(DefaultKeys.decodeString(""), zSize);
            throw new GameException2(e1);
        }
    }

    public Tile getTile(int xPos, int zPos)
    {
        return this.cache.getTile(xPos, zPos);
    }

    /**
     * Returns brightness as given; lightLevel is not read.
     */
    public float applyBrightness(float brightness, int lightLevel)
    {
        return brightness;
    }

    public boolean allBlocksAllowed(int xPos, int zPos, int throttle, List accepted)
    {
        IntArrayPool.reset();
        // Subtraction binds tighter than >>, so xPos 100 and throttle 10 give xMin 90>>2 = 22,
        // xMax 110>>2 = 27 and xSize 6; the arithmetic shift floors negatives, so -3>>2 is -1.
        int xMin = xPos - throttle >> 2;
        int zMin = zPos - throttle >> 2;
        int xMax = xPos + throttle >> 2;
        int zMax = zPos + throttle >> 2;
        int xSize = xMax - xMin + 1;
        int zSize = zMax - zMin + 1;
        int[] states = this.blocks.pickFour(xMin, zMin, xSize, zSize);

        try
        {
            for (int e = 0; e < xSize * zSize; ++e)
            {
                Tile iblockstate = Tile.fromId(states[e]);

                // Stops at the first cell whose Tile is not in accepted; with a non-negative
                // throttle both sizes are at least 1, so at least one cell is checked.
                if (!accepted.contains(iblockstate))
                {
                    return false;
                }
            }

            return true;
        }
        catch (Throwable throwable)
        {
            // The report records the generator's toString, the inputs and the accepted list before
            // rethrowing as GameException2.
            CrashReport e1 = CrashReport.fromThrowable(throwable, ModeSlot.unscramble(""));
            StackTraceReport crashreportcategory = e1.makeCategory(DefaultKeys.decodeString(""));
            crashreportcategory.addEntry(ModeSlot.unscramble(""), this.blocks.toString());
            crashreportcategory.addEntry(DefaultKeys.decodeString(""), xPos);
            crashreportcategory.addEntry(ModeSlot.unscramble(""), zPos);
            crashreportcategory.addEntry(DefaultKeys.decodeString(""), throttle);
            crashreportcategory.addEntry(ModeSlot.unscramble(""), accepted);
            throw new GameException2(e1);
        }
    }

    public float[] getLightValues(float[] data, int xStart, int zStart, int xSize, int zSize)
    {
        IntArrayPool.reset();

        if (data == null || data.length < xSize * zSize)
        {
            data = new float[xSize * zSize];
        }

        int[] states = this.lightData.pickFour(xStart, zStart, xSize, zSize);

        for (int i = 0; i < xSize * zSize; ++i)
        {
            try
            {
                // Divides the tile brightness by 65536 and caps it at 1.0, so 32768 becomes 0.5
                // and 131072 becomes 1.0; values below zero are left as they are.
                float e = Tile.fromId(states[i]).getBrightness() / 65536.0F;

                if (e > 1.0F)
                {
                    e = 1.0F;
                }

                data[i] = e;
            }
            catch (Throwable throwable)
            {
                CrashReport e1 = CrashReport.fromThrowable(throwable, DefaultKeys.decodeString(""));
                StackTraceReport crashreportcategory = e1.makeCategory(ModeSlot.unscramble(""));
                crashreportcategory.addEntry(DefaultKeys.decodeString(""), i);
                crashreportcategory.addEntry(ModeSlot.unscramble(""), data.length);
                crashreportcategory.addEntry(DefaultKeys.decodeString(""), xStart);
                crashreportcategory.addEntry(ModeSlot.unscramble(""), zStart);
                crashreportcategory.addEntry(DefaultKeys.decodeString(""), xSize);
                crashreportcategory.addEntry(ModeSlot.unscramble(""), zSize);
                throw new GameException2(e1);
            }
        }

        return data;
    }

    public void clearCache()
    {
        this.cache.evictStale();
    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen by every later
     * caller.
     */
    public List getAllowedStates()
    {
        return this.allowedStates;
    }

    /**
     * Uses the same quarter-scale bounds as allBlocksAllowed and returns null when no cell's Tile
     * is in accepted; y of the result is always 0.
     */
    public PositionKey pickRandomPosition(int xPos, int zPos, int throttle, List accepted, Random rand)
    {
        IntArrayPool.reset();
        int xMin = xPos - throttle >> 2;
        int zMin = zPos - throttle >> 2;
        int xMax = xPos + throttle >> 2;
        int zMax = zPos + throttle >> 2;
        int xSize = xMax - xMin + 1;
        int zSize = zMax - zMin + 1;
        int[] states = this.blocks.pickFour(xMin, zMin, xSize, zSize);
        PositionKey blockpos = null;
        int valuesConsidered = 0;

        for (int i = 0; i < xSize * zSize; ++i)
        {
            // Cells are row-major with x fastest, and addition binds before <<: with xMin 22 and
            // xSize 6, i 7 gives column 1, so xCurrent is (22+1)<<2 = 92 in block coordinates.
            int xCurrent = xMin + i % xSize << 2;
            int zCurrent = zMin + i / xSize << 2;
            Tile iblockstate = Tile.fromId(states[i]);

            // The first accepted cell is taken outright; a later accepted cell replaces the pick
            // when rand.nextInt(valuesConsidered + 1) returns 0, and valuesConsidered grows only
            // when a pick is made.
            if (accepted.contains(iblockstate) && (blockpos == null || rand.nextInt(valuesConsidered + 1) == 0))
            {
                blockpos = new PositionKey(xCurrent, 0, zCurrent);
                ++valuesConsidered;
            }
        }

        return blockpos;
    }

    // Reverses the per-character XOR applied to embedded strings, walking from the end.
    public static String decodeString(String encodedString)
    {
        int unusedKey = (2 ^ 5) << 4 ^ 3 << 1;
        int length = encodedString.length();
        char[] chars = new char[length];
        int secondaryKey = 4 << 3 ^ 1;
        int primaryKey = 5 << 3;
        int index = length - 1;

        // Runs from the last character down, alternating primaryKey and secondaryKey, so the last
        // character always uses primaryKey; the break ends an odd-length string after index 0.
        while (index >= 0)
        {
            chars[index] = (char)(encodedString.charAt(index) ^ primaryKey);
            --index;

            if (index < 0)
            {
                break;
            }

            chars[index] = (char)(encodedString.charAt(index) ^ secondaryKey);
            --index;
        }

        return new String(chars);
    }
}
