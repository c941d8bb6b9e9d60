/*
 * Sets up a biome tile whose decoration and spawns depend on a sparse flag, then adds extra
 * features during world generation. The constructor sets the decorator counts and spawn lists
 * once. decorate runs the base decoration first, then places one cluster feature and makes fifty
 * reed attempts. newFeature and nextBlock choose generators by random rolls, and the sparse flag
 * also removes one tree option.
 */
package unnamed;

import java.util.Random;

public final class ForestBiome extends Tile {

    private static final String EMPTY = "";
    private boolean sparse;

    public ForestBiome(int id, boolean sparse) {
        super(id);
        this.sparse = sparse;
        // The sparse variant gets 2 trees per decoration pass instead of 50.
        if (sparse) {
            decorator.treeCount = 2;
        } else {
            decorator.treeCount = 50;
        }

        decorator.coalCount = 25;
        decorator.grassCount = 4;
        // Only the dense variant adds a monster spawn entry.
        if (!sparse) {
            spawnableMonsterList.add(new SpawnEntry(2) {
                private static final String BLANK = "";
                public int weight;
                public Class entityClass;
                public int groupCount;

                {
                    this.entityClass = AnimalEntity.class;
                    this.groupCount = 1;
                    this.weight = 1;
                }

                @Override
                public String toString() {
                    return new StringBuilder(String.valueOf(this.entityClass.getSimpleName())).append(MapAgent.decodeString(EMPTY)).append(this.groupCount).append(BlockPos2.decodeString(EMPTY)).append(this.weight).append(MapAgent.decodeString(EMPTY)).append(EMPTY).toString();
                }
            });
        }

        spawnableCreatureList.add(new SpawnEntry(10) {
            private static final String BLANK = "";
            public int weight;
            public Class entityClass;
            public int groupCount;

            {
                this.entityClass = PassiveMobEntity2.class;
                this.groupCount = 4;
                this.weight = 4;
            }

            @Override
            public String toString() {
                return new StringBuilder(String.valueOf(this.entityClass.getSimpleName())).append(MapAgent.decodeString(EMPTY)).append(this.groupCount).append(BlockPos2.decodeString(EMPTY)).append(this.weight).append(MapAgent.decodeString(EMPTY)).append(EMPTY).toString();
            }
        });
    }

    @Override
    public void decorate(World2 iBlockAccess, Random random, int i, int j) {
        super.decorate(iBlockAccess, random, i, j);

        // Each coordinate lands 8 to 23 blocks past the origin i or j.
        int x = i + random.nextInt(16) + 8;
        int z = j + random.nextInt(16) + 8;
        // y is uniform in [0, 2 × height); a height of 0 makes nextInt throw, since its bound must
        // be positive.
        int y = random.nextInt(iBlockAccess.getHeightValue(x, z) * 2);

        new ClusterFeature().canStayAt(iBlockAccess, random, x, y, z);

        ReedFeature reedFeature = new ReedFeature();

        // 50 attempts, each at a fixed height of 128
        for (int attempt = 0; attempt < 50; ++attempt) {
            int reedX = i + random.nextInt(16) + 8;
            int reedY = 128;
            int reedZ = j + random.nextInt(16) + 8;

            reedFeature.canStayAt(iBlockAccess, random, reedX, reedY, reedZ);
        }
    }

    @Override
    public MetaPlacedBlock newFeature(Random random) {
        // One roll in four passes 2 to VeinGenerator, otherwise 1.
        return random.nextInt(4) == 0 ? new VeinGenerator(JavaKeywordConstants.plantBlock, 2) : new VeinGenerator(JavaKeywordConstants.plantBlock, 1);
    }

    @Override
    public AbstractBlockBase nextBlock(Random random) {
        // Odds: 10% flowerFeature, 45% RoomCarver, and the remaining 45% split as 15% TreeFeature2
        // and 30% BigTreeFeature when dense, or all BigTreeFeature when sparse. The sparse check
        // short-circuits, so no nextInt(3) roll is consumed. The BigTreeFeature size is 4 to 10.
        return random.nextInt(10) == 0 ? flowerFeature : (random.nextInt(2) == 0 ? new RoomCarver(3, 0) :
                (!sparse && random.nextInt(3) == 0 ? new TreeFeature2(false, 10, 20, 3, 3) : new BigTreeFeature(false, 4 + random.nextInt(7), 3, 3, true)));
    }
}
