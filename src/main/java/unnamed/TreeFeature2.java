/*
 * Generates a tree with a 2x2 column of Block.LEAVES blocks, leaf layers and side branches. It
 * works only after the parent generate call has succeeded for the chosen height. canStayAt places
 * a wide leaf layer at the top, then walks downward adding angled branches with leaf clumps at
 * their ends. It then fills the column, covering only air or liquid cells, and hangs vines on its
 * exposed faces.
 */
package unnamed;

import java.util.Random;

public final class TreeFeature2 extends TreeFeature5 {

    /**
     * Covers the three levels y-2, y-1 and y. The radius shrinks as the level rises: with radius 2
     * the levels get 5, 4 and 3. The parameter order is x, z, y.
     */
    private void placeLeafLayer(World2 world, int x, int z, int y, int radius, Random random) {
        int j = y - 2;
        while (j <= y) {
            int y2 = j - y;
            placeLeavesWide(world, x, j++, z, radius + 1 - y2, random);
        }

    }

    public TreeFeature2(boolean notifyBlocks, int baseHeight, int heightVariance, int trunkOffset, int leafRadius) {
        super(notifyBlocks, baseHeight, heightVariance, trunkOffset, leafRadius);
    }

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        int m = getTreeHeight(random);
        // Nothing is placed unless generate succeeds for this height m.
        if (!generate(world, random, x, y, z, m))
            return false;
        placeLeafLayer(world, x, z, y + m, 2, random);
        // Branch heights start 2 to 5 below the top and fall by 2 to 5 each pass while they stay
        // above the column's midpoint. For y=64 and m=10, passes run while n is at least 70.
        int n = y + m - 2 - random.nextInt(4);
        while (n > y + m / 2) {
            float f = random.nextFloat() * (float) Math.PI * 2.0f;
            int x1 = (x + (int) (0.5f + FastMath.cosLookup(f) * 4.0f));
            int z1 = (z + (int) (0.5f + FastMath.sinLookup(f) * 4.0f));
            int q = 0;
            while (q < 5) {
                // Five blocks run outward along the random angle f. Their heights n-3, n-3, n-2,
                // n-2, n-1 come from q/2, so the line rises as it leaves the column. x1 and z1 end
                // at the last block.
                x1 = x + (int) (1.5f + FastMath.cosLookup(f) * q);
                z1 = z + (int) (1.5f + FastMath.sinLookup(f) * q);
                int y2 = n - 3 + q / 2;
                setBlock(world, x1, y2, z1, Block.LEAVES, trunkOffset);
                ++q;
            }
            // A leaf clump of 2 or 3 levels sits at the branch end. The radius runs 1-y4, so for
            // q=2 the levels n-2, n-1 and n get radii 3, 2 and 1.
            q = 1 + random.nextInt(2);
            int y3 = n;
            int y1 = n - q;
            while (y1 <= y3) {
                int y4 = y1 - y3;
                placeLeaves(world, x1, y1++, z1, 1 - y4, random);
            }
            n -= 2 + random.nextInt(4);
        }
        int q = 0;
        // Each level of the column is tested separately, and only air or liquid cells are filled,
        // so existing solid blocks stay.
        while (q < m) {
            BlockState block = world.getBlockState(x, y + q, z);
            if (block.getMaterial() == Material2.AIR || block.getMaterial() == Material2.LIQUID) {
                setBlock(world, x, y + q, z, Block.LEAVES, trunkOffset);
                // Vines are never placed on the bottom level. Above it, each open side gets a vine
                // with a 2 in 3 chance. The vine metadata marks the side: 8 for -x, 2 for +x, 1
                // for -z and 4 for +z.
                if (q > 0) {
                    if (random.nextInt(3) > 0 && world.isAir(x - 1, y + q, z))
                        setBlock(world, x - 1, y + q, z, Block.VINE, 8);
                    if (random.nextInt(3) > 0 && world.isAir(x, y + q, z - 1))
                        setBlock(world, x, y + q, z - 1, Block.VINE, 1);
                }
            }
            // The three +x/+z columns stop one level short, so the top level fills only (x, z).
            if (q < m - 1) {
                block = world.getBlockState(x + 1, y + q, z);
                if (block.getMaterial() == Material2.AIR || block.getMaterial() == Material2.LIQUID) {
                    setBlock(world, x + 1, y + q, z, Block.LEAVES, trunkOffset);
                    if (q > 0) {
                        if (random.nextInt(3) > 0 && world.isAir(x + 2, y + q, z))
                            setBlock(world, x + 2, y + q, z, Block.VINE, 2);
                        if (random.nextInt(3) > 0 && world.isAir(x + 1, y + q, z - 1))
                            setBlock(world, x + 1, y + q, z - 1, Block.VINE, 1);
                    }
                }
                block = world.getBlockState(x + 1, y + q, z + 1);
                if (block.getMaterial() == Material2.AIR || block.getMaterial() == Material2.LIQUID) {
                    setBlock(world, x + 1, y + q, z + 1, Block.LEAVES, trunkOffset);
                    if (q > 0) {
                        if (random.nextInt(3) > 0 && world.isAir(x + 2, y + q, z + 1))
                            setBlock(world, x + 2, y + q, z + 1, Block.VINE, 2);
                        if (random.nextInt(3) > 0 && world.isAir(x + 1, y + q, z + 2))
                            setBlock(world, x + 1, y + q, z + 2, Block.VINE, 4);
                    }
                }
                block = world.getBlockState(x, y + q, z + 1);
                if (block.getMaterial() == Material2.AIR || block.getMaterial() == Material2.LIQUID) {
                    setBlock(world, x, y + q, z + 1, Block.LEAVES, trunkOffset);
                    if (q > 0) {
                        if (random.nextInt(3) > 0 && world.isAir(x - 1, y + q, z + 1))
                            setBlock(world, x - 1, y + q, z + 1, Block.VINE, 8);
                        if (random.nextInt(3) > 0 && world.isAir(x, y + q, z + 2))
                            setBlock(world, x, y + q, z + 2, Block.VINE, 4);
                    }
                }
            }
            ++q;
        }
        return true;
    }
}
