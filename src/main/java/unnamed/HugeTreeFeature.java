/*
 * Grows a large tree: generate may refuse the spot; otherwise a leaf cone tops the upper half and
 * a 2 by 2 column fills from the base.
 */
package unnamed;

import java.util.Random;

public final class HugeTreeFeature extends TreeFeature5 {

    public HugeTreeFeature(boolean notifyBlocks, boolean tall) {
        super(notifyBlocks, 10, 10, 1, 1);
        if (tall) {
            // Raises heightVariance by 10 over what the superclass constructor set.
            heightVariance += 10;
        }
    }

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        int height = getTreeHeight(random);
        if (!generate(world, random, x, y, z, height))
            return false;
        // a cone of leaves over the upper half, widening by one every two layers
        int top = y + height;
        for (int leafY = top; leafY >= top - height / 2; --leafY) {
            // With height 20 the radius is 0, 1, 1, 2, 2, then 3 from top-5 down to top-10.
            placeLeavesWide(world, x, leafY, z, Math.min(3, (top - leafY + 1) / 2), random);
        }
        for (int q = 0; q < height; ++q) {
            for (int dx = 0; dx <= 1; ++dx) {
                for (int dz = 0; dz <= 1; ++dz) {
                    BlockState block = world.getBlockState(x + dx, y + q, z + dz);
                    // Other blocks already in the column are left alone.
                    if (block.getMaterial() == Material2.AIR || block.getMaterial() == Material2.foliage) {
                        setBlock(world, x + dx, y + q, z + dz, Block.LEAVES, trunkOffset);
                    }
                }
            }
        }
        return true;
    }
}
