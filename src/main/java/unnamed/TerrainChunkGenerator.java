/*
 * Builds 16x16x256 chunks of terrain and decorates them later. generateChunk seeds the random from
 * the chunk coordinates and fills a coarse 5x33x5 density grid from blended biome heights and
 * several noise fields. It interpolates that grid into stone, water below y 63 and empty blocks,
 * then lets each column's tile lay its surface. The raw block array then goes to the two carving
 * generators and, when extras are on, the structure generators before it is wrapped in a Chunk.
 * populate later reseeds from the world seed and places lakes, trees, decoration, spawns, ice and
 * snow. The columns buffer is reused at two resolutions, so the calls inside generateChunk must
 * keep their order.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TerrainChunkGenerator implements ChunkRenderer {
	private SeededGenerator lakeGen;
	private RavineGenerator ravineGen;
	private ChanceRule2 mineshaftGen;
	private VillageGenerator villageGen;
	private StrongholdGenerator strongholdGen;
	private SeededGenerator caveGen;
	/**
	 * When false, the village, mineshaft, ravine and stronghold generators are skipped in
	 * generateChunk, populate and postProcess.
	 */
	private final boolean generateExtras;
	private static final String EMPTY_STRING = "";
	private SimplexNoise erosionNoise;
	private double[] biomeNoiseValues;
	private Random random;
	public OctaveNoise sandNoise, elevationNoise, mountainNoise;
	public double[] upperNoise, shiftNoise, depthNoise, lowerNoise;
	private World2 world;
	private TokenKind terrainType;
	private final float[] biomeWeight;
	/**
	 * Holds 5 x 5 x 33 = 825 samples, laid out as (cx * 5 + cz) * 33 + y.
	 */
	private final double[] densities;
	/**
	 * Holds the 10x10 quarter-resolution biome region during fillBlockColumns, then the 16x16
	 * per-block biomes during the rest of generateChunk.
	 */
	private Tile[] columns;
	private OctaveNoise temperatureNoise, humidityNoise, continentNoise;
	public int[][] biomeCache;
	
	@Override
	public PositionKey findFeature(World2 world, String name, int x, int y, int z) {
		// Only a name equal to the decoded key is answered, and only while ravineGen exists; any
		// other name gives null.
		if (StringTable.decode("").equals(name) && ravineGen != null) {
			return ravineGen.findPosition(world, x, y, z);
		}
		
		return null;
	}
	
	@Override
	public void flush() {}
	
	@Override
	public Chunk provideChunk(int chunkX, int chunkZ) {
		return generateChunk(chunkX, chunkZ);
	}
	
	public void fillBlockColumns(int chunkX, int chunkZ, BlockState[] blocks) {
		int seaLevel = 63;
		// The region starts 2 cells before the chunk's first cell, giving a 2-cell border so each
		// of the 5x5 noise columns can weight neighbours from -2 to +2.
		this.columns = world.getBiomeSource().getBiomeRegion(this.columns, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
		// Coordinates are in 4-block cells, so one chunk spans 4 cells plus one shared edge
		// sample, which gives 5 samples per axis.
		generateNoiseFields(chunkX * 4, 0, chunkZ * 4);
		
		for (int sx = 0; sx < 4; ++sx) {
			int noiseBaseA = sx * 5;
			int noiseBaseB = (sx + 1) * 5;
			
			for (int sz = 0; sz < 4; ++sz) {
				// Corner offsets into densities: c01 is the next z column, c10 the next x column,
				// and c11 both.
				int c00 = (noiseBaseA + sz) * 33;
				int c01 = (noiseBaseA + sz + 1) * 33;
				int c10 = (noiseBaseB + sz) * 33;
				int c11 = (noiseBaseB + sz + 1) * 33;
				
				for (int yCell = 0; yCell < 32; ++yCell) {
					double yStep = 0.125D;
					double n00 = densities[c00 + yCell];
					double n01 = densities[c01 + yCell];
					double n10 = densities[c10 + yCell];
					double n11 = densities[c11 + yCell];
					// The per-block y increment is one eighth of the difference to the next
					// sample, because one cell spans 8 blocks vertically.
					double dn00 = (densities[c00 + yCell + 1] - n00) * yStep;
					double dn01 = (densities[c01 + yCell + 1] - n01) * yStep;
					double dn10 = (densities[c10 + yCell + 1] - n10) * yStep;
					double dn11 = (densities[c11 + yCell + 1] - n11) * yStep;
					
					for (int yIn = 0; yIn < 8; ++yIn) {
						double xStep = 0.25D;
						double xa = n00;
						double xb = n01;
						double dxa = (n10 - n00) * xStep;
						double dxb = (n11 - n01) * xStep;
						
						for (int xIn = 0; xIn < 4; ++xIn) {
							// With + binding before << and << before |, this is x << 12 | z << 8 |
							// y, where x = sx * 4 + xIn, z = sz * 4 + zIn and y = yCell * 8 + yIn.
							int index = xIn + (sx << 2) << 12 | 0 + (sz << 2) << 8 | (yCell << 3) + yIn;
							int stride = 256;
							// blockIndex starts one z step (256) before index and is
							// pre-incremented, so the first write lands on index itself.
							int blockIndex = index - stride;
							double dzStep = (xb - xa) * xStep;
							// Density starts one step back and is pre-incremented, so the first z
							// sample equals xa exactly.
							double density = xa - dzStep;
							
							for (int zIn = 0; zIn < 4; ++zIn) {
								if ((density += dzStep) > 0.0D) {
									blocks[blockIndex += stride] = Block.STONE;
								}
								else if ((yCell << 3) + yIn < seaLevel) {
									blocks[blockIndex += stride] = Block.WATER;
								}
								else {
									blocks[blockIndex += stride] = null;
								}
							}
							xa += dxa;
							xb += dxb;
						}
						n00 += dn00;
						n01 += dn01;
						n10 += dn10;
						n11 += dn11;
					}
				}
			}
		}
	}
	
	@Override
	public boolean isSavingEnabled() { return true; }
	
	@Override
	public boolean needsRegeneration() {
		return false;
	}
	
	public Chunk generateChunk(int chunkX, int chunkZ) {
		// The seed depends only on the chunk coordinates, so the surface pass below gets the same
		// random sequence for a chunk every time.
		random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
		// 65536 = 16 * 16 * 256, matching the x << 12 | z << 8 | y index layout.
		BlockState[] blocks = new BlockState[65536];
		byte[] metadata = new byte[65536];
		fillBlockColumns(chunkX, chunkZ, blocks);
		// This overwrites the coarse region used by fillBlockColumns, so it must come after that
		// call and before fillChunkBlocks and the biome copy below.
		this.columns = world.getBiomeSource().getBiomeBlock(this.columns, chunkX * 16, chunkZ * 16, 16, 16);
		fillChunkBlocks(chunkX, chunkZ, blocks, metadata, this.columns);
		lakeGen.generate(this, world, chunkX, chunkZ, blocks);
		caveGen.generate(this, world, chunkX, chunkZ, blocks);
		
		// The same four generators are called again in postProcess with a null block array.
		if (generateExtras) {
			villageGen.generate(this, world, chunkX, chunkZ, blocks);
			mineshaftGen.generate(this, world, chunkX, chunkZ, blocks);
			ravineGen.generate(this, world, chunkX, chunkZ, blocks);
			strongholdGen.generate(this, world, chunkX, chunkZ, blocks);
		}
		
		Chunk chunk = new Chunk(world, blocks, metadata, chunkX, chunkZ);
		byte[] biomeBlock = chunk.getBiomeArray();
		
		for (int k = 0; k < biomeBlock.length; ++k) {
			// Entry k takes the biome of columns[k], the per-block array fetched above.
			biomeBlock[k] = (byte) columns[k].biomeId;
		}
		
		chunk.recalculateSkyLight();
		return chunk;
	}
	
	@Override
	public void populate(ChunkRenderer renderer, int chunkX, int chunkZ) {
		// This static flag stays set for the whole of population and is cleared at the end.
		FireBlock.spreadDisabled = true;
		int startX = chunkX * 16;
		int startZ = chunkZ * 16;
		// startX + 16 is the centre of the populated area, which runs from startX + 8 to startX +
		// 23.
		Tile tile = world.getColumn(startX + 16, startZ + 16);
		random.setSeed(world.getSeed());
		// Dividing by 2 and multiplying back clears the lowest bit and adding 1 makes the salt
		// odd; 10 becomes 11 and -7 becomes -5.
		long xSalt = random.nextLong() / 2L * 2L + 1L;
		long zSalt = random.nextLong() / 2L * 2L + 1L;
		// + binds before ^, so the coordinate sum is XORed with the world seed as a whole.
		random.setSeed(chunkX * xSalt + chunkZ * zSalt ^ world.getSeed());
		boolean structureGenerated = false;
		
		if (generateExtras) {
			villageGen.populate(world, random, chunkX, chunkZ);
			// A true result here suppresses both the water and the lava lake below.
			structureGenerated = mineshaftGen.populate(world, random, chunkX, chunkZ);
			ravineGen.populate(world, random, chunkX, chunkZ);
			strongholdGen.populate(world, random, chunkX, chunkZ);
		}
		
		if (tile != Tile.OCEAN && tile != Tile.ICE_DESERT && !structureGenerated && random.nextInt(4) == 0) {
			int x = startX + random.nextInt(16) + 8;
			int y = random.nextInt(256);
			int z = startZ + random.nextInt(16) + 8;
			(new LakeFeature(Block.WATER)).canStayAt(world, random, x, y, z);
		}
		
		if (!structureGenerated && random.nextInt(8) == 0) {
			int x = startX + random.nextInt(16) + 8;
			// The inner bound is 8 to 255, so y lies in 0 to 254 and leans toward low values.
			int y = random.nextInt(random.nextInt(248) + 8);
			int z = startZ + random.nextInt(16) + 8;
			
			// Lava lakes below y 63 are always tried; higher ones are tried only 1 time in 10.
			if (y < 63 || random.nextInt(10) == 0) {
				(new LakeFeature(Block.LAVA)).canStayAt(world, random, x, y, z);
			}
		}
		
		for (int treeLoop = 0; treeLoop < 8; ++treeLoop) {
			int x = startX + random.nextInt(16) + 8;
			int y = random.nextInt(256);
			int z = startZ + random.nextInt(16) + 8;
			(new TreeFeature4()).canStayAt(world, random, x, y, z);
		}
		
		tile.decorate(world, random, startX, startZ);
		SpawnPlacer.spawnGroup(world, tile, startX + 8, startZ + 8, 16, 16, random);
		// Shifting by 8 makes the ice and snow pass cover the same offset area as the features
		// above.
		startX += 8;
		startZ += 8;
		
		for (int dx = 0; dx < 16; ++dx) {
			for (int dz = 0; dz < 16; ++dz) {
				int surfaceY = world.getHeight(startX + dx, startZ + dz);
				
				if (world.canFreeze(startX + dx, surfaceY - 1, startZ + dz)) {
					// Ice goes one block under the height returned by getHeight, while snow goes
					// at that height.
					world.setBlock(startX + dx, surfaceY - 1, startZ + dz, Block.ICE, 0, 2);
				}
				
				if (world.canSnow(startX + dx, surfaceY, startZ + dz, true)) {
					world.setBlock(startX + dx, surfaceY, startZ + dz, Block.SNOW, 0, 2);
				}
			}
		}
		
		FireBlock.spreadDisabled = false;
	}
	
	public void fillChunkBlocks(int chunkX, int chunkZ, BlockState[] blocks, byte[] metadata, Tile[] tiles) {
		double scale = 0.03125D;
		// The 1/32 scale is doubled to 1/16 on both axes and one value is produced per column,
		// indexed zz + sx * 16 like the tiles.
		biomeNoiseValues = erosionNoise.generateNoise2D(biomeNoiseValues, chunkX * 16, chunkZ * 16, 16, 16, scale * 2.0D, scale * 2.0D, 1.0D);
		
		for (int sx = 0; sx < 16; ++sx) {
			for (int zz = 0; zz < 16; ++zz) {
				Tile tile = tiles[zz + sx * 16];
				tile.fillColumn(world, random, blocks, metadata, chunkX * 16 + sx, chunkZ * 16 + zz, biomeNoiseValues[zz + sx * 16]);
			}
		}
	}
	
	@Override
	public List getSpawnList(SpawnType type, int x, int y, int z) {
		Tile tile = world.getColumn(x, z);
		
		// Monster spawns inside a stronghold take the stronghold's list instead of the biome's.
		if (type == SpawnType.MONSTER && strongholdGen.isInsideStructure(x, y, z)) {
			return strongholdGen.getMonsterSpawns();
		}
		
		return tile.getSpawnList(type);
	}
	
	private void generateNoiseFields(int x, int y, int z) {
		double coordScaleXZ = 684.412D;
		double coordScaleY = 684.412D;
		double halfX = 512D;
		double halfZ = 512D;
		shiftNoise = elevationNoise.generateNoise2D(shiftNoise, x, z, 5, 5, 200D, 200D, 0.5D);
		depthNoise = continentNoise.generateNoise(depthNoise, x, y, z, 5, 33, 5, 8.555150000000001D, 4.277575000000001D, 8.555150000000001D);
		// lowerNoise and upperNoise share the same 684.412 scale, while depthNoise above uses
		// 8.55515 horizontally and 4.277575 vertically.
		lowerNoise = temperatureNoise.generateNoise(lowerNoise, x, y, z, 5, 33, 5, coordScaleXZ, 684.412D, coordScaleXZ);
		upperNoise = humidityNoise.generateNoise(upperNoise, x, y, z, 5, 33, 5, coordScaleXZ, 684.412D, coordScaleXZ);
		int unusedA = 0;
		int unusedB = 0;
		int densityIndex = 0;
		int columnIndex = 0;
		
		double baseOffset = 8.5D;
		
		for (int cx = 0; cx < 5; ++cx) {
			for (int cz = 0; cz < 5; ++cz) {
				float weightedVar = 0.0F;
				float weightedBase = 0.0F;
				float weightSum = 0.0F;
				int radius = 2;
				// The +2 offset maps this noise column into the bordered 10-wide region.
				Tile center = columns[cx + 2 + (cz + 2) * 10];
				
				for (int dx = -radius; dx <= radius; ++dx) {
					for (int dz = -radius; dz <= radius; ++dz) {
						Tile neighbor = columns[cx + dx + 2 + (cz + dz + 2) * 10];
						float baseHeight = neighbor.baseHeight;
						float heightVariation = neighbor.heightVariation;
						
						// In VOID terrain, positive heights are stretched; baseHeight 0.5 becomes
						// 2.0 and a variation of 0.3 becomes 2.2.
						if (terrainType == TokenKind.VOID && baseHeight > 0.0F) {
							baseHeight = 1.0F + baseHeight * 2.0F;
							heightVariation = 1.0F + heightVariation * 4.0F;
						}
						
						// Higher biomes weigh less; the centre weight of about 22.36 over
						// baseHeight 0.1 gives 22.36 / 2.1 ≈ 10.65.
						float weight = biomeWeight[dx + 2 + (dz + 2) * 5] / (baseHeight + 2.0F);
						
						// This compares the unstretched heights, and the halving lets higher
						// neighbours pull the centre up less.
						if (neighbor.baseHeight > center.baseHeight) {
							weight /= 2.0F;
						}
						
						weightedVar += heightVariation * weight;
						weightedBase += baseHeight * weight;
						weightSum += weight;
					}
				}
				
				float avgVariation = weightedVar / weightSum;
				float avgBase = weightedBase / weightSum;
				float variationScale = avgVariation * 0.9F + 0.1F;
				// avgBase 0.125 gives (0.5 - 1) / 8 = -0.0625.
				float baseScale = (avgBase * 4.0F - 1.0F) / 8.0F;
				// Shift 8000 gives p = 1, then 1, then 1 / 8 = 0.125. Shift 0 gives -2, then -1,
				// then -1 / 1.4 / 2 ≈ -0.357. depthOffset therefore lies between about -0.357 and
				// 0.125.
				double p = shiftNoise[columnIndex] / 8000.0D;
				
				if (p < 0.0D) {
					p = -p * 0.3D;
				}
				
				p = p * 3.0D - 2.0D;
				double depthOffset;
				
				if (p < 0.0D) {
					p = p / 2.0D;
					
					if (p < -1.0D) {
						p = -1.0D;
					}
					
					p = p / 1.4D;
					p = p / 2.0D;
				}
				else {
					if (p > 1.0D) {
						p = 1.0D;
					}
					
					p = p / 8.0D;
				}
				
				depthOffset = p;
				++columnIndex;
				double baseHeight = baseScale;
				double heightScale = variationScale;
				baseHeight += depthOffset * 0.2D;
				baseHeight = baseHeight * 8.5D / 8.0D;
				// midHeight is the vertical cell where the gradient is zero; baseHeight 0 puts it
				// at cell 8.5, block 68.
				double midHeight = baseOffset + baseHeight * 4.0D;
				
				for (int yLoop = 0; yLoop < 33; ++yLoop) {
					// This reduces to (yLoop - midHeight) * 6 / heightScale. Below midHeight it is
					// multiplied by 4; at yLoop 0, midHeight 8.5 and heightScale 1 it is -204,
					// which raises density.
					double gradient = ((double) yLoop - midHeight) * 12.0D * 128.0D / 256.0D / heightScale;
					
					if (gradient < 0.0D) {
						gradient *= 4.0D;
					}
					
					// Both noises are divided by 512, and the blend factor maps depth noise from
					// -10..10 onto 0..1.
					double density = FastMath.lerp(lowerNoise[densityIndex] / 512.0D, upperNoise[densityIndex] / 512.0D, (depthNoise[densityIndex] / 10.0D + 1.0D) / 2.0D) - gradient;
					
					if (yLoop > 29) {
						// The top three levels fade toward -10, with a third at yLoop 30 and fully
						// -10 at yLoop 32.
						double fade = (float) (yLoop - 29) / 3.0F;
						density = density * (1.0D - fade) + -10.0D * fade;
					}
					
					densities[densityIndex++] = density;
				}
			}
		}
	}
	
	@Override
	public boolean shouldPopulate(int x, int z) {
		return true;
	}
	
	@Override
	public void postProcess(int chunkX, int chunkZ) {
		if (generateExtras) {
			villageGen.generate(this, world, chunkX, chunkZ, null);
			mineshaftGen.generate(this, world, chunkX, chunkZ, null);
			ravineGen.generate(this, world, chunkX, chunkZ, null);
			strongholdGen.generate(this, world, chunkX, chunkZ, null);
		}
	}
	
	@Override
	public String getProviderName() {
		return TokenKeys.decodeString("");
	}
	
	@Override
	public boolean shouldTick(boolean force, RandomSource source) {
		return true;
	}
	
	@Override
	public int getLoadedCount() {
		return 0;
	}
	
	/**
	 * The seven noise generators share the seeded Random, which is kept as the generator's random
	 * for chunk and populate seeding.
	 */
	public TerrainChunkGenerator(World2 world, long seed, boolean generateExtras) {
		lakeGen = new CaveGenerator();
		ravineGen = new RavineGenerator();
		mineshaftGen = new ChanceRule2();
		villageGen = new VillageGenerator();
		strongholdGen = new StrongholdGenerator();
		caveGen = new CaveGenerator2();
		biomeCache = new int[32][32];
		biomeNoiseValues = new double[256];
		int xOff;
		this.world = world;
		this.generateExtras = generateExtras;
		terrainType = world.getWorldInfo().getTerrainType();
		random = new Random(seed);
		temperatureNoise = new OctaveNoise(random, 16);
		humidityNoise = new OctaveNoise(random, 16);
		continentNoise = new OctaveNoise(random, 8);
		erosionNoise = new SimplexNoise(random, 4);
		sandNoise = new OctaveNoise(random, 10);
		elevationNoise = new OctaveNoise(random, 16);
		mountainNoise = new OctaveNoise(random, 8);
		densities = new double[825];
		biomeWeight = new float[25];
		
		for (xOff = -2; xOff <= 2; ++xOff) {
			for (int zOff = -2; zOff <= 2; ++zOff) {
				// Weight falls with distance: 10 / sqrt(0.2) ≈ 22.36 at the centre, ≈ 9.13 one
				// step away and ≈ 3.49 at a corner.
				float weight = 10.0F / FastMath.sqrtFloat((float) (xOff * xOff + zOff * zOff) + 0.2F);
				biomeWeight[xOff + 2 + (zOff + 2) * 5] = weight;
			}
		}
	}
}
