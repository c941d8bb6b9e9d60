/*
 * Decorates one chunk of a World2 with ores, surface features, plants and underground structures,
 * all drawn from one shared Random. generate binds the world, random and chunk origin into fields,
 * runs populateChunk, then clears world and random again. populateChunk first calls addOreFeatures
 * and then runs a fixed sequence of passes. Each pass picks random columns and calls canStayAt on
 * a feature object, and some of those objects come from the Tile argument. The order of passes and
 * draws is fixed, so the same seed gives the same chunk, and reordering any step changes every
 * later position.
 */
package unnamed;

import java.util.Random;

public class FeaturePopulator
{
    /**
     * Base number of attempts for the tree pass. The constructor leaves it at 0, and a 1-in-10
     * roll can add one more attempt.
     */
    public int treeCount;
    public int grassCount;
    public int coalCount;
    public int tallGrassCount;
    public int deadBushCount;
    public int mushroomCount;
    public int reedCount;
    public int pumpkinCount;
    public int sugarCaneCount;
    /**
     * Sets how many times the clay and brown-mushroom chance rolls repeat. It stays 0 unless set
     * from outside, so by default only the two rolls after that loop run.
     */
    public int dungeonCount;
    public int lakeAttempts;
    public int gravelCount;
    public MetaPlacedBlock clayFeature;
    public MetaPlacedBlock dirtFeature;
    public MetaPlacedBlock dirtCount;
    public MetaPlacedBlock graniteCount;
    public MetaPlacedBlock coalFeature;
    public MetaPlacedBlock ironOreFeature;
    public MetaPlacedBlock goldFeature;
    public MetaPlacedBlock emeraldFeature;
    public MetaPlacedBlock lapisFeature;
    public MetaPlacedBlock flowerFeature;
    public MetaPlacedBlock brownMushroomFeature;
    public MetaPlacedBlock redMushroomFeature;
    public MetaPlacedBlock lavaLakeFeature;
    public MetaPlacedBlock lakeFeature;
    /**
     * This is the only feature built at its declaration rather than in the constructor. It is used
     * by the lakeAttempts pass.
     */
    public MetaPlacedBlock lakeWaterFeature = new SphereFeature(4);
    public MetaPlacedBlock reedFeature;
    public MetaPlacedBlock gravelFeature;
    public VeinGenerator plantFeature;
    /**
     * The Random and world fields are only non-null while generate is running. chunkX and chunkZ
     * keep the last chunk's values after it returns.
     */
    public Random random;
    public int chunkX;
    public int chunkZ;
    public boolean generateDungeons;
    public World2 world;

    /**
     * Each field is paired with the block and number passed to its feature constructor. treeCount,
     * reedCount, pumpkinCount, deadBushCount, dungeonCount, mushroomCount and gravelCount stay 0,
     * so their loops are skipped unless a caller sets them.
     */
    public FeaturePopulator()
    {
        this.lakeFeature = new LakeFeature2(Block.STILL_LAVA, 7);
        this.flowerFeature = new LakeFeature2(Block.DIRT, 6);
        this.dirtCount = new CountRangeFeature(Block.STONE, 32);
        this.graniteCount = new CountRangeFeature(Block.DIRT, 32);
        this.coalFeature = new CountRangeFeature(Block.GRAVEL, 16);
        this.goldFeature = new CountRangeFeature(Block.COAL_ORE, 8);
        this.emeraldFeature = new CountRangeFeature(Block.IRON_ORE, 8);
        this.dirtFeature = new CountRangeFeature(Block.GOLD_ORE, 7);
        this.lapisFeature = new CountRangeFeature(Block.DIAMOND_ORE, 7);
        this.ironOreFeature = new CountRangeFeature(Block.LAPIS_ORE, 6);
        this.plantFeature = new VeinGenerator(Block.tallPlant);
        this.clayFeature = new VeinGenerator(Block.CLAY);
        this.brownMushroomFeature = new VeinGenerator(Block.mushroomBrown);
        this.reedFeature = new ReedFeature();
        this.redMushroomFeature = new MushroomFeature();
        this.gravelFeature = new GravelFeature();
        this.lavaLakeFeature = new PatchGenerator();
        this.grassCount = 2;
        this.coalCount = 1;
        this.tallGrassCount = 1;
        this.sugarCaneCount = 3;
        this.lakeAttempts = 1;
        this.generateDungeons = true;
    }

    /**
     * Chunk Population
     */
    public void populateChunk(Tile column)
    {
        int i;
        // Ores run before any surface pass, so their draws come first from the shared Random.
        addOreFeatures();

        for (i = 0; i < this.sugarCaneCount; ++i)
        {
            // x falls in chunkX+8 through chunkX+23. For chunkX=32, a draw of 0 gives 40 and a
            // draw of 15 gives 55.
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            // The result of canStayAt is ignored here. The call itself places the feature at the
            // top Y of the column.
            this.lakeFeature.canStayAt(this.world, this.random, x, this.world.getTopY(x, z), z);
        }

        for (i = 0; i < this.lakeAttempts; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            this.lakeWaterFeature.canStayAt(this.world, this.random, x, this.world.getTopY(x, z), z);
        }

        for (i = 0; i < this.tallGrassCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            this.flowerFeature.canStayAt(this.world, this.random, x, this.world.getTopY(x, z), z);
        }

        int treeAttempts = this.treeCount;

        // With treeCount at 0, this gives one tree attempt about once in ten chunks.
        if (this.random.nextInt(10) == 0)
        {
            ++treeAttempts;
        }

        for (i = 0; i < treeAttempts; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.world.getHeightValue(x, z);
            // The column supplies a fresh feature for each attempt. playAmbient runs before the
            // check, and onRandomTick runs only when canStayAt returns true.
            AbstractBlockBase feature = column.nextBlock(this.random);
            feature.playAmbient(1, 1, 1);

            if (feature.canStayAt(this.world, this.random, x, y, z))
            {
                feature.onRandomTick(this.world, this.random, x, y, z);
            }
        }

        for (i = 0; i < this.reedCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            this.reedFeature.canStayAt(this.world, this.random, x, this.world.getHeightValue(x, z), z);
        }

        for (i = 0; i < this.grassCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            // y lies in 0 to height+31. Random.nextInt throws IllegalArgumentException when its
            // bound is 0 or less.
            int y = this.random.nextInt(this.world.getHeightValue(x, z) + 32);
            String blockName = column.pickName(this.random, x, y, z);

            MultiVariantBlock2 metaBlock = MultiVariantBlock2.forName(blockName);
            // Names whose block has the transient material are skipped. Otherwise the variant is
            // added to the shared plantFeature before it is placed.
            if (metaBlock.getMaterial() != Material2.transientMaterial) {
                plantFeature.addVariant(metaBlock, MultiVariantBlock2.variantOf(blockName));
                plantFeature.canStayAt(this.world, this.random, x, y, z);
            }
        }

        for (i = 0; i < this.coalCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            // Doubling the height means y can land above the surface. A height of 0 makes the
            // bound 0, and nextInt then throws.
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            column.newFeature(this.random).canStayAt(this.world, this.random, x, y, z);
        }

        for (i = 0; i < this.pumpkinCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            (new ClusterFeature2()).canStayAt(this.world, this.random, x, y, z);
        }

        for (i = 0; i < this.deadBushCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y;

            // Moves y down while the block below is air and y is above 0. It stops on the first
            // non-air block below or at y=0.
            for (y = this.random.nextInt(this.world.getHeightValue(x, z) * 2); y > 0 && this.world.isAirAt(x, y - 1, z); --y)
            {
                ;
            }

            this.lavaLakeFeature.canStayAt(this.world, this.random, x, y, z);
        }

        for (i = 0; i < this.dungeonCount; ++i)
        {
            int x;
            int y;
            int z;

            // Inside the loop, clay is placed at surface height with a 1-in-4 chance. Brown
            // mushrooms are placed at a random y with a 1-in-8 chance.
            if (this.random.nextInt(4) == 0)
            {
                x = this.chunkX + this.random.nextInt(16) + 8;
                z = this.chunkZ + this.random.nextInt(16) + 8;
                y = this.world.getHeightValue(x, z);
                this.clayFeature.canStayAt(this.world, this.random, x, y, z);
            }

            if (this.random.nextInt(8) == 0)
            {
                x = this.chunkX + this.random.nextInt(16) + 8;
                z = this.chunkZ + this.random.nextInt(16) + 8;
                y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
                this.brownMushroomFeature.canStayAt(this.world, this.random, x, y, z);
            }
        }

        // These two rolls run once per chunk whatever dungeonCount is. Here clay gets a random y
        // rather than the surface height.
        if (this.random.nextInt(4) == 0)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            this.clayFeature.canStayAt(this.world, this.random, x, y, z);
        }

        if (this.random.nextInt(8) == 0)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            this.brownMushroomFeature.canStayAt(this.world, this.random, x, y, z);
        }

        for (i = 0; i < this.mushroomCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            this.redMushroomFeature.canStayAt(this.world, this.random, x, y, z);
        }

        // Always makes 10 redMushroomFeature attempts in addition to the mushroomCount loop.
        for (i = 0; i < 10; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            this.redMushroomFeature.canStayAt(this.world, this.random, x, y, z);
        }

        if (this.random.nextInt(32) == 0)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            (new ScatterFeature()).canStayAt(this.world, this.random, x, y, z);
        }

        for (i = 0; i < this.gravelCount; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(this.world.getHeightValue(x, z) * 2);
            this.gravelFeature.canStayAt(this.world, this.random, x, y, z);
        }

        if (this.generateDungeons)
        {
            // The inner bound is 8 to 255, so y lies in 0 to 254 and leans low. If the inner draw
            // is 0, the bound is 8 and y is 0 to 7.
            for (i = 0; i < 50; ++i)
            {
                int x = this.chunkX + this.random.nextInt(16) + 8;
                int y = this.random.nextInt(this.random.nextInt(248) + 8);
                int z = this.chunkZ + this.random.nextInt(16) + 8;
                (new FeatureGenerator(Block.jungle)).canStayAt(this.world, this.random, x, y, z);
            }

            for (i = 0; i < 20; ++i)
            {
                int x = this.chunkX + this.random.nextInt(16) + 8;
                // The innermost value is 8 to 247 and the middle bound is 8 to 254, so y is 0 to
                // 253. The nesting skews y toward the bottom more strongly than the previous loop.
                int y = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
                int z = this.chunkZ + this.random.nextInt(16) + 8;
                (new FeatureGenerator(Block.extremeHillsPlus)).canStayAt(this.world, this.random, x, y, z);
            }
        }
    }

    public void addOreFeatures()
    {
        // Each call gives an attempt count, a feature and a Y range. For example, 20 attempts of
        // the STONE feature are spread over y 0 to 255.
        this.placeRangedFeatures(20, this.dirtCount, 0, 256);
        this.placeRangedFeatures(10, this.graniteCount, 0, 256);
        this.placeRangedFeatures(20, this.coalFeature, 0, 128);
        this.placeRangedFeatures(20, this.goldFeature, 0, 64);
        this.placeRangedFeatures(2, this.emeraldFeature, 0, 32);
        this.placeRangedFeatures(8, this.dirtFeature, 0, 16);
        this.placeRangedFeatures(1, this.lapisFeature, 0, 16);
        // With centerY 16 and spread 16, y is nextInt(16)+nextInt(16), so it lies in 0 to 30 and
        // peaks near 15.
        this.placeUniformFeatures(1, this.ironOreFeature, 16, 16);
    }

    /**
     * x and z have no +8 offset here, so they stay in chunkX to chunkX+15. y is uniform in [minY,
     * maxY), and maxY must exceed minY or nextInt throws.
     */
    public void placeRangedFeatures(int attempts, MetaPlacedBlock feature, int minY, int maxY)
    {
        for (int i = 0; i < attempts; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16);
            int y = this.random.nextInt(maxY - minY) + minY;
            int z = this.chunkZ + this.random.nextInt(16);
            feature.canStayAt(this.world, this.random, x, y, z);
        }
    }

    public void placeUniformFeatures(int attempts, MetaPlacedBlock feature, int centerY, int spread)
    {
        for (int i = 0; i < attempts; ++i)
        {
            int x = this.chunkX + this.random.nextInt(16);
            // Adding two uniform draws gives a triangular spread from centerY-spread to
            // centerY+spread-2.
            int y = this.random.nextInt(spread) + this.random.nextInt(spread) + (centerY - spread);
            int z = this.chunkZ + this.random.nextInt(16);
            feature.canStayAt(this.world, this.random, x, y, z);
        }
    }

    /**
     * Decodes a string by XOR-ing its characters from the end with two alternating keys.
     */
    public static String xorDecode(String encoded)
    {
        int mask = (2 ^ 5) << 4 ^ 2 << 1;
        int length = encoded.length();
        char[] chars = new char[length];
        int altKey = 2 << 3 ^ (2 ^ 5);
        int index = length - 1;
        int key = (3 ^ 5) << 3 ^ 5;

        // The last character always uses key and the one before it uses altKey, counting back from
        // the end. With an odd length, index 0 uses key and the break ends the loop. Empty input
        // skips the loop.
        while (index >= 0)
        {
            chars[index] = (char) (encoded.charAt(index) ^ key);
            index--;

            if (index < 0)
            {
                break;
            }

            chars[index] = (char) (encoded.charAt(index) ^ altKey);
            index--;
        }

        return new String(chars);
    }

    /**
     * Perform a chunk population
     */
    public void generate(World2 world, Random random, Tile column, int chunkX, int chunkZ)
    {
        // A non-null world means another generate call is in progress on this instance, so the
        // call is rejected. If populateChunk throws, world is never cleared, and every later call
        // lands here.
        if (this.world != null)
        {
            throw new RuntimeException(Probe.xorDecode(""));
        }
        else
        {
            this.world = world;
            this.random = random;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            // populateChunk reads all of its state from the fields set just above, so these
            // assignments must come first.
            this.populateChunk(column);
            // Clearing world re-arms the guard above for the next chunk.
            this.world = null;
            this.random = null;
        }
    }

    private static final String EMPTY_STRING = "";
}
