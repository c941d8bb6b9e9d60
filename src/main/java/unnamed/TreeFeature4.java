/*
 * Builds an underground room around a point. canStayAt first checks a box around it for an opaque
 * floor and ceiling and for one to five two-high openings at floor level, returning false before
 * changing anything if these fail. It then walls and floors the box, clears the inside, places up
 * to two containers filled from a loot list, and puts a spawner at the centre with a random type,
 * returning true.
 */
package unnamed;

import java.util.Random;

public final class TreeFeature4 extends MetaPlacedBlock
{
    private static final String EMPTY = "";

    /**
     * Returns one of four decoded strings with equal chance; nextInt(4) is 0..3, so the default
     * branch is not reached.
     */
    private String pickSuffix(final Random random) {
        switch (random.nextInt(4)) {
            case 0: {
                return MessageDecoder.decodeString("");
            }
            case 1: {
                return StringDecoder.xorTransform("");
            }
            case 2: {
                return MessageDecoder.decodeString("");
            }
            case 3: {
                return StringDecoder.xorTransform("");
            }
            default: {
                return "";
            }
        }
    }
    
    @Override
    public boolean canStayAt(final World2 world, final Random random, final int x, final int y, final int z) {
        // Height 3 and radii 2 or 3, so with the one-block shell the box spans 7 or 9 blocks in x
        // and z, and y-1 to y+4.
        final int height = 3;
        final int radiusX = random.nextInt(2) + 2;
        final int radiusZ = random.nextInt(2) + 2;
        // count wall openings at floor level that are two blocks high
        int openings = 0;
        for (int i = x - radiusX - 1; i <= x + radiusX + 1; ++i) {
            for (int j = y - 1; j <= y + height + 1; ++j) {
                for (int k = z - radiusZ - 1; k <= z + radiusZ + 1; ++k) {
                    final Material2 material = world.getBlockAt(i, j, k).getMaterial();
                    // Any non-opaque block in the floor or ceiling layer rejects the spot.
                    if (j == y - 1 && !material.isOpaque()) {
                        return false;
                    }
                    if (j == y + height + 1 && !material.isOpaque()) {
                        return false;
                    }
                    // Counted only on the shell's side columns at level y, where that block and
                    // the one above are both air.
                    if ((i == x - radiusX - 1 || i == x + radiusX + 1 || k == z - radiusZ - 1 || k == z + radiusZ + 1) && j == y && world.isAirAt(i, j, k) && world.isAirAt(i, j + 1, k)) {
                        ++openings;
                    }
                }
            }
        }
        // E.g. a sealed room (0 openings) or one cut by a wide cave (6 or more) is rejected.
        if (!(openings >= 1) || !(openings <= 5)) {
            return false;
        }
        // Runs from y+height down to y-1, so the ceiling layer checked above is left as it is.
        for (int i = x - radiusX - 1; i <= x + radiusX + 1; ++i) {
            for (int j = y + height; j >= y - 1; --j) {
                for (int k = z - radiusZ - 1; k <= z + radiusZ + 1; ++k) {
                    if (i == x - radiusX - 1 || j == y - 1 || k == z - radiusZ - 1 || i == x + radiusX + 1 || j == y + height + 1 || k == z + radiusZ + 1) {
                        // A shell block with j >= 0 over a non-opaque block is cleared rather than
                        // walled.
                        if (j >= 0 && !world.getBlockAt(i, j - 1, k).getMaterial().isOpaque()) {
                            world.clearBlock(i, j, k);
                        }
                        else {
                            // Shell spots that are already non-opaque stay open, keeping the
                            // openings counted above.
                            if (!world.getBlockAt(i, j, k).getMaterial().isOpaque()) {
                                continue;
                            }
                            // Floor blocks become floorBlock with chance 3 in 4 and wallBlock
                            // otherwise; other shell blocks become wallBlock.
                            if (j == y - 1 && random.nextInt(4) != 0) {
                                world.setBlock(i, j, k, JavaKeywordConstants.floorBlock, 0, 2);
                            }
                            else {
                                world.setBlock(i, j, k, JavaKeywordConstants.wallBlock, 0, 2);
                            }
                        }
                    }
                    else {
                        // Every interior block, from y to y+height within the radii, is cleared.
                        world.clearBlock(i, j, k);
                    }
                }
            }
        }
        // Up to two containers, each with three tries at floor level; a spot is used only if it is
        // air and exactly one of its four side neighbours is opaque.
        for (int attempt = 0; attempt < 2; ++attempt) {
            for (int tries = 0; tries < 3; ++tries) {
                // nextInt(2r+1) - r gives -r..r, e.g. -2..2 for r = 2, so the spot stays inside
                // the room.
                final int chestX = x + random.nextInt(radiusX * 2 + 1) - radiusX;
                final int chestZ = z + random.nextInt(radiusZ * 2 + 1) - radiusZ;
                if (world.isAirAt(chestX, y, chestZ)) {
                    int solidNeighbours = 0;
                    if (world.getBlockAt(chestX - 1, y, chestZ).getMaterial().isOpaque()) {
                        ++solidNeighbours;
                    }
                    if (world.getBlockAt(chestX + 1, y, chestZ).getMaterial().isOpaque()) {
                        ++solidNeighbours;
                    }
                    if (world.getBlockAt(chestX, y, chestZ - 1).getMaterial().isOpaque()) {
                        ++solidNeighbours;
                    }
                    if (world.getBlockAt(chestX, y, chestZ + 1).getMaterial().isOpaque()) {
                        ++solidNeighbours;
                    }
                    if (solidNeighbours == 1) {
                        world.setBlock(chestX, y, chestZ, JavaKeywordConstants.containerBlock, 0, 2);
                        // Loot is the fixed blockRules plus one random entry from
                        // KeywordTokens.randomLoot; filling only happens if a ContainerTile is
                        // found there.
                        final WeightedRange[] loot = WeightedRange.concat(TreeFeature4.blockRules, KeywordTokens.randomLoot.randomEntry(random));
                        final ContainerTile container = (ContainerTile)world.getTile(chestX, y, chestZ);
                        if (container != null) {
                            WeightedRange.fillContainer(random, loot, container, 8);
                        }
                        // break leaves only the tries loop, so the outer loop still tries for a
                        // second container.
                        break;
                    }
                }
            }
        }
        // If no PacketRelay tile is found at the centre, the coordinates go to stderr and the
        // method still returns true.
        world.setBlock(x, y, z, JavaKeywordConstants.spawnerBlock, 0, 2);
        final PacketRelay spawner = (PacketRelay)world.getTile(x, y, z);
        if (spawner != null) {
            spawner.getSpawnLogic().setSpawnType(this.pickSuffix(random));
        }
        else {
            System.err.println(new StringBuilder(MessageDecoder.decodeString("")).append(x).append(StringDecoder.xorTransform("")).append(y).append(MessageDecoder.decodeString("")).append(z).append(StringDecoder.xorTransform("")).toString());
        }
        return true;
    }
    
    public TreeFeature4() {
        super();
    }
    
    /**
     * Fixed loot entries used for every container; each has an item token and four numbers, the
     * last being 10 for most and 1, 2 or 5 for four of them.
     */
    private static final WeightedRange[] blockRules = new WeightedRange[] { new WeightedRange(KeywordTokens.singleCommonItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.stackableCommonItem, 0, 1, 4, 10), new WeightedRange(KeywordTokens.singleBasicItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.defaultKeyword, 0, 1, 4, 10), new WeightedRange(KeywordTokens.assertKeyword, 0, 1, 4, 10), new WeightedRange(KeywordTokens.stackableBasicItem, 0, 1, 4, 10), new WeightedRange(KeywordTokens.singleStandardItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.singleRareItem, 0, 1, 1, 1), new WeightedRange(KeywordTokens.intKeyword, 0, 1, 4, 10), new WeightedRange(KeywordTokens.singleRegularItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.singleOrdinaryItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.singleTypicalItem, 0, 1, 1, 10), new WeightedRange(KeywordTokens.singleUncommonItem, 0, 1, 1, 2), new WeightedRange(KeywordTokens.superKeyword, 0, 1, 1, 5), new WeightedRange(KeywordTokens.singleVeryRareItem, 0, 1, 1, 1) };
}
