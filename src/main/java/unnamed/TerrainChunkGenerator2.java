/*
 * Builds terrain chunks from a seed. `generateChunk` reseeds the shared `Random` from the chunk
 * coordinates and fills a 16x16x128 block array. `fillTerrain` interpolates a coarse density grid
 * from `buildHeights` into stone, water or empty cells, and `buildSurface` then reworks each
 * column's top layers and bedrock. After that, `biomeSource` and `caveGenerator` run over the
 * array before it becomes a `Chunk` with biome ids and lighting. `populate` later scatters
 * features around the chunk with the same `Random`. Noise buffers are fields that each call
 * overwrites and reuses.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TerrainChunkGenerator2 implements ChunkRenderer {

	/**
	 * The World
	 */
	private World2 world;
	/**
	 * The seven octave noises are built in a fixed order from one `Random`, so reordering them
	 * changes the terrain produced for a given seed.
	 */
	private OctaveNoise lowerNoise;
	private OctaveNoise mountainNoise;
	private OctaveNoise scaleNoise;
	private OctaveNoise surfaceNoise;
	private OctaveNoise oceanNoise;
	private OctaveNoise erosionNoise;
	private OctaveNoise depthNoise;
	public double[] temperatureNoise;
	public double[] rainfallNoise;
	public double[] continentalNoise;
	public double[] humidityNoise;
	public double[] detailNoise;
	private double[] beachNoise;
	/**
	 * 256 entries, one per column of a 16x16 chunk.
	 */
	private double[] sandBuffer = new double[256];
	private double[] sandNoiseBuffer;
	private double[] heightBuffer;
	/**
	 * The random number generator for this world.
	 */
	private Random random;
	private static final String EMPTY = "";
	/**
	 * Used both while generating chunks and when answering cave spawn queries.
	 */
	public FortressGenerator caveGenerator = new FortressGenerator();
	private SeededGenerator biomeSource;

	public TerrainChunkGenerator2(World2 world, long seed) {
		this.sandNoiseBuffer = new double[256];
		this.beachNoise = new double[256];
		this.biomeSource = new CaveGenerator();
		this.world = world;
		this.random = new Random(seed);
		this.lowerNoise = new OctaveNoise(this.random, 16);
		this.mountainNoise = new OctaveNoise(this.random, 16);
		this.scaleNoise = new OctaveNoise(this.random, 8);
		this.surfaceNoise = new OctaveNoise(this.random, 4);
		this.oceanNoise = new OctaveNoise(this.random, 4);
		this.erosionNoise = new OctaveNoise(this.random, 10);
		this.depthNoise = new OctaveNoise(this.random, 16);
	}

	@Override
	public boolean isReady(int x, int y) {
		return true;
	}

	@Override
	public Chunk getChunk(int x, int y) {
		return this.generateChunk(x, y);
	}

	@Override
	public Chunk generateChunk(int xOffset, int zOffset) {
		// Multiplying by long literals promotes the coordinates to long, and the two large factors
		// give each chunk coordinate pair its own reproducible random sequence.
		this.random.setSeed(xOffset * 341873128712L + zOffset * 132897987541L);
		// 32768 = 16 * 16 * 128 blocks; `fillTerrain` writes them at x << 11 | z << 7 | y.
		BlockState[] blocks = new BlockState[32768];
		this.fillTerrain(xOffset, zOffset, blocks);
		this.buildSurface(xOffset, zOffset, blocks);
		this.biomeSource.generate(this, this.world, xOffset, zOffset, blocks);
		this.caveGenerator.generate(this, this.world, xOffset, zOffset, blocks);
		Chunk chunk = new Chunk(this.world, blocks, xOffset, zOffset);
		// Assumes `getBiomes` returns at least as many entries as the chunk's biome array holds.
		Tile[] biomes = this.world.getBiomeSource().getBiomes(null, xOffset * 16, zOffset * 16, 16, 16);
		byte[] biomeArray = chunk.getBiomeArray();
		int i = 0;
		while (i < biomeArray.length) {
			biomeArray[i] = (byte) biomes[i].biomeId;
			i++;
		}
		chunk.initLighting();
		return chunk;
	}

	public void fillTerrain(int xOffset, int zOffset, BlockState[] blocks) {
		// The chunk is split into 4x4 horizontal cells of 4 blocks each, sampled at 5 points per
		// axis including the far edge, and into 16 vertical cells of 8 blocks using 17 samples (16
		// * 8 = 128). Empty cells below y 32 become water.
		int resX = 4;
		int seaLevel = 32;
		int xCount = resX + 1;
		int xCountC = 17;
		int zCount = resX + 1;
		// Offsets are in grid samples, 4 blocks apart, so chunk x scales by 4. The returned buffer
		// is kept for reuse on the next call.
		this.heightBuffer = this.buildHeights(this.heightBuffer, xOffset * resX, 0, zOffset * resX, xCount, xCountC,
				zCount);
		int i = 0;
		while (i < resX) {
			int c = 0;
			while (c < resX) {
				int step = 0;
				while (step < 16) {
					// 0.125 is one eighth, the step across the 8 blocks of one vertical cell. The
					// four corner values are read from the buffer laid out as ((x * 5 + z) * 17 +
					// y).
					double t = 0.125;
					double v0 = this.heightBuffer[((i + 0) * zCount + c + 0) * xCountC + step + 0];
					double v1 = this.heightBuffer[((i + 0) * zCount + c + 1) * xCountC + step + 0];
					double v2 = this.heightBuffer[((i + 1) * zCount + c + 0) * xCountC + step + 0];
					double v3 = this.heightBuffer[((i + 1) * zCount + c + 1) * xCountC + step + 0];
					double v0a = (this.heightBuffer[((i + 0) * zCount + c + 0) * xCountC + step + 1] - v0) * t;
					double v1a = (this.heightBuffer[((i + 0) * zCount + c + 1) * xCountC + step + 1] - v1) * t;
					double v2a = (this.heightBuffer[((i + 1) * zCount + c + 0) * xCountC + step + 1] - v2) * t;
					double v3a = (this.heightBuffer[((i + 1) * zCount + c + 1) * xCountC + step + 1] - v3) * t;
					int l = 0;
					while (l < 8) {
						// 0.25 is one quarter, the step along x across the 4 blocks of a cell.
						double t2 = 0.25;
						double v0b = v0;
						double v1b = v1;
						double v0c = (v2 - v0) * t2;
						double v1c = (v3 - v1) * t2;
						int m = 0;
						while (m < 4) {
							// Operator precedence gives (m + i * 4) << 11 | (c * 4) << 7 | (step *
							// 8 + l). For example, i=1, m=2, c=3, step=5 and l=2 give x=6, z=12,
							// y=42, which is index 12288 + 1536 + 42 = 13866. Adding 128 below
							// then moves one block along z.
							int xC = m + i * 4 << 11 | 0 + c * 4 << 7 | step * 8 + l;
							int xZ = 128;
							double t3 = 0.25;
							double val = v0b;
							double vStep = (v1b - v0b) * t3;
							int n = 0;
							while (n < 4) {
								BlockState block = null;
								// Positive density overrides water with stone; otherwise the cell
								// stays null.
								if (step * 8 + l < seaLevel) {
									block = JavaKeywordConstants.WATER;
								}
								if (val > 0.0) {
									block = JavaKeywordConstants.STONE;
								}
								blocks[xC] = block;
								xC += xZ;
								n++;
								val += vStep;
							}
							v0b += v0c;
							m++;
							v1b += v1c;
						}
						v0 += v0a;
						v1 += v1a;
						v2 += v2a;
						l++;
						v3 += v3a;
					}
					step++;
				}
				c++;
			}
			i++;
		}
	}

	private double[] buildHeights(double[] noise, int xOffset, int yOffset, int zOffset, int xResolution,
			int yResolution, int zResolution) {
		// Allocated only when no buffer is passed in, sized 5 * 17 * 5 = 425 for the call from
		// `fillTerrain`.
		if (noise == null) {
			noise = new double[xResolution * yResolution * zResolution];
		}
		double horizontalScale = 684.412;
		double verticalScale = 2053.236;
		// The first two noises are 2D, with a y count of 1, and are indexed once per column by
		// `i`. The other three are 3D and are indexed per sample by `index`.
		this.temperatureNoise = this.erosionNoise.generateNoise(this.temperatureNoise, xOffset, yOffset, zOffset,
				xResolution, 1, zResolution, 1.0, 0.0, 1.0);
		this.rainfallNoise = this.depthNoise.generateNoise(this.rainfallNoise, xOffset, yOffset, zOffset, xResolution,
				1, zResolution, 100.0, 0.0, 100.0);
		this.detailNoise = this.scaleNoise.generateNoise(this.detailNoise, xOffset, yOffset, zOffset, xResolution,
				yResolution, zResolution, horizontalScale / 80.0, verticalScale / 60.0, horizontalScale / 80.0);
		this.continentalNoise = this.lowerNoise.generateNoise(this.continentalNoise, xOffset, yOffset, zOffset,
				xResolution, yResolution, zResolution, horizontalScale, verticalScale, horizontalScale);
		this.humidityNoise = this.mountainNoise.generateNoise(this.humidityNoise, xOffset, yOffset, zOffset,
				xResolution, yResolution, zResolution, horizontalScale, verticalScale, horizontalScale);
		int i = 0;
		int index = 0;
		double[] hs = new double[yResolution];
		int y = 0;
		while (y < yResolution) {
			// The vertical profile is a cosine wave of amplitude 2 minus a cubic penalty within 4
			// samples of either end. At y=0, yScale becomes 4, so hs = 2 - 64 * 10 = -638, and
			// subtracting that later makes the bottom strongly solid.
			hs[y] = Math.cos(y * 3.141592653589793 * 6.0 / yResolution) * 2.0;
			double yScale = y;
			if (y > yResolution / 2) {
				yScale = yResolution - 1 - y;
			}
			if (yScale < 4.0) {
				yScale = 4.0 - yScale;
				hs[y] -= yScale * yScale * yScale * 10.0;
			}
			y++;
		}
		int x = 0;
		while (x < xResolution) {
			int z = 0;
			while (z < zResolution) {
				double val = (this.temperatureNoise[i] + 256.0) / 512.0;
				if (val > 1.0) {
					val = 1.0;
				}
				double floor = 0.0;
				double depth = this.rainfallNoise[i] / 8000.0;
				if (depth < 0.0) {
					depth = -depth;
				}
				depth = depth * 3.0 - 3.0;
				if (depth < 0.0) {
					depth /= 2.0;
					if (depth < -1.0) {
						depth = -1.0;
					}
					depth /= 1.4;
					depth /= 2.0;
					val = 0.0;
				} else {
					if (depth > 1.0) {
						depth = 1.0;
					}
					depth /= 6.0;
				}
				val += 0.5;
				// Advances once per column because the 2D noises hold one value per (x, z).
				++i;
				depth = depth * yResolution / 16.0;
				int level = 0;
				while (level < yResolution) {
					double density = 0.0;
					double falloff = hs[level];
					double low = this.continentalNoise[index] / 512.0;
					double high = this.humidityNoise[index] / 512.0;
					double blend = (this.detailNoise[index] / 10.0 + 1.0) / 2.0;
					// `blend` picks `low` below 0, `high` above 1 and interpolates between them
					// otherwise; a detail value of 0 gives a blend of 0.5, the midpoint.
					density = blend < 0.0 ? low : (blend > 1.0 ? high : low + (high - low) * blend);
					density -= falloff;
					// With 17 levels, levels 14, 15 and 16 fade 1/3, 2/3 and all the way toward
					// -10, forcing empty space at the top of the chunk.
					if (level > yResolution - 4) {
						double fade = (level - (yResolution - 4)) / 3.0f;
						density = density * (1.0 - fade) + -10.0 * fade;
					}
					if (level < floor) {
						double fade = (floor - level) / 4.0;
						if (fade < 0.0) {
							fade = 0.0;
						}
						if (fade > 1.0) {
							fade = 1.0;
						}
						density = density * (1.0 - fade) + -10.0 * fade;
					}
					// The sample order is x, then z, with y innermost, which matches the indexing
					// used in `fillTerrain`.
					noise[index++] = density;
					level++;
				}
				z++;
			}
			x++;
		}
		return noise;
	}

	public void buildSurface(int xOffset, int zOffset, BlockState[] blocks) {
		int surfaceLevel = 64;
		double scale = 0.03125;
		// Each of the three buffers is read at x + z * 16. `surfaceNoise` is sampled twice with
		// different axes and a y offset of 109, which gives two independent-looking patch fields.
		this.sandBuffer = this.surfaceNoise.generateNoise(this.sandBuffer, xOffset * 16, zOffset * 16, 0, 16, 16, 1,
				scale, scale, 1.0);
		this.sandNoiseBuffer = this.surfaceNoise.generateNoise(this.sandNoiseBuffer, xOffset * 16, 109, zOffset * 16,
				16, 1, 16, scale, 1.0, scale);
		this.beachNoise = this.oceanNoise.generateNoise(this.beachNoise, xOffset * 16, zOffset * 16, 0, 16, 16, 1,
				scale * 2.0, scale * 2.0, scale * 2.0);
		int x = 0;
		while (x < 16) {
			int z = 0;
			while (z < 16) {
				// Up to 0.2 of random jitter is added before the threshold at 0. `depth` is
				// `beachNoise` / 3 + 3 + up to 0.25, truncated toward zero.
				boolean soilPatch = this.sandBuffer[x + z * 16] + this.random.nextDouble() * 0.2 > 0.0;
				boolean topPatch = this.sandNoiseBuffer[x + z * 16] + this.random.nextDouble() * 0.2 > 0.0;
				int depth = (int) (this.beachNoise[x + z * 16] / 3.0 + 3.0 + this.random.nextDouble() * 0.25);
				// -1 means no stone run has started since the last air; the first stone found
				// scanning downward sets the surface and starts the filler count.
				int remaining = -1;
				BlockState top = JavaKeywordConstants.STONE;
				BlockState filler = JavaKeywordConstants.STONE;
				int y = 127;
				while (y >= 0) {
					// the block column index takes z as the outer coordinate here
					int index = (z * 16 + x) * 128 + y;
					// ragged border layers at the top and bottom of the column
					if (y < 127 - this.random.nextInt(5) && y > 0 + this.random.nextInt(5)) {
						BlockState block = blocks[index];
						// Null or air cells fall to the else branch, which resets the run so the
						// next stone below is treated as a new surface.
						if (block != null && block.getMaterial() != Material2.AIR) {
							if (block == JavaKeywordConstants.STONE) {
								if (remaining == -1) {
									// A depth of 0 or less leaves no top block, which becomes
									// water below level 64.
									if (depth <= 0) {
										top = null;
										filler = JavaKeywordConstants.STONE;
									} else if (y >= surfaceLevel - 4 && y <= surfaceLevel + 1) {
										top = JavaKeywordConstants.STONE;
										filler = JavaKeywordConstants.STONE;
										if (topPatch) {
											top = JavaKeywordConstants.SURFACE_PATCH;
											filler = JavaKeywordConstants.STONE;
										}
										if (soilPatch) {
											top = JavaKeywordConstants.SOIL_PATCH;
											filler = JavaKeywordConstants.SOIL_PATCH;
										}
									}
									if (y < surfaceLevel && (top == null || top.getMaterial() == Material2.AIR)) {
										top = JavaKeywordConstants.WATER;
									}
									remaining = depth;
									// Cells at y 63 or above get the top block, and lower ones get
									// the filler.
									if (y >= surfaceLevel - 1) {
										blocks[index] = top;
									} else {
										blocks[index] = filler;
									}
								} else if (remaining > 0) {
									remaining--;
									blocks[index] = filler;
								}
							}
						} else {
							remaining = -1;
						}
					} else {
						// The border test draws from `Random` once or twice per y, the second draw
						// only when the first test passes. This makes 1 to 5 bedrock layers at the
						// top and 0 to 4 at the bottom, and changing it shifts every later random
						// value.
						blocks[index] = JavaKeywordConstants.BEDROCK;
					}
					y--;
				}
				z++;
			}
			x++;
		}
	}

	@Override
	public void populate(ChunkRenderer target, int x, int z) {
		// The flag covers every feature placement in this method and is cleared at the end.
		FireBlock.spreadDisabled = true;
		int xOffset = x * 16;
		int zOffset = z * 16;
		this.caveGenerator.prepare(this.world, this.random, x, z);
		int i = 0;
		while (i < 8) {
			// Adding 8 puts positions from offset + 8 to offset + 23, reaching into the
			// neighbouring chunk.
			int xO = xOffset + this.random.nextInt(16) + 8;
			int yO = this.random.nextInt(120) + 4;
			int zO = zOffset + this.random.nextInt(16) + 8;
			SnowLayerBlock terrainPopulator = new SnowLayerBlock(JavaKeywordConstants.SNOW, false);
			terrainPopulator.canStayAt(this.world, this.random, xO, yO, zO);
			i++;
		}
		// Gives a count from 1 to 10, weighted low; for example, an inner draw of 0 makes the
		// count nextInt(1) + 1 = 1.
		int count = this.random.nextInt(this.random.nextInt(10) + 1) + 1;
		int cacti = 0;
		while (cacti < count) {
			int xO = xOffset + this.random.nextInt(16) + 8;
			int yO = this.random.nextInt(120) + 4;
			int zO = zOffset + this.random.nextInt(16) + 8;
			SparsePatchFeature generator = new SparsePatchFeature();
			generator.canStayAt(this.world, this.random, xO, yO, zO);
			cacti++;
		}
		// Without the + 1 this count ranges from 0 to 9.
		count = this.random.nextInt(this.random.nextInt(10) + 1);
		int flowers = 0;
		while (flowers < count) {
			int xO = xOffset + this.random.nextInt(16) + 8;
			int yO = this.random.nextInt(120) + 4;
			int zO = zOffset + this.random.nextInt(16) + 8;
			ClusterFeature generator2 = new ClusterFeature();
			generator2.canStayAt(this.world, this.random, xO, yO, zO);
			flowers++;
		}
		int l = 0;
		while (l < 10) {
			int xO = xOffset + this.random.nextInt(16) + 8;
			int yO = this.random.nextInt(128);
			int zO = zOffset + this.random.nextInt(16) + 8;
			ScatterFeature generator3 = new ScatterFeature();
			generator3.canStayAt(this.world, this.random, xO, yO, zO);
			l++;
		}
		// `nextInt(1)` always returns 0, so this branch always runs, but the draw still advances
		// the `Random`.
		if (this.random.nextInt(1) == 0) {
			int flowerType = xOffset + this.random.nextInt(16) + 8;
			int mushroomsBrown = this.random.nextInt(128);
			int mushroomsRed = zOffset + this.random.nextInt(16) + 8;
			new VeinGenerator(JavaKeywordConstants.DIRT).canStayAt(this.world, this.random, flowerType, mushroomsBrown, mushroomsRed);
		}
		if (this.random.nextInt(1) == 0) {
			int i2 = xOffset + this.random.nextInt(16) + 8;
			int mushroomsBrown2 = this.random.nextInt(128);
			int mushroomsRed2 = zOffset + this.random.nextInt(16) + 8;
			new VeinGenerator(JavaKeywordConstants.GRAVEL).canStayAt(this.world, this.random, i2, mushroomsBrown2, mushroomsRed2);
		}
		// One instance serves all 16 attempts, at y from 10 to 117.
		CountRangeFeature lighting = new CountRangeFeature(JavaKeywordConstants.LAVA, 13, JavaKeywordConstants.STONE);
		int lightCount = 0;
		while (lightCount < 16) {
			int emB = xOffset + this.random.nextInt(16);
			int emM = this.random.nextInt(108) + 10;
			int peI = zOffset + this.random.nextInt(16);
			lighting.canStayAt(this.world, this.random, emB, emM, peI);
			lightCount++;
		}
		int k = 0;
		while (k < 16) {
			int emB = xOffset + this.random.nextInt(16);
			int emM = this.random.nextInt(108) + 10;
			int peI = zOffset + this.random.nextInt(16);
			SnowLayerBlock feature = new SnowLayerBlock(JavaKeywordConstants.SNOW, true);
			feature.canStayAt(this.world, this.random, emB, emM, peI);
			k++;
		}
		FireBlock.spreadDisabled = false;
	}

	@Override
	public boolean needsSaveCheck() {
		return true;
	}

	@Override
	public boolean shouldSave(boolean forced, RandomSource plugin) {
		return true;
	}

	@Override
	public void flush() {
	}

	@Override
	public boolean unloadChunks() {
		return false;
	}

	@Override
	public int getSeedCount() {
		return 0;
	}

	@Override
	public List getSpawnList(SpawnType type, int x, int y, int z) {
		// Cave spawns apply inside a cave, or near one when the block below is grass; every other
		// case uses the column's own list.
		if (type == SpawnType.CAVE) {
			if (this.caveGenerator.isInCave(x, y, z)) {
				return this.caveGenerator.getCaveSpawns();
			}
			if (this.caveGenerator.isNearCave(x, y, z) && this.world.getBlockAt(x, y - 1, z) == JavaKeywordConstants.GRASS) {
				return this.caveGenerator.getCaveSpawns();
			}
		}
		return this.world.getColumn(x, z).getSpawnList(type);
	}

	@Override
	public PositionKey findStructure(World2 world, String name, int x, int y, int z) {
		return null;
	}

	@Override
	public void carve(int x, int z) {
		// Runs the cave generator for these coordinates with no block array.
		this.caveGenerator.generate(this, this.world, x, z, null);
	}

	@Override
	public String getName() {
		return DecodeException.unscramble("");
	}
}
