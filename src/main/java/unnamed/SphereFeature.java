/*
 * Surface-patch feature. canStayAt first checks that the target block has REPLACEABLE material. If
 * so, it replaces grass or dirt with fillState in a disc of random size around the target, from
 * one block below to one block above the target height. It returns false only when the target
 * block is not replaceable.
 */
package unnamed;

import java.util.Random;

public final class SphereFeature extends MetaPlacedBlock
{
    private int radius;
    private BlockState fillState;
    private static final String emptyName = "";
    
    @Override
    public boolean canStayAt(final World2 world, final Random random, final int x, final int y, final int z) {
        if (world.getBlockAt(x, y, z).getMaterial() != Material2.REPLACEABLE) {
            return false;
        }
        // size runs from 2 to radius - 1, so radius 6 gives 2..5. nextInt throws
        // IllegalArgumentException unless radius exceeds 2.
        final int size = random.nextInt(this.radius - 2) + 2;
        for (int blockX = x - size; blockX <= x + size; ++blockX) {
            for (int blockZ = z - size; blockZ <= z + size; ++blockZ) {
                final int dx = blockX - x;
                final int dz = blockZ - z;
                // Keeps only columns inside the disc: with size 2, offset (2,0) is inside since 4
                // ≤ 4, but (2,1) is not since 5 > 4.
                if (dx * dx + dz * dz <= size * size) {
                    for (int blockY = y - 1; blockY <= y + 1; ++blockY) {
                        final BlockState blockAt;
                        if ((blockAt = world.getBlockAt(blockX, blockY, blockZ)) == Block.GRASS || blockAt == Block.DIRT) {
                            world.setBlock(blockX, blockY, blockZ, this.fillState, 0, 2);
                        }
                    }
                }
            }
        }
        return true;
    }
    
    public SphereFeature(final int radius) {
        this.fillState = Block.DIRT;
        this.radius = radius;
    }
}
