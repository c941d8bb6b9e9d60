/*
 * Fills one column of a 16×16 chunk block buffer from the top down. It can raise stone to a
 * noise-derived height, puts bedrock at the bottom, and turns the first stone under each air gap
 * into surface, filler or banded layers. The bands come from a 64-entry profile built from the
 * world seed. The profile and all three noise generators are cached and rebuilt whenever the world
 * seed changes, so generate must prepare them before sampleProfile reads blockProfile and
 * caveNoise. The constructor sets the inherited surface blocks and level settings, and copy makes
 * a variant whose height is 128 higher.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class NoiseTerrainGenerator extends Tile {

    /**
     * Both are built from one Random seeded with the world seed, detail first, so changing their
     * order changes the output of both.
     */
    private OctaveNoise detailNoise;
    private OctaveNoise shapeNoise;
    /**
     * Built in initProfile from its own seeded Random and read only by sampleProfile, to shift
     * which profile row a block uses.
     */
    private OctaveNoise caveNoise;
    /**
     * Holds 64 entries: 16 means sand, and any value under 16 is used as fillBlock metadata.
     */
    private byte[] blockProfile;
    /**
     * Starts at 0, but the null checks in generate force the first build whatever the seed is.
     */
    private long lastSeed;
    private boolean hasCaves;
    private boolean extendedCaves;
    private static final String EMPTY = "";

    @Override
    public int getBaseHeight(int x, int y, int z) {
        return 10387789;
    }

    private byte sampleProfile(int x, int y, int z) {
        // x and z are scaled by 1/512, so the shift changes slowly across the map; a noise value
        // of 0.8 gives round(1.6) = 2.
        int offset = (int)Math.round(this.caveNoise.sample((double)x * 1.0D / 512.0D, (double)z * 1.0D / 512.0D) * 2.0D);
        // Adding 64 keeps the index non-negative for small negative offsets, and %64 repeats the
        // profile every 64 blocks; y=70 with offset -1 reads (133)%64 = 5.
        return this.blockProfile[(y + offset + 64) % 64];
    }

    public NoiseTerrainGenerator(int height, boolean hasCaves, boolean extendedCaves) {
        super(height);
        this.hasCaves = hasCaves;
        this.extendedCaves = extendedCaves;
        this.initColumn();
        this.setScale(2.0F, 0.0F);
        this.entries.clear();
        this.surfaceBlock = Block.grassBlock;
        this.surfaceMeta = 1;
        this.topBlock = Block.fillBlock;
        this.settings.minLevel = -999;
        this.settings.maxLevel = 20;
        this.settings.stepA = 3;
        this.settings.stepB = 5;
        this.settings.offset = 0;
        this.entries.clear();
        // With extended caves the minimum level goes from -999 to 5.
        if(extendedCaves) {
            this.settings.minLevel = 5;
        }

    }

    @Override
    public AbstractBlockBase getBiome(Random random) {
        // Ignores random and always returns the stored biome.
        return this.biome;
    }

    @Override
    public void generate(World2 world, Random random, BlockState[] blocks, byte[] metadata, int x, int z, double noise) {
        // Rebuilds on first use and whenever the world seed differs from the one used last time.
        if(this.blockProfile == null || this.lastSeed != world.getSeed()) {
            this.initProfile(world.getSeed());
        }

        if(this.detailNoise == null || this.shapeNoise == null || this.lastSeed != world.getSeed()) {
            Random noiseRandom = new Random(world.getSeed());
            this.detailNoise = new OctaveNoise(noiseRandom, 4);
            this.shapeNoise = new OctaveNoise(noiseRandom, 1);
        }

        // Set only after both checks so that both rebuild in the same call when the seed changes.
        this.lastSeed = world.getSeed();
        double fillHeight = 0.0D;
        if(this.hasCaves) {
            // Mixes each coordinate's chunk base with the other's local offset; x=37, z=18 gives
            // sampleX=32+2=34 and sampleZ=16+5=21.
            int sampleX = (x & -16) + (z & 15);
            int sampleZ = (z & -16) + (x & 15);
            // Only a positive minimum raises stone, so a zero noise value or a non-positive detail
            // sample leaves fillHeight at 0.
            double depth = Math.min(Math.abs(noise), this.detailNoise.sample((double)sampleX * 0.25D, (double)sampleZ * 0.25D));
            if(depth > 0.0D) {
                double scale = 0.001953125D;
                double shape = Math.abs(this.shapeNoise.sample((double)sampleX * scale, (double)sampleZ * scale));
                // For example depth 4 gives 40, and shape 0.3 caps that at ceil(15)+14 = 29, so
                // fillHeight becomes 93.
                double height = depth * depth * 2.5D;
                double maxHeight = Math.ceil(shape * 50.0D) + 14.0D;
                if(height > maxHeight) {
                    height = maxHeight;
                }

                fillHeight = height + 64.0D;
            }
        }

        int localX = x & 15;
        int localZ = z & 15;
        BlockState fillerBlock = Block.fillBlock;
        BlockState layerBlock = this.topBlock;
        // With noise 3 this is (int)(1+3+[0,0.25)) = 4; with noise -12 it is (int)(-0.75..-1)
        // which truncates toward zero to 0 or -1.
        int surfaceDepth = (int)(noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        boolean cosPositive = Math.cos(noise / 3.0D * 3.141592653589793D) > 0.0D;
        // -1 means no stone has been met since the last air or empty cell, so the next stone
        // starts a new surface run.
        int remaining = -1;
        boolean surfacePlaced = false;
        // The loop starts at y=255 and the index assumes columnHeight of at least 256, so blocks
        // must hold at least 65536 entries.
        int columnHeight = blocks.length / 256;

        for(int y = 255; y >= 0; --y) {
            int index = (localZ * 16 + localX) * columnHeight + y;
            // Runs before the bedrock check, so the bottom cells that turn to bedrock may have
            // been filled first.
            if((blocks[index] == null || blocks[index].getMaterial() == Material.AIR) && y < (int)fillHeight) {
                blocks[index] = Block.STONE;
            }

            // A new nextInt(5) is drawn for each y, so y=0 is always bedrock and y=1..4 are
            // bedrock by chance.
            if(y <= 0 + random.nextInt(5)) {
                blocks[index] = Block.bedrockBlock;
            } else {
                BlockState current = blocks[index];
                if(current != null && current.getMaterial() != Material.AIR) {
                    if(current == Block.STONE) {
                        if(remaining == -1) {
                            surfacePlaced = false;
                            // Zero or negative depth gives a bare stone top with no filler; the y
                            // 59–64 branch resets both to the defaults.
                            if(surfaceDepth <= 0) {
                                fillerBlock = null;
                                layerBlock = Block.STONE;
                            } else if(y >= 59 && y <= 64) {
                                fillerBlock = Block.fillBlock;
                                layerBlock = this.topBlock;
                            }

                            // Below 63, a missing or air filler is replaced with deepBlock.
                            if(y < 63 && (fillerBlock == null || fillerBlock.getMaterial() == Material.AIR)) {
                                fillerBlock = Block.deepBlock;
                            }

                            // Higher tops get longer runs; y=80 with depth 4 gives 4+17 = 21
                            // layered blocks below.
                            remaining = surfaceDepth + Math.max(0, y - 63);
                            if(y >= 62) {
                                // Extended caves cover high tops with ice (meta 1) or water,
                                // chosen by the sign of the cosine.
                                if(this.extendedCaves && y > 86 + surfaceDepth * 2) {
                                    if(cosPositive) {
                                        blocks[index] = Block.iceBlock;
                                        metadata[index] = 1;
                                    } else {
                                        blocks[index] = Block.waterBlock;
                                    }
                                } else if(y > 66 + surfaceDepth) {
                                    byte band = 16;
                                    if(y < 64 || y > 127) {
                                        band = 1;
                                    } else if(!cosPositive) {
                                        band = this.sampleProfile(x, y, z);
                                    }

                                    if(band < 16) {
                                        blocks[index] = Block.fillBlock;
                                        metadata[index] = band;
                                    } else {
                                        blocks[index] = Block.sandBlock;
                                    }
                                } else {
                                    // surfacePlaced makes the rest of this run plain fillBlock
                                    // with meta 1 instead of profile bands.
                                    blocks[index] = this.surfaceBlock;
                                    metadata[index] = (byte)this.surfaceMeta;
                                    surfacePlaced = true;
                                }
                            } else {
                                // Tops below 62 get layerBlock, and metadata is written only when
                                // it is fillBlock.
                                blocks[index] = layerBlock;
                                if(layerBlock == Block.fillBlock) {
                                    metadata[index] = 1;
                                }
                            }
                        } else if(remaining > 0) {
                            // Once remaining hits 0, deeper stone is left alone until air resets
                            // the run.
                            --remaining;
                            if(surfacePlaced) {
                                blocks[index] = Block.fillBlock;
                                metadata[index] = 1;
                            } else {
                                byte band = this.sampleProfile(x, y, z);
                                if(band < 16) {
                                    blocks[index] = Block.fillBlock;
                                    metadata[index] = band;
                                } else {
                                    blocks[index] = Block.sandBlock;
                                }
                            }
                        }
                    }
                } else {
                    remaining = -1;
                }
            }
        }

    }

    private void initProfile(long seed) {
        this.blockProfile = new byte[64];
        // 16 is the default for every entry, so positions that no pass sets stay sand.
        Arrays.fill(this.blockProfile, (byte)16);
        Random random = new Random(seed);
        this.caveNoise = new OctaveNoise(random, 1);

        int count;
        int band;
        int length;
        for(int position = 0; position < 64; ++position) {
            // Together with ++position, each marked index is 2 to 6 above the previous one, and
            // index 0 is never set here.
            position += random.nextInt(5) + 1;
            if(position < 64) {
                this.blockProfile[position] = 1;
            }
        }

        // Later passes overwrite earlier ones, so the 14 bands win over 12, and 12 over 4, where
        // they overlap.
        count = random.nextInt(4) + 2;

        for(band = 0; band < count; ++band) {
            length = random.nextInt(3) + 1;
            int start = random.nextInt(64);

            // Bands that run past index 63 are cut off rather than wrapped.
            for(int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.blockProfile[start + offset] = 4;
            }
        }

        count = random.nextInt(4) + 2;

        for(band = 0; band < count; ++band) {
            length = random.nextInt(3) + 2;
            int start = random.nextInt(64);

            for(int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.blockProfile[start + offset] = 12;
            }
        }

        count = random.nextInt(4) + 2;

        for(band = 0; band < count; ++band) {
            length = random.nextInt(3) + 1;
            int start = random.nextInt(64);

            for(int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.blockProfile[start + offset] = 14;
            }
        }

        count = random.nextInt(3) + 3;
        int start = 0;

        for(band = 0; band < count; ++band) {
            int bandLength = 1;
            // Starts are cumulative, 4 to 19 apart; once start reaches 64 the inner loop is
            // skipped but nextInt is still drawn.
            start += random.nextInt(16) + 4;

            for(int offset = 0; start + offset < 64 && offset < bandLength; ++offset) {
                this.blockProfile[start + offset] = 0;
                // nextBoolean is drawn only when the bound holds, so these bounds also decide how
                // the seeded sequence continues.
                if(start + offset > 1 && random.nextBoolean()) {
                    this.blockProfile[start + offset - 1] = 8;
                }

                if(start + offset < 63 && random.nextBoolean()) {
                    this.blockProfile[start + offset + 1] = 8;
                }
            }
        }

    }

    @Override
    public Tile copy() {
        // The copy has caves only when this height equals the default tile's height.
        boolean isDefault = this.height == Tile.DEFAULT.height;
        NoiseTerrainGenerator copy = new NoiseTerrainGenerator(this.height + 128, isDefault, this.extendedCaves);
        if(!isDefault) {
            copy.setFlag(this.tag);
            // The name suffix added here depends on whether the default-height case applies.
            copy.setName(this.biomeName + ContextualException.decodeString(""));
        } else {
            copy.setName(this.biomeName + ReportLabelG.decodeString(""));
        }

        // Copies the mode flag onto the copy.
        copy.setMode(this.copyMode, true);
        return copy;
    }

    @Override
    public int getTopBlockHeight(int x, int y, int z) {
        return 9470285;
    }

    @Override
    public void decorate(World2 world, Random random, int x, int z) {
        super.decorate(world, random, x, z);
    }
}
