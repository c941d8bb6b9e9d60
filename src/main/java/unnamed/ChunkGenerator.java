/*
 * Generates chunks as fixed horizontal layers and then decorates them. The constructor parses the
 * options string once and turns its layer lines into the per-height blockTypes and blockData
 * tables. It also builds the structure generators and feature flags from the parsed properties.
 * generateChunk copies every layer into the chunk's sections, fills the biome array and lets each
 * structure generator run. populate later reseeds the shared Random per chunk and places
 * structures, the two LakeFeature kinds and the optional extras, and the order of the generator
 * list fixes both the random draw sequence and which generator findNearest consults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ChunkGenerator implements ChunkRenderer {

    private final ConfigSection settings;
    private LakeFeature lavaGenerator;
    private LakeFeature lakeGenerator;
    private final boolean hasVillages;
    private World2 world;
    private final boolean hasCaves;
    /**
     * Holds StructureCache instances in insertion order; generateChunk, applyPopulators and
     * populate all iterate over it.
     */
    private final List generators = new ArrayList();
    /**
     * Both tables are indexed by block height 0 to 255, and a null blockTypes slot means that
     * height stays empty.
     */
    private final byte[] blockData = new byte[256];
    private final BlockState[] blockTypes = new BlockState[256];
    private Random random;
    private static final String EMPTY = "";

    @Override
    public void applyPopulators(int chunkX, int chunkZ) {
        for (Object generator : generators) {
            StructureCache cache = (StructureCache) generator;
            cache.populate(this, world, chunkX, chunkZ, null);
        }
    }

    @Override
    public boolean canSpawnAt(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public void onUnload() {
    }

    @Override
    public PositionKey findNearest(World2 targetWorld, String name, int x, int y, int z) {
        // Only one structure name is answered, and only by the first ChanceRule2 in the list; any
        // other name gives null.
        if (DistanceComparator2.decrypt("").equals(name)) {
            for (Object generator : generators) {
                StructureCache cache = (StructureCache) generator;
                if (cache instanceof ChanceRule2) {
                    return cache.findNearest(targetWorld, x, y, z);
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public boolean saveChunks(boolean flag, RandomSource access) {
        return true;
    }

    @Override
    public void populate(ChunkRenderer provider, int chunkX, int chunkZ) {
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        Tile column = this.world.getColumn(blockX + 16, blockZ + 16);
        boolean generated = false;
        // Reseeding here makes decoration depend only on the world seed and the chunk position,
        // not on earlier calls.
        this.random.setSeed(this.world.getSeed());
        // Dividing by 2 and multiplying by 2 clears the low bit, and adding 1 makes the factor
        // odd; for example 10 becomes 10 and then 11.
        long xFactor = this.random.nextLong() / 2L * 2L + 1L;
        long zFactor = this.random.nextLong() / 2L * 2L + 1L;
        // Addition binds tighter than XOR, so the seed is (chunkX*xFactor + chunkZ*zFactor) XOR
        // the world seed, computed as a long.
        this.random.setSeed(chunkX * xFactor + chunkZ * zFactor ^ this.world.getSeed());

        for (Object generator : generators) {
            StructureCache cache = (StructureCache) generator;
            boolean placed = cache.populateChunk(this.world, this.random, chunkX, chunkZ);
            // Only village placements set generated, and a placed village suppresses both
            // LakeFeature passes below.
            if (cache instanceof VillageGenerator) {
                generated |= placed;
            }
        }

        // nextInt(4) is drawn only when the earlier conditions hold, so a placed village also
        // shifts the random sequence for every later step.
        if (this.lavaGenerator != null && !generated && this.random.nextInt(4) == 0) {
            // The +8 offset puts positions 8 to 23 blocks past blockX, centring the feature on the
            // corner this chunk shares with its neighbours.
            int x = blockX + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(256);
            int z = blockZ + this.random.nextInt(16) + 8;
            this.lavaGenerator.canStayAt(this.world, this.random, x, y, z);
        }

        if (this.lakeGenerator != null && !generated && this.random.nextInt(8) == 0) {
            int x = blockX + this.random.nextInt(16) + 8;
            // The nested draw biases height low: the bound is 8 to 255 and y falls below it, so an
            // inner draw of 20 gives a y from 0 to 19.
            int y = this.random.nextInt(this.random.nextInt(248) + 8);
            int z = blockZ + this.random.nextInt(16) + 8;
            // Below height 63 the lake is always attempted, while higher spots pass only one time
            // in ten.
            if (y < 63 || this.random.nextInt(10) == 0) {
                this.lakeGenerator.canStayAt(this.world, this.random, x, y, z);
            }
        }

        if (this.hasCaves) {
            // Eight attempts per chunk, each with a new TreeFeature4 at its own random position.
            for (int attempt = 0; attempt < 8; attempt++) {
                int x = blockX + this.random.nextInt(16) + 8;
                int y = this.random.nextInt(256);
                int z = blockZ + this.random.nextInt(16) + 8;
                new TreeFeature4().canStayAt(this.world, this.random, x, y, z);
            }
        }

        if (this.hasVillages) {
            // Uses the column fetched at the start, at the chunk origin offset by 16 on both axes.
            column.fillBlock(this.world, this.random, blockX, blockZ);
        }
    }

    @Override
    public boolean canSave() {
        return false;
    }

    @Override
    public Chunk provideChunk(int chunkX, int chunkZ) {
        return generateChunk(chunkX, chunkZ);
    }

    @Override
    public int getMinimumY() {
        return 0;
    }

    public ChunkGenerator(World2 world, long seed, boolean generateStructures, String options) {
        this.world = world;
        this.random = new Random(seed);
        this.settings = ConfigSection.parse(options);
        // Structure generators are added only when structures are requested, each only if its key
        // is present, and always in this order.
        if (generateStructures) {
            Map properties = this.settings.getProperties();
            if (properties.containsKey(NameStrings.decodeString(""))) {
                Map structureOptions = (Map) properties.get(DistanceComparator2.decrypt(""));
                // Puts a default entry into the village options when it is missing, which changes
                // the parsed settings map.
                if (!structureOptions.containsKey(NameStrings.decodeString(""))) {
                    structureOptions.put(DistanceComparator2.decrypt(""), NameStrings.decodeString(""));
                }
                this.generators.add(new VillageGenerator(structureOptions));
            }

            if (properties.containsKey(DistanceComparator2.decrypt(""))) {
                this.generators.add(new RavineGenerator((Map) properties.get(NameStrings.decodeString(""))));
            }

            if (properties.containsKey(DistanceComparator2.decrypt(""))) {
                this.generators.add(new StrongholdGenerator((Map) properties.get(NameStrings.decodeString(""))));
            }

            if (properties.containsKey(DistanceComparator2.decrypt(""))) {
                this.generators.add(new ChanceRule2((Map) properties.get(NameStrings.decodeString(""))));
            }
        }

        // These flags and the two lake generators are set whatever the value of
        // generateStructures.
        this.hasVillages = this.settings.getProperties().containsKey(DistanceComparator2.decrypt(""));
        if (this.settings.getProperties().containsKey(NameStrings.decodeString(""))) {
            this.lavaGenerator = new LakeFeature(JavaKeywordConstants.lava);
        }

        if (this.settings.getProperties().containsKey(DistanceComparator2.decrypt(""))) {
            this.lakeGenerator = new LakeFeature(JavaKeywordConstants.water);
        }

        this.hasCaves = this.settings.getProperties().containsKey(NameStrings.decodeString(""));

        for (Object entry : this.settings.getLines()) {
            ItemStack layer = (ItemStack) entry;

            // Each layer fills getCount heights starting at getDamage; getDamage 1 with getCount 3
            // sets heights 1, 2 and 3. Later lines overwrite earlier ones where they overlap, and
            // a height past 255 throws ArrayIndexOutOfBoundsException.
            for (int y = layer.getDamage(); y < layer.getDamage() + layer.getCount(); y++) {
                this.blockTypes[y] = layer.getItem();
                this.blockData[y] = (byte) layer.getBonus();
            }
        }
    }

    @Override
    public String getName() {
        return DistanceComparator2.decrypt("");
    }

    @Override
    public Chunk generateChunk(int chunkX, int chunkZ) {
        Chunk chunk = new Chunk(this.world, chunkX, chunkZ);

        // Fill every configured layer across the whole chunk
        for (int y = 0; y < this.blockTypes.length; y++) {
            BlockState block = this.blockTypes[y];
            if (block != null) {
                // Sections are 16 blocks tall, so height 65 goes to section 4 at local height 1. A
                // section is created only for heights that hold a layer, and it gets skylight
                // unless the dimension has none.
                int sectionIndex = y >> 4;
                ChunkSection section = chunk.getSections()[sectionIndex];
                if (section == null) {
                    section = new ChunkSection(y, !((DimensionEffects) ((World2) this.world).dimension).hasNoSkylight);
                    chunk.getSections()[sectionIndex] = section;
                }

                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        section.setBlockAt(x, y & 15, z, block);
                        section.setMetaAt(x, y & 15, z, this.blockData[y]);
                    }
                }
            }
        }

        // Sky light is computed after the layers and again after the structure generators have
        // changed blocks.
        chunk.recalculateSkyLight();

        // Biomes cover the chunk's 16 by 16 columns, and each id is narrowed to a byte to fit the
        // chunk's biome array.
        Tile[] biomes = this.world.getBiomeProvider().getBiomes(null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();

        for (int i = 0; i < biomeArray.length; i++) {
            biomeArray[i] = (byte) biomes[i].biomeId;
        }

        // Runs the same pass as applyPopulators, so every new chunk already has its structure
        // blocks.
        for (Object generator : this.generators) {
            StructureCache cache = (StructureCache) generator;
            cache.populate(this, this.world, chunkX, chunkZ, null);
        }

        chunk.recalculateSkyLight();
        return chunk;
    }

    @Override
    public List getEntitiesInArea(SpawnType category, int x, int y, int z) {
        // The spawn list comes from the column object at x and z, and y plays no part.
        return this.world.getColumn(x, z).getSpawnList(category);
    }

    @Override
    public boolean canSaveWorld() {
        return true;
    }

}
