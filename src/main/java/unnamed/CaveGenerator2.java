/*
 * Carves cave tunnels into the block array of one 16x16x256 chunk, which is indexed as (x * 16 +
 * z) * 256 + y. decorateCell rolls whether a tunnel starts near the origin chunk and picks its
 * start, size and direction, then hands off to carveTunnel. carveTunnel walks the tunnel one block
 * per step, bending its heading a little each step. At each step it hollows out an ellipsoid, but
 * only the part inside the target chunk, and only if no water is near. The shared radiusFactors
 * array is refilled on each carveTunnel call, so calls must not overlap.
 */
package unnamed;

import java.util.Random;

public final class CaveGenerator2 extends SeededGenerator {
    /**
     * Holds squared width multipliers indexed by y; carveTunnel writes only the first 256 entries
     * and reads only y values below 248.
     */
    private float[] radiusFactors = new float[1024];
    private static final String EMPTY_STRING = "";

    /**
     * The path is driven entirely by a Random seeded with seed. The chunk bounds only decide which
     * blocks are written and when the walk stops early, so every chunk given the same seed traces
     * the same tunnel.
     */
    public void carveTunnel(long seed, int chunkX, int chunkZ, BlockState[] blocks, double posX, double posY, double posZ, float width, float yaw, float pitch, int step, int length, double heightScale) {
        Random rand = new Random(seed);
        double centerX = (double)(chunkX * 16 + 8);
        double centerZ = (double)(chunkZ * 16 + 8);
        float yawChange = 0.0F;
        float pitchChange = 0.0F;
        // A non-positive length is replaced with a random one taken from the inherited radius. For
        // radius 8, range is 112 and length falls in 85..112. This needs radius of at least 2,
        // since Random.nextInt throws when range / 4 is not positive.
        if(length <= 0) {
            int range = this.radius * 16 - 16;
            length = range - rand.nextInt(range / 4);
        }

        boolean singleRoom = false;
        // A step of -1 starts the walk halfway along the tunnel and marks it as a single room,
        // which carves at most once.
        if(step == -1) {
            step = length / 2;
            singleRoom = true;
        }

        float factor = 1.0F;

        // Each y level gets factor squared, and factor lies in [1, 2). The value is re-rolled at y
        // 0 and then with a one-in-three chance, so neighbouring levels share runs of the same
        // factor. A larger factor narrows the cave horizontally at that height.
        for(int i = 0; i < 256; ++i) {
            if(i == 0 || rand.nextInt(3) == 0) {
                factor = 1.0F + rand.nextFloat() * rand.nextFloat() * 1.0F;
            }

            this.radiusFactors[i] = factor * factor;
        }

        for(; step < length; ++step) {
            // The radius follows a sine over the tunnel's length, so it is 1.5 at the ends and 1.5
            // + width at the middle; for example width 4 gives 5.5 at step length / 2.
            double horizontalRadius = 1.5D + (double)(FastMath.sinLookup((float)step * 3.1415927F / (float)length) * width * 1.0F);
            double verticalRadius = horizontalRadius * heightScale;
            // Both radii are then shrunk by a random factor in [0.75, 1.0).
            horizontalRadius *= (double)rand.nextFloat() * 0.25D + 0.75D;
            verticalRadius *= (double)rand.nextFloat() * 0.25D + 0.75D;
            float cosPitch = FastMath.cosLookup(pitch);
            float sinPitch = FastMath.sinLookup(pitch);
            // The position moves one block along the unit vector given by yaw and pitch.
            posX += (double)(FastMath.cosLookup(yaw) * cosPitch);
            posY += (double)sinPitch;
            posZ += (double)(FastMath.sinLookup(yaw) * cosPitch);
            // Pitch decays toward level each step, while the smoothed random turn rates bend the
            // heading gradually instead of jerking it.
            pitch *= 0.7F;
            pitch += pitchChange * 0.05F;
            yaw += yawChange * 0.05F;
            pitchChange *= 0.8F;
            yawChange *= 0.5F;
            pitchChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
            yawChange += (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;
            // Outside single-room mode, one step in four skips carving, but its random draws have
            // already happened, so the path is unchanged.
            if(singleRoom || rand.nextInt(4) != 0) {
                double dx = posX - centerX;
                double dz = posZ - centerZ;
                double remaining = (double)(length - step);
                double maxDistance = (double)(width + 2.0F + 16.0F);
                // The walk stops once even the remaining steps plus the cave's widest reach (width
                // + 18) cannot bring it back within range of the chunk centre.
                if(dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
                    return;
                }

                // Carving is considered only when the position is within 16 + 2 * horizontalRadius
                // of the chunk centre on both axes.
                if(posX >= centerX - 16.0D - horizontalRadius * 2.0D && posZ >= centerZ - 16.0D - horizontalRadius * 2.0D && posX <= centerX + 16.0D + horizontalRadius * 2.0D && posZ <= centerZ + 16.0D + horizontalRadius * 2.0D) {
                    // The box is turned into chunk-local coordinates with one block of padding,
                    // then clamped to x and z 0..16 and y 1..248.
                    int minX = FastMath.floorToInt(posX - horizontalRadius) - chunkX * 16 - 1;
                    int maxX = FastMath.floorToInt(posX + horizontalRadius) - chunkX * 16 + 1;
                    int minY = FastMath.floorToInt(posY - verticalRadius) - 1;
                    int maxY = FastMath.floorToInt(posY + verticalRadius) + 1;
                    int minZ = FastMath.floorToInt(posZ - horizontalRadius) - chunkZ * 16 - 1;
                    int maxZ = FastMath.floorToInt(posZ + horizontalRadius) - chunkZ * 16 + 1;
                    if(minX < 0) {
                        minX = 0;
                    }

                    if(maxX > 16) {
                        maxX = 16;
                    }

                    if(minY < 1) {
                        minY = 1;
                    }

                    if(maxY > 248) {
                        maxY = 248;
                    }

                    if(minZ < 0) {
                        minZ = 0;
                    }

                    if(maxZ > 16) {
                        maxZ = 16;
                    }

                    boolean hasWater = false;

                    // Look for water in the carving box; interior columns only check their top and bottom
                    int x;
                    for(x = minX; !hasWater && x < maxX; ++x) {
                        for(int z = minZ; !hasWater && z < maxZ; ++z) {
                            for(int y = maxY + 1; !hasWater && y >= minY - 1; --y) {
                                // The index is computed before the bounds check but used only once
                                // y is known to be inside 0..255.
                                int index = (x * 16 + z) * 256 + y;
                                if(y >= 0 && y < 256) {
                                    if(blocks[index] == Block.FLOWING_WATER || blocks[index] == Block.STILL_WATER) {
                                        hasWater = true;
                                    }

                                    // Columns on the box's edges are scanned over their full
                                    // height, including the layers just above and below it.
                                    if(y != minY - 1 && minX != x && maxX - 1 != x && minZ != z && maxZ - 1 != z) {
                                        y = minY;
                                    }
                                }
                            }
                        }
                    }

                    if(!hasWater) {
                        // When water is found, nothing is carved at this step, and a single room
                        // carries on walking instead of returning.
                        for(x = minX; x < maxX; ++x) {
                            double scaleX = ((double)(x + chunkX * 16) + 0.5D - posX) / horizontalRadius;

                            for(int z = minZ; z < maxZ; ++z) {
                                double scaleZ = ((double)(z + chunkZ * 16) + 0.5D - posZ) / horizontalRadius;
                                // The index starts one above the first y tested and moves down
                                // with it.
                                int index = (x * 16 + z) * 256 + maxY;
                                boolean foundGrass = false;
                                // Columns outside the horizontal circle are skipped before any
                                // vertical work.
                                if(scaleX * scaleX + scaleZ * scaleZ < 1.0D) {
                                    for(int y = maxY - 1; y >= minY; --y) {
                                        double scaleY = ((double)y + 0.5D - posY) / verticalRadius;
                                        // A block is inside when the horizontal distance, scaled
                                        // by radiusFactors[y], plus the vertical distance divided
                                        // by 6 is below 1. At a column's centre this reaches about
                                        // 2.45 vertical radii up and down.
                                        if((scaleX * scaleX + scaleZ * scaleZ) * (double)this.radiusFactors[y] + scaleY * scaleY / 6.0D < 1.0D) {
                                            BlockState block = blocks[index];
                                            if(block == Block.GRASS) {
                                                foundGrass = true;
                                            }

                                            if(block == Block.STONE || block == Block.DIRT || block == Block.GRASS) {
                                                // Only stone, dirt and grass are replaced. Below y
                                                // 10 they become lava, and elsewhere the slot is set
                                                // to null.
                                                if(y < 10) {
                                                    blocks[index] = Block.LAVA;
                                                } else {
                                                    blocks[index] = null;
                                                    // Once grass has been cut higher in this column,
                                                    // exposed dirt just below is covered with the
                                                    // biome's top block.
                                                    if(foundGrass && blocks[index - 1] == Block.DIRT) {
                                                        blocks[index - 1] = chunk.getBiome(x + chunkX * 16, z + chunkZ * 16).topBlock;
                                                    }
                                                }
                                            }
                                        }

                                        --index;
                                    }
                                }
                            }
                        }

                        if(singleRoom) {
                            return;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void decorateCell(World2 world, int originChunkX, int originChunkZ, int chunkX, int chunkZ, BlockState[] blocks) {
        // A tunnel starts in one cell out of fifty on average.
        if(this.random.nextInt(50) == 0) {
            double startX = (double)(originChunkX * 16 + this.random.nextInt(16));
            // The nested nextInt biases the start height low, within 20..66: the inner call gives
            // 8..47, and the outer call gives 0..46.
            double startY = (double)(this.random.nextInt(this.random.nextInt(40) + 8) + 20);
            double startZ = (double)(originChunkZ * 16 + this.random.nextInt(16));
            int count = 1;

            for(int i = 0; i < count; ++i) {
                float yaw = this.random.nextFloat() * 3.1415927F * 2.0F;
                // Pitch lies in [-0.25, 0.25), width lies in [0, 6), and yaw covers a full turn.
                float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float width = (this.random.nextFloat() * 2.0F + this.random.nextFloat()) * 2.0F;
                // Step 0 and length 0 make carveTunnel choose the length itself. The tunnel starts
                // in the origin chunk but is carved into the chunk given by chunkX and chunkZ.
                this.carveTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, startX, startY, startZ, width, yaw, pitch, 0, 0, 3.0D);
            }
        }

    }
}
