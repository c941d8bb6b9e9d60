/*
 * Biomes keyed by an id from 0 to 255: each constructor stores the new biome in a shared table
 * that fromId and its aliases read. A biome holds its climate, the blocks and features used in
 * world generation, and spawn lists by creature type. The colour methods turn clamped temperature
 * and rainfall into a colour through ColorLookup, and generate lays the surface of one column.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The biome: its id, height and climate, surface blocks, decoration and the creatures that spawn in it.
 * Each biome registers itself under its id when it is made.
 */
public class Tile {

	/**
	 * Indexed by id; a later biome with the same id replaces the earlier one.
	 */
	private static final Tile[] BY_ID = new Tile[256];

	/**
	 * The named biomes of the absent biome registry (a host stand-in): the game that owns the registry makes its
	 * biomes and sets these; until then they are null.
	 */
	public static Tile AIR;
	public static Tile BEACH;
	public static Tile BRANCH;
	public static Tile BUSH;
	public static Tile BYTE;
	public static Tile CACTUS;
	public static Tile CLOUD;
	public static Tile CONST;
	public static Tile DEFAULT;
	public static Tile DESERT;
	public static Tile DIRT;
	public static Tile DOUBLE;
	public static Tile EMPTY_TILE;
	public static Tile FIFTH_SPAWN_TILE;
	public static Tile FIRST_SPAWN_TILE;
	public static Tile FLOWER;
	public static Tile FOREST;
	public static Tile FOURTH_SPAWN_TILE;
	public static Tile FULL;
	public static Tile GRASS;
	public static Tile GRAVEL;
	public static Tile HASH;
	public static Tile HILLS;
	public static Tile ICE;
	public static Tile ICE_DESERT;
	public static Tile JUNGLE;
	public static Tile KEY;
	public static Tile LAKE;
	public static Tile LAVA;
	public static Tile LEAF;
	public static Tile LEAVES;
	public static Tile LOG;
	public static Tile MOUNTAIN;
	public static Tile MUSHROOM;
	public static Tile NARROW;
	public static Tile NETHER;
	public static Tile NONE;
	public static Tile OCEAN;
	public static Tile PARTIAL;
	public static Tile PLAINS;
	public static Tile PLANT;
	public static Tile REED;
	public static Tile RIVER;
	public static Tile ROCK;
	public static Tile SAND;
	public static Tile SAPLING;
	public static Tile SECOND_SPAWN_TILE;
	public static Tile SEEDS;
	public static Tile SEVENTH_SPAWN_TILE;
	public static Tile SHORE;
	public static Tile SIXTH_SPAWN_TILE;
	public static Tile SNOW;
	public static Tile SNOW_LAYER;
	public static Tile STONE;
	public static Tile SWAMP;
	public static Tile THIRD_SPAWN_TILE;
	public static Tile TORCH;
	public static Tile TREE;
	public static Tile TRUE;
	public static Tile TUNDRA;
	public static Tile VALUE;
	public static Tile WATER;
	public static Tile WIDE;
	public static Tile air;
	public static Tile dirt;
	public static Tile grass;
	public static Tile gravel;
	public static Tile islandBiome;
	public static Tile latest;
	public static Tile rareVariantBase;
	public static Tile sand;
	public static Tile snow;
	public static Tile stone;
	public static Tile tileAbstract;
	public static Tile tileB;
	public static Tile tileBB;
	public static Tile tileByte;
	public static Tile tileConst;
	public static Tile tileD;
	public static Tile tileDefault;
	public static Tile tileExtends;
	public static Tile tileFinally;
	public static Tile tileG;
	public static Tile tileH;
	public static Tile tileI;
	public static Tile tileI2;
	public static Tile tileIf;
	public static Tile tileImport;
	public static Tile tileJ;
	public static Tile tileJ2;
	public static Tile tileK;
	public static Tile tileM;
	public static Tile tilePackage;
	public static Tile tileReturn;
	public static Tile tileShort;
	public static Tile tileTransient;
	public static Tile tileVoid;
	public static Tile tileVolatile;
	public static Tile tileWhile;

	/**
	 * id, biomeId, index and height all hold the id passed to the constructor.
	 */
	public final int id;
	public final int biomeId;
	public final int index;
	/**
	 * Empty until setName is called.
	 */
	public String biomeName = "";
	public float baseHeight = 0.1F;
	public float heightVariation = 0.3F;
	public float temperature = 0.5F;
	public float rainfall = 0.5F;
	public boolean enableSnow;
	public boolean enableRain = true;
	/**
	 * The block that generate puts on the first stone of a column at y 62 or above.
	 */
	public BlockState topBlock = Block.grass;
	/**
	 * The block that generate lays under the top block, and also on top stone below y 62.
	 */
	public BlockState fillerBlock = Block.fillBlock;
	public FeaturePopulator decorator = new FeaturePopulator();
	/** The large branching tree that some biomes pick among their trees. */
	public AbstractBlockBase flowerFeature = new TunnelGenerator(false);
	/**
	 * The spawn lists are raw; getSpawnList picks one by SpawnType.
	 */
	public List spawnableMonsterList = new ArrayList();
	public List spawnableCreatureList = new ArrayList();
	public List spawnableWaterCreatureList = new ArrayList();
	public List spawnableCaveCreatureList = new ArrayList();
	/**
	 * Starts as NONE, the only TileKind value.
	 */
	public TileKind kind = TileKind.NONE;
	public boolean custom;
	public final int height;
	public List entries = new ArrayList();
	public BlockState surfaceBlock;
	public int surfaceMeta;
	public GeneratorSettings settings = new GeneratorSettings();
	/** The tree that the decorator places here. */
	public AbstractBlockBase biome = new BigTreeFeature(false);
	public int tag;
	public int copyMode;

	/**
	 * The id must be 0 to 255, or the table store throws ArrayIndexOutOfBoundsException. The biome
	 * is stored before any subclass constructor body runs.
	 */
	public Tile(int id) {
		this.id = id;
		this.height = id;
		this.biomeId = id;
		this.index = id;
		BY_ID[id] = this;
	}

	/** The biome registered under the id, or null. */
	public static Tile fromId(int id) {
		// Out-of-range ids give null instead of throwing.
		return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
	}

	public static Tile byId(int id) {
		return fromId(id);
	}

	public static Tile getTile(int id) {
		return fromId(id);
	}

	public static Tile lookup(int id) {
		return fromId(id);
	}

	public static Tile create(int id) {
		return fromId(id);
	}

	/** Biomes of one class count as the same biome where the layers compare neighbours. */
	public boolean equalsType(Tile other) {
		return other == this || other != null && other.getClass() == getClass();
	}

	public TileKind getMaterial() {
		return kind;
	}

	public Class getBlockClass() {
		return getClass();
	}

	public boolean isCustom() {
		return custom;
	}

	/**
	 * The position is ignored; the temperature is the same across the whole biome.
	 */
	public float getTemperature(int x, int y, int z) {
		return this.getTemperature();
	}

	public float getTemperature() {
		return temperature;
	}

	/** Turns rain off here: the one setter of enableRain. */
	public void initColumn() {
		enableRain = false;
	}

	/**
	 * Sets both values that the colour methods, isHighHumidity and getBrightness read.
	 */
	public void setScale(float temperature, float rainfall) {
		this.temperature = temperature;
		this.rainfall = rainfall;
	}

	public GeneratorSettings getSettings() {
		return settings;
	}

	public void setFlag(int tag) {
		this.tag = tag;
	}

	public void setName(String name) {
		this.biomeName = name;
	}

	/**
	 * The flag is ignored; only the mode is kept.
	 */
	public void setMode(int mode, boolean flag) {
		this.copyMode = mode;
	}

	/** The variant of this biome, under the id 128 above its own. */
	public Tile copy() {
		// For a biome with id 5, the copy gets id 133.
		return new ScaledDelegate(this.height + 128, this);
	}

	public boolean getEnableSnow() {
		return enableSnow;
	}

	/**
	 * Snow always turns rain off, whatever enableRain holds.
	 */
	public boolean canRain() {
		return !enableSnow && enableRain;
	}

	/**
	 * The test is strictly above, so a rainfall of exactly 0.85 does not count as humid.
	 */
	public boolean isHighHumidity() {
		return rainfall > 0.85F;
	}

	/** The rainfall scaled to 65536 for a whole rain. */
	public int getBrightness() {
		// The default rainfall of 0.5 gives 32768; the cast truncates.
		return (int)(rainfall * 65536.0F);
	}

	/** Colder biomes have a bluer, more saturated sky. */
	public int getSkyColorByTemp(float temperature) {
		// The temperature is divided by 3 and clamped to [-1, 1]: 0.6 gives t 0.2, which means hue
		// 0.59, saturation 0.52 and full brightness.
		float t = Math.max(-1.0F, Math.min(1.0F, temperature / 3.0F));
		return Color.HSBtoRGB(0.6F - t * 0.05F, 0.5F + t * 0.1F, 1.0F);
	}

	/** The chance that a group of creatures is placed when a chunk is made. */
	public float getSpawnChance() {
		return 0.1F;
	}

	/**
	 * Cave creatures, and any other type, fall to the default case.
	 */
	public List getSpawnList(SpawnType type) {
		switch (type) {
		case MONSTER:
			return spawnableMonsterList;
		case CREATURE:
			return spawnableCreatureList;
		case WATER_CREATURE:
			return spawnableWaterCreatureList;
		default:
			return spawnableCaveCreatureList;
		}
	}

	public List getSpawnEntries(SpawnType type) {
		return getSpawnList(type);
	}

	/** The grass colour here, from the climate. */
	public int getColor(int x, int y, int z) {
		return getBaseHeight(x, y, z);
	}

	public int getColorMultiplier(int x, int y, int z) {
		return getColor(x, y, z);
	}

	/**
	 * Both climate values are clamped to 0..1 before the lookup, so out-of-range climates still
	 * give a colour; the position is ignored.
	 */
	public int getBaseHeight(int x, int y, int z) {
		return ColorLookup.lookup(clampClimate(temperature), clampClimate(rainfall));
	}

	/** The colour that water in this biome is tinted with. */
	public int color = 0xFFFFFF;

	public int getPower(int x, int y, int z) {
		return getColorAt(x, y, z);
	}

	public int getCellAt(int x, int y, int z) {
		return getColor(x, y, z);
	}

	/** The leaf colour here, from the climate. */
	public int getColorAt(int x, int y, int z) {
		return getTopBlockHeight(x, y, z);
	}

	/**
	 * Uses the same lookup as getBaseHeight, so the grass and leaf colours are equal unless a
	 * subclass overrides one of them.
	 */
	public int getTopBlockHeight(int x, int y, int z) {
		return ColorLookup.lookup(clampClimate(temperature), clampClimate(rainfall));
	}

	/**
	 * Returns a double for ColorLookup.
	 */
	private static double clampClimate(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}

	/** The name of the flower that grows here. The flower names are hidden strings, which read as the empty name. */
	public String pickName(Random random, int x, int y, int z) {
		return "";
	}

	public String pickVariant(Random random, int x, int y, int z) {
		return pickName(random, x, y, z);
	}

	public AbstractBlockBase nextBlock(Random random) {
		return getBiome(random);
	}

	public AbstractBlockBase getBiome(Random random) {
		return biome;
	}

	/** The grass that the decorator scatters here. */
	public MetaPlacedBlock newFeature(Random random) {
		// A new generator is made on every call.
		return new VeinGenerator(Block.tallPlant, 1);
	}

	public void decorate(World2 world, Random random, int x, int z) {
		decorator.generate(world, random, this, x, z);
	}

	public void fillBlock(World2 world, Random random, int x, int z) {
		decorate(world, random, x, z);
	}

	public void fillColumn(World2 world, Random random, BlockState[] blocks, byte[] metadata, int x, int z, double noise) {
		generate(world, random, blocks, metadata, x, z, noise);
	}

	/**
	 * Lays the column's surface: bedrock at the very bottom, the top block on the first stone under air above the
	 * sea, then as many filler blocks as the noise gives; stone under water gets only the filler.
	 */
	public void generate(World2 world, Random random, BlockState[] blocks, byte[] metadata, int x, int z, double noise) {
		// The filler depth comes from the noise plus a small random part, truncated toward zero:
		// noise 3 gives 4 plus less than 0.25, so 4.
		int depth = (int)(noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
		// Blocks cover 16 by 16 columns, so each column is length / 256 tall and is laid out as
		// ((z & 15) * 16 + (x & 15)) * height + y.
		int columnHeight = blocks.length / 256;
		int column = ((z & 15) * 16 + (x & 15)) * columnHeight;
		// -1 means the next stone met is the first one below a gap; otherwise this counts the
		// filler blocks still to place.
		int remaining = -1;
		for (int y = columnHeight - 1; y >= 0; --y) {
			int index = column + y;
			// A new random number is drawn for each y, so bedrock reaches an uneven 0 to 4 blocks
			// up, and y 0 is always bedrock.
			if (y <= random.nextInt(5)) {
				blocks[index] = Block.bedrockBlock;
				continue;
			}
			BlockState current = blocks[index];
			// Air or a null block ends the current layer, so the next stone below starts a new
			// surface.
			if (current == null || current.getMaterial() == Material2.AIR) {
				remaining = -1;
			} else if (current == Block.STONE) {
				if (remaining == -1) {
					remaining = depth;
					// A depth of 0 or less places nothing on the first stone, and since remaining
					// is then not positive, no filler follows either.
					if (depth > 0) {
						blocks[index] = y >= 62 ? topBlock : fillerBlock;
					}
				} else if (remaining > 0) {
					--remaining;
					blocks[index] = fillerBlock;
				}
			}
		}
	}
}
