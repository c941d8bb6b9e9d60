/*
 * Starting from a given column, descends to the first block whose material is neither AIR nor
 * LEAVES. If that block is DIRT or GRASS, it places a LOG one above it and then three square
 * layers of LEAVES around x, z, starting at the same height. The constructor's width goes to
 * placeBlock as the last argument for the log, and its height as the last argument for the leaves.
 */
package unnamed;

import java.util.Random;

public final class RoomCarver extends BigTreeFeature {
    private int roomWidth;
    private int roomHeight;
    private static final String EMPTY_TEXT = "";

    public RoomCarver(int roomWidth, int roomHeight) {
        super(false);
        this.roomWidth = roomWidth;
        this.roomHeight = roomHeight;
    }

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        BlockState state;
        // Move down through the two passable materials until something else or the bottom is reached.
        while (((state = world.getBlockState(x, y, z)).getMaterial() == Material2.AIR
                || state.getMaterial() == Material2.LEAVES) && y > 0) {
            // The y > 0 bound stops the descent at 0, and the block there is tested as ground
            // whatever it is.
            y--;
        }

        BlockState ground = world.getBlockState(x, y, z);
        // Compares by reference, so only those exact state instances count as ground. Anything
        // else returns true with nothing placed.
        if (ground == JavaKeywordConstants.DIRT || ground == JavaKeywordConstants.GRASS) {
            // y becomes the first block above the ground, and both the log and the first leaves
            // layer start at this height.
            y++;
            int layerY = y;
            this.placeBlock(world, x, y, z, JavaKeywordConstants.LOG, this.roomWidth);
            // Three layers, shrinking by one in radius per layer; corners are skipped at random.
            while (layerY <= y + 2) {
                // Radius goes 2, 1, 0 for layerY values y, y+1 and y+2, giving a 5x5 square, then
                // a 3x3 square, then a single block.
                int radius = 2 - (layerY - y);
                for (int blockX = x - radius; blockX <= x + radius; blockX++) {
                    int offsetX = blockX - x;
                    for (int blockZ = z - radius; blockZ <= z + radius; blockZ++) {
                        // A corner, where both offsets equal the radius, is kept only when
                        // nextInt(2) is nonzero. At radius 0 the single center block counts as its
                        // own corner, so it is also random. Solid blocks are never overwritten.
                        if ((Math.abs(offsetX) != radius || Math.abs(blockZ - z) != radius || random.nextInt(2) != 0)
                                && !world.getBlockState(blockX, layerY, blockZ).isSolid()) {
                            this.placeBlock(world, blockX, layerY, blockZ, JavaKeywordConstants.LEAVES, this.roomHeight);
                        }
                    }
                }
                layerY++;
            }
        }
        // Returns true whether or not anything was placed.
        return true;
    }
}
