/*
 * Spawns creatures near players and places groups of monsters inside a rectangle. spawnCreatures
 * rebuilds the coverage map of chunks around every player, then for each allowed spawn type picks
 * random spots in interior chunks, filters them with canSpawnAt and distance rules, and builds
 * each creature by reflection. spawnGroup does the same for a tile's MONSTER entries within given
 * bounds. The coverage map is the only instance state and is cleared on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class SpawnPlacer {
    // Chunks around players; border chunks are marked true and skipped when spawning.
    private HashMap coverage = new HashMap();
    private static final String EMPTY = "";

    public int spawnCreatures(ServerWorld2 world, boolean spawnHostile, boolean spawnPeaceful, boolean spawnSpecial) {
        // With neither flag set every type would be filtered out below, so the method returns
        // before touching the coverage map.
        if (!spawnHostile && !spawnPeaceful) {
            return 0;
        }
        this.coverage.clear();
        int playerIndex = 0;

        while (playerIndex < world.playerEntities.size()) {
            PlayerEntity player = (PlayerEntity) world.playerEntities.get(playerIndex);
            int chunkX = FastMath.floorToInt(player.posX / 16.0);
            int chunkZ = FastMath.floorToInt(player.posZ / 16.0);
            // Radius 8 covers a 17 by 17 square of chunks, 289 per player, whose outer ring is the
            // edge.
            byte radius = 8;

            for (int offsetX = -radius; offsetX <= radius; ++offsetX) {
                for (int offsetZ = -radius; offsetZ <= radius; ++offsetZ) {
                    boolean edge = offsetX == -radius || offsetX == radius || offsetZ == -radius || offsetZ == radius;
                    ChunkPos chunkPos = new ChunkPos(offsetX + chunkX, offsetZ + chunkZ);
                    // An interior chunk is always stored as false, even over another player's ring
                    // mark, while a ring chunk is marked true only if no entry exists yet, so
                    // overlapping areas keep interior status.
                    if (!edge) {
                        this.coverage.put(chunkPos, false);
                    } else if (!this.coverage.containsKey(chunkPos)) {
                        this.coverage.put(chunkPos, true);
                    }
                }
            }

            ++playerIndex;
        }

        int spawned = 0;
        Point3D spawnPoint = world.getSpawnPoint();
        SpawnType[] types = SpawnType.values();
        int typeCount = types.length;

        for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
            SpawnType type;
            if (!(type = types[typeIndex]).isPeaceful() || spawnPeaceful) {
                if (type.isPeaceful() || spawnHostile) {
                    if (!type.isSpecial() || spawnSpecial) {
                        int existing = world.getCreatureCount(type.getCategory());
                        // The cap grows with covered chunks: one player gives 289, so a per-chunk
                        // limit of 70 yields 70 * 289 / 256 = 79 after integer division. Spawning
                        // goes ahead while the current count is at or below the cap.
                        int limit = type.getPerChunkLimit() * this.coverage.size() / 256;
                        if (existing <= limit) {
                            Iterator keys = this.coverage.keySet().iterator();
                            chunkLoop:

                            while (keys.hasNext()) {
                                ChunkPos chunkPos = (ChunkPos) keys.next();
                                if (!(Boolean) this.coverage.get(chunkPos)) {
                                    PositionKey position;
                                    int startX = (position = randomPosInChunk(world, chunkPos.x, chunkPos.z)).column;
                                    int startY = position.row;
                                    int startZ = position.depth;
                                    // The start block must be non-solid and share the type's
                                    // material; otherwise this chunk gets nothing for this type.
                                    if (!world.getBlockAt(startX, startY, startZ).isSolid() && world.getBlockAt(startX, startY, startZ).getMaterial() == type.getMaterial()) {
                                        int groupCount = 0;

                                        // Each of the three attempts restarts from the start block
                                        // with four cumulative steps, but groupCount carries over
                                        // between attempts in the same chunk.
                                        for (int attempt = 0; attempt < 3; ++attempt) {
                                            int x = startX;
                                            int y = startY;
                                            int z = startZ;
                                            byte spread = 6;
                                            SpawnEntry entry = null;
                                            Marker5 groupData = null;

                                            for (int step = 0; step < 4; ++step) {
                                                // Each step shifts x and z by the difference of two
                                                // draws below 6, so by -5 to 5 blocks.
                                                x += world.rand.nextInt(spread) - world.rand.nextInt(spread);
                                                y += world.rand.nextInt(1) - world.rand.nextInt(1);
                                                z += world.rand.nextInt(spread) - world.rand.nextInt(spread);
                                                if (canSpawnAt(type, world, x, y, z)) {
                                                    float spawnX = (float) x + 0.5F;
                                                    float spawnY = (float) y;
                                                    float spawnZ = (float) z + 0.5F;
                                                    // A spot is rejected with a player within 24 blocks
                                                    // or within 24 blocks of the world spawn point, 576
                                                    // being 24 squared.
                                                    if (world.getClosestPlayer(spawnX, spawnY, spawnZ, 24.0) == null) {
                                                        float distanceX = spawnX - (float) spawnPoint.x;
                                                        float distanceY = spawnY - (float) spawnPoint.y;
                                                        float distanceZ = spawnZ - (float) spawnPoint.z;
                                                        if (distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ >= 576.0F) {
                                                            // The entry is looked up once per attempt, at its
                                                            // first acceptable spot, and reused for later steps;
                                                            // with no entry the attempt ends.
                                                            if (entry == null && (entry = world.getSpawnEntry(type, x, y, z)) == null) {
                                                                break;
                                                            }

                                                            EntityBase creature;
                                                            try {
                                                                creature = (EntityBase) entry.entityClass.getConstructor(World2.class).newInstance(world);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                // A reflection failure ends the whole pass and
                                                                // returns the count so far.
                                                                return spawned;
                                                            }

                                                            creature.setLocationAndAngles(spawnX, spawnY, spawnZ, world.rand.nextFloat() * 360.0F, 0.0F);
                                                            if (creature.canDespawn()) {
                                                                world.spawnEntity(creature);
                                                                ++groupCount;
                                                                groupData = creature.finalizeSpawn(groupData);
                                                                // Once the group reaches the creature's own slot
                                                                // count, work moves on to the next chunk.
                                                                if (groupCount >= creature.getSlotCount()) {
                                                                    continue chunkLoop;
                                                                }
                                                            }

                                                            spawned += groupCount;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return spawned;
    }

    public static PositionKey randomPosInChunk(World2 world, int chunkX, int chunkZ) {
        Chunk chunk = world.getChunk(chunkX, chunkZ);
        int x = chunkX * 16 + world.rand.nextInt(16);
        int z = chunkZ * 16 + world.rand.nextInt(16);
        // With a loaded chunk the bound is its top Y plus 15, so a top of 64 gives 79; without
        // one, the world's maximum height.
        int heightBound = chunk == null ? world.getMaxHeight() : chunk.getTopY() + 16 - 1;
        int y = world.rand.nextInt(heightBound);
        return new PositionKey(x, y, z);
    }

    public static boolean canSpawnAt(SpawnType type, World2 world, int x, int y, int z) {
        // Liquid types need liquid at the spot and below it and no solid block above; every other
        // type takes the ground checks.
        if (type.getMaterial() == Material2.LIQUID) {
            return world.getBlockAt(x, y, z).getMaterial().isLiquid() && world.getBlockAt(x, y - 1, z).getMaterial().isLiquid() && !world.getBlockAt(x, y + 1, z).isSolid();
        } else if (!World2.isSupportingBlock(world, x, y - 1, z)) {
            return false;
        } else {
            // Ground types need a supporting, non-air block below, and a spot neither solid nor
            // liquid under a non-solid block.
            return world.getBlockAt(x, y - 1, z) != JavaKeywordConstants.AIR && !world.getBlockAt(x, y, z).isSolid() && !world.getBlockAt(x, y, z).getMaterial().isLiquid() && !world.getBlockAt(x, y + 1, z).isSolid();
        }
    }

    public static void spawnGroup(World2 world, Tile tile, int originX, int originZ, int width, int depth, Random random) {
        List entries = tile.getSpawnEntries(SpawnType.MONSTER);
        if (!entries.isEmpty()) {
            // Each pass places one group; the loop ends only when a draw in [0, 1) reaches the
            // spawn chance, so that chance must stay below 1.
            while (random.nextFloat() < tile.getSpawnChance()) {
                SpawnEntry entry = (SpawnEntry) WeightedRandom.getRandomItem(world.rand, entries);
                Marker5 groupData = null;
                // Sizes run from minGroup to maxGroup inclusive: 1 and 4 give 1 + nextInt(4), so 1
                // to 4. maxGroup must be at least minGroup, since nextInt rejects a bound below 1.
                int groupSize = entry.minGroup + random.nextInt(1 + entry.maxGroup - entry.minGroup);
                int x = originX + random.nextInt(width);
                int z = originZ + random.nextInt(depth);
                int startX = x;
                int startZ = z;

                for (int member = 0; member < groupSize; ++member) {
                    boolean placed = false;

                    // Each member gets up to four tries at the top block of the current column; a
                    // member that never fits is dropped.
                    for (int attempt = 0; !placed && attempt < 4; ++attempt) {
                        int y = world.getTopBlockY(x, z);
                        if (canSpawnAt(SpawnType.MONSTER, world, x, y, z)) {
                            float spawnX = (float) x + 0.5F;
                            float spawnY = (float) y;
                            float spawnZ = (float) z + 0.5F;

                            EntityBase creature;
                            try {
                                creature = (EntityBase) entry.entityClass.getConstructor(World2.class).newInstance(world);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // This continue skips the move below, so the next try reuses the
                                // same column.
                                continue;
                            }

                            creature.setLocationAndAngles(spawnX, spawnY, spawnZ, random.nextFloat() * 360.0F, 0.0F);
                            world.spawnEntity(creature);
                            groupData = creature.finalizeSpawn(groupData);
                            placed = true;
                        }

                        // After each try the column shifts by -4 to 4 in x and z; if it leaves the
                        // rectangle, both are redrawn around the group's first column until they
                        // land inside.
                        x += random.nextInt(5) - random.nextInt(5);
                        for (z += random.nextInt(5) - random.nextInt(5); x < originX || x >= originX + width || z < originZ || z >= originZ + depth; z = startZ + random.nextInt(5) - random.nextInt(5)) {
                            x = startX + random.nextInt(5) - random.nextInt(5);
                        }
                    }
                }
            }

        }
    }

    // Unmasks a string by XOR-ing alternating characters, starting from the end.
    public static String decode(String input) {
        byte lowSeed = 4;
        int mixSeed = 5;
        byte highSeed = 64;
        int length = input.length();
        char[] chars = new char[length];
        int index = length - 1;
        // Both keys come only from the fixed seeds above, so every call uses the same pair:
        // firstKey for the last character, secondKey for the one before, and so on.
        int secondKey = (mixSeed ^ 3) << 4 ^ (mixSeed ^ 2) << 1;
        int firstKey = lowSeed << 4 ^ highSeed >> 5;

        while (index >= 0) {
            chars[index] = (char) (input.charAt(index) ^ firstKey);
            --index;
            // Reached with an odd length, once the first character has taken firstKey.
            if (index < 0) {
                break;
            }

            chars[index] = (char) (input.charAt(index) ^ secondKey);
            --index;
        }

        return new String(chars);
    }

    public static String xorDecode(String text) {
        // Returns the text unchanged.
        return text;
    }
}
