package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The smallest example that asks a world's chunk generator for chunks, reads back the blocks and populates them. The
 * test does the host's part: it registers the blocks and biomes the game registers under hidden names (each its own
 * entry, air as id 0), and its world takes its chunk provider from the dimension, as the server world does.
 */
class WorldgenChunksTest {

	@BeforeAll
	static void registerBlocksAndBiomes() throws IllegalAccessException {
		Block.air = new EmptyBlock();
		Block.REGISTRY.register(0, "0", Block.air);
		int id = 1;
		for (Field field : Block.class.getFields()) {
			if (field.getType() == BlockState.class && Modifier.isStatic(field.getModifiers()) && field.get(null) == null) {
				BlockState block = new BlockState(Material2.charMaterial);
				Block.REGISTRY.register(id, String.valueOf(id++), block);
				field.set(null, block);
			}
		}
		id = 0;
		for (Field field : Tile.class.getFields()) {
			if (field.getType() == Tile.class && Modifier.isStatic(field.getModifiers())) {
				field.set(null, new Tile(id++));
			}
		}
	}

	static World2 world(long seed, DimensionEffects dimension) {
		return new World2(null, "", dimension, new FrameInfo(seed, Kind.NONE, false, false, TokenKind.BOOLEAN),
				new Profiler()) {
			@Override
			public ChunkRenderer createChunkProvider() {
				return this.dimension.createChunkGenerator();
			}

			@Override
			public Entity getEntityByID(int id) {
				return null;
			}
		};
	}

	static BlockState[] blocks(Chunk chunk, int height) {
		BlockState[] blocks = new BlockState[16 * 16 * height];
		for (int i = 0; i < blocks.length; ++i) {
			blocks[i] = chunk.getBlock(i >> 4 & 15, i >> 8, i & 15);
		}
		return blocks;
	}

	@Test
	void overworldChunkIsBedrockStoneAndASurfaceAtSeaLevelAndTheSeedsOwn() {
		World2 world = world(5L, new TitleProvider2());
		assertInstanceOf(TerrainChunkGenerator.class, world.getChunkProvider());
		Chunk chunk = world.getChunkProvider().provideChunk(0, 0);
		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				assertEquals(Block.bedrockBlock, chunk.getBlock(x, 0, z));
				int top = 255;
				while (chunk.getBlock(x, top, z) == Block.air || chunk.getBlock(x, top, z) == Block.WATER) {
					--top;
				}
				assertTrue(top > 40 && top < 100, "surface at " + top);
				BlockState surface = chunk.getBlock(x, top, z);
				// grass only on land at sea level or above; under water the column ends in its filler
				assertTrue(surface == Block.grass ? top >= 62 : surface == Block.fillBlock || surface == Block.STONE);
				assertEquals(top < 62, chunk.getBlock(x, top + 1, z) == Block.WATER);
				assertEquals(Block.STONE, chunk.getBlock(x, top - 8, z));
			}
		}
		assertArrayEquals(blocks(chunk, 128), blocks(world(5L, new TitleProvider2()).getChunkProvider().provideChunk(0, 0), 128));
		assertFalse(java.util.Arrays.equals(blocks(chunk, 128),
				blocks(world(6L, new TitleProvider2()).getChunkProvider().provideChunk(0, 0), 128)));
	}

	@Test
	void floatingIslandLiesAtTheOriginAndNowhereFarOut() {
		World2 world = world(5L, new EndEffects());
		assertInstanceOf(TerrainGenerator.class, world.getChunkProvider());
		int island = 0;
		for (BlockState block : blocks(world.getChunkProvider().provideChunk(0, 0), 128)) {
			island += block == Block.AIR ? 1 : 0;
		}
		assertTrue(island > 1000, "island blocks: " + island);
		for (BlockState block : blocks(world.getChunkProvider().provideChunk(30, -30), 128)) {
			assertEquals(Block.air, block);
		}
	}

	@Test
	void theBandedBiomeLaysItsBandsOnTheOverworldsStone() {
		World2 world = world(5L, new TitleProvider2());
		world.dimension.cloudRenderer = new ConstantTileSource(new NoiseTerrainGenerator(40, false, false), 0.5F);
		int bands = 0;
		for (BlockState block : blocks(world.getChunkProvider().provideChunk(0, 0), 128)) {
			bands += block == Block.fillBlock || block == Block.sandBlock ? 1 : 0;
		}
		assertTrue(bands > 256, "band blocks: " + bands);
	}

	@Test
	void theBandedBiomeLaysTheSeedsOwnBandsWhateverTheTimeOrTheWorldBefore() {
		NoiseTerrainGenerator banded = new NoiseTerrainGenerator(40, true, false);
		World2 world = world(5L, new TitleProvider2());
		world.dimension.cloudRenderer = new ConstantTileSource(banded, 0.5F);
		BlockState[] first = blocks(world.getChunkProvider().provideChunk(2, 0), 128);
		world.setWorldTime(1000L);
		assertArrayEquals(first, blocks(world.getChunkProvider().provideChunk(2, 0), 128));

		World2 next = world(6L, new TitleProvider2());
		next.dimension.cloudRenderer = new ConstantTileSource(banded, 0.5F);
		World2 alone = world(6L, new TitleProvider2());
		alone.dimension.cloudRenderer = new ConstantTileSource(new NoiseTerrainGenerator(40, true, false), 0.5F);
		assertArrayEquals(blocks(alone.getChunkProvider().provideChunk(2, 0), 128), blocks(next.getChunkProvider().provideChunk(2, 0), 128));
	}

	@Test
	void twoColumnsOnOneXButFarApartInZAreBandedDifferently() {
		NoiseTerrainGenerator banded = new NoiseTerrainGenerator(40, false, false);
		World2 world = world(5L, new TitleProvider2());
		byte[][] bands = new byte[2][];
		for (int i = 0; i < 2; ++i) {
			BlockState[] blocks = new BlockState[65536];
			java.util.Arrays.fill(blocks, 0, 100, Block.STONE);
			bands[i] = new byte[65536];
			banded.generate(world, new Random(1L), blocks, bands[i], 0, i * 1024, 3.0D);
		}
		assertFalse(java.util.Arrays.equals(bands[0], bands[1]));
	}

	@Test
	void withStructuresOnTheMonsterSpawnListIsTheBiomesWhereNoStructureStands() {
		World2 world = world(5L, new TitleProvider2());
		ChunkRenderer generator = new TerrainChunkGenerator(world, 5L, true);
		assertSame(world.getColumn(8, 8).getSpawnList(SpawnType.MONSTER), generator.getPossibleCreatures(SpawnType.MONSTER, 8, 64, 8));
	}

	@Test
	void populatingTheOverworldPlacesPlantsAndTheFloatingIslandNone() {
		// the host registers the flower block that the decorator asks for by name
		Block.PRIMARY = new MultiVariantBlock2(0);
		for (DimensionEffects dimension : new DimensionEffects[] {new TitleProvider2(), new EndEffects()}) {
			ChunkRenderer[] generator = new ChunkRenderer[1];
			Map<Long, Chunk> chunks = new HashMap<>();
			World2 world = new World2(null, "", dimension, new FrameInfo(5L, Kind.NONE, false, false, TokenKind.BOOLEAN),
					new Profiler()) {
				@Override
				public ChunkRenderer createChunkProvider() {
					generator[0] = this.dimension.createChunkGenerator();
					return new ChunkRenderer() {
						@Override
						public Chunk provideChunk(int x, int z) {
							return chunks.computeIfAbsent(ChunkPos.pack(x, z), key -> generator[0].provideChunk(x, z));
						}

						@Override
						public boolean chunkExists(int x, int z) {
							return true;
						}
					};
				}

				@Override
				public Entity getEntityByID(int id) {
					return null;
				}
			};
			world.rand.setSeed(5L);
			int plants = 0;
			// the floating island's chunk (0, 0) places a living entity, whose attribute names are hidden
			int from = dimension instanceof EndEffects ? 1 : 0;
			for (int cx = from; cx < from + 3; ++cx) {
				for (int cz = from; cz < from + 3; ++cz) {
					generator[0].populate(world.getChunkProvider(), cx, cz);
				}
			}
			int ore = 0;
			for (Chunk chunk : chunks.values()) {
				BlockState[] blocks = blocks(chunk, 256);
				for (int i = 0; i < blocks.length; ++i) {
					plants += blocks[i] == Block.tallPlant ? 1 : 0;
					if (blocks[i] == Block.COAL_ORE || blocks[i] == Block.IRON_ORE) {
						++ore;
						// the three by three chunks decorate the area 8 blocks in from their corner
						int x = chunk.chunkX * 16 + (i >> 4 & 15);
						int z = chunk.chunkZ * 16 + (i & 15);
						assertTrue(x >= 8 && x < 56 && z >= 8 && z < 56, "ore at " + x + ", " + z);
					}
				}
			}
			assertEquals(dimension instanceof EndEffects, plants == 0, dimension.getClass().getSimpleName());
			assertEquals(dimension instanceof EndEffects, ore == 0, "the floating island holds no stone for ore");
		}
	}

	/** The host loads the chunks around the spawn point as the server does at start: they are decorated as the floating island's biome, without plants. */
	@Test
	void aServerWorldOfDimensionOneIsMadeAndTheChunksAroundItsSpawnPointDecoratedWithoutPlants(@TempDir Path dir) throws Exception {
		Block.PRIMARY = new MultiVariantBlock2(0);
		ServerWorld2 world = BlocksServerWorldTest.serverWorld(dir.toFile(), 1);
		Point3D spawn = world.getSpawnPoint();
		for (int cx = -1; cx <= 1; ++cx) {
			for (int cz = -1; cz <= 1; ++cz) {
				world.getChunkProvider().loadChunk((spawn.x >> 4) + cx, (spawn.z >> 4) + cz);
			}
		}
		for (int cx = -1; cx <= 1; ++cx) {
			for (int cz = -1; cz <= 1; ++cz) {
				for (BlockState block : blocks(world.getChunkFromChunkCoords((spawn.x >> 4) + cx, (spawn.z >> 4) + cz), 256)) {
					assertFalse(block == Block.tallPlant);
				}
			}
		}
	}

	/**
	 * The flat world lays each layer with the layer's metadata. The options that name a layer's block and metadata
	 * split on hidden separators (ConfigSection.java:26, :229, :254), so the test puts the layer where the
	 * generator keeps the layers it read.
	 */
	@Test
	void theFlatWorldLaysEachLayerWithItsMetadata() throws Exception {
		ChunkGenerator flat = new ChunkGenerator(world(5L, new TitleProvider2()), 5L, false, null);
		Field blocks = ChunkGenerator.class.getDeclaredField("blockTypes");
		Field metadata = ChunkGenerator.class.getDeclaredField("blockData");
		blocks.setAccessible(true);
		metadata.setAccessible(true);
		((BlockState[]) blocks.get(flat))[0] = Block.STONE;
		((byte[]) metadata.get(flat))[0] = 3;
		Chunk chunk = flat.generateChunk(0, 0);
		assertSame(Block.STONE, chunk.getBlock(4, 0, 4));
		assertEquals(3, chunk.getBlockMetadata(4, 0, 4));
	}

	/** The decorator's spring (FeatureGenerator) is set in a stone wall with one open side. */
	@Test
	void aSpringIsSetInAStoneWallOpenOnOneSide() {
		World2 world = BlocksWorldTest.world();
		for (int[] p : new int[][] {{8, 99, 8}, {8, 101, 8}, {7, 100, 8}, {9, 100, 8}, {8, 100, 7}}) {
			world.setBlock(p[0], p[1], p[2], Block.STONE, 0, 2);
		}
		world.setBlock(8, 100, 8, Block.air, 0, 2);
		world.setBlock(8, 100, 9, Block.air, 0, 2);
		new FeatureGenerator(Block.jungle).canStayAt(world, new Random(1), 8, 100, 8);
		assertSame(Block.jungle, world.getBlock(8, 100, 8));
	}

	/**
	 * A point is in a structure when any active structure's box covers its column, not only the first one met. The
	 * structures' data takes the hidden name that the world's shared data has, so the test gives it a store of its own.
	 */
	@Test
	void aPointIsInAStructureWhenALaterStructureCoversItsColumn() {
		ChanceRule2 mines = new ChanceRule2();
		mines.chunk = world(5L, new TitleProvider2());
		mines.chunk.dataStorage = new StatsManager(null);
		ChanceRegion here = new ChanceRegion(mines.chunk, new Random(1L), 0, 0);
		here.node = new Box(0, 0, 0, 15, 63, 15);
		mines.structures.put(ChunkPos.pack(4, 4), new ChanceRegion(mines.chunk, new Random(1L), 4, 4));
		mines.structures.put(ChunkPos.pack(0, 0), here);
		assertTrue(mines.isStructureAt(8, 40, 8));
	}

	/** A structure search weighs the searched cell with the random that generation gives that cell, whatever the time. */
	@Test
	void aStructureSearchWeighsItsCellAsGenerationDoes() {
		World2 world = world(5L, new TitleProvider2());
		world.dataStorage = new StatsManager(null);
		world.setWorldTime(1000L);
		ChanceRule2 generated = new ChanceRule2();
		generated.radius = 0;
		generated.generate(null, world, 2, 3, null);
		ChanceRule2 searched = new ChanceRule2();
		searched.findNearest(world, 2 * 16, 64, 3 * 16);
		assertEquals(generated.random.nextLong(), searched.random.nextLong());
	}
}
