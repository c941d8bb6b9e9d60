/*
 * Builds a small sandstone well on sand. It finds the surface, checks the ground under a 5x5 area,
 * places blocks in a fixed order and returns true once the well is built.
 */
package unnamed;

import java.util.Random;

public final class StructureGenerator extends MetaPlacedBlock
{
    @Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z)
    {
        // Walks down through air, stopping at y 2, to the first non-air block, which must be sand.
        for (; world.isAirBlock(x, y, z) && y > 2; --y){;}

        if (world.getBlockAt(x, y, z) != JavaKeywordConstants.sand)
        {
            return false;
        }
        else
        {
            int i1;
            int j1;
            for (i1 = x - 2; i1 <= x + 2; ++i1)
            {
                for (j1 = z - 2; j1 <= z + 2; ++j1)
                {
                    // Any column in the 5x5 area with air in both cells below the surface rejects
                    // the site, so the base never overhangs a two-deep gap.
                    if (world.isAirBlock(i1, y - 1, j1) && world.isAirBlock(i1, y - 2, j1))
                    {
                        return false;
                    }
                }
            }

            // Two 5x5 sandstone layers at y-1 and y form the base; the water plus shape then
            // overwrites the centre and its four arms at y.
            for (i1 = y - 1; i1 <= y; ++i1)
            {
                for (j1 = x - 2; j1 <= x + 2; ++j1)
                {
                    for (int k1 = z - 2; k1 <= z + 2; ++k1)
                    {
                        world.setBlock(j1, i1, k1, JavaKeywordConstants.sandstone, 0, 2);
                    }
                }
            }

            world.setBlock(x, y, z, JavaKeywordConstants.water, 0, 2);
            world.setBlock(x - 1, y, z, JavaKeywordConstants.water, 0, 2);
            world.setBlock(x + 1, y, z, JavaKeywordConstants.water, 0, 2);
            world.setBlock(x, y, z - 1, JavaKeywordConstants.water, 0, 2);
            world.setBlock(x, y, z + 1, JavaKeywordConstants.water, 0, 2);

            for (i1 = x - 2; i1 <= x + 2; ++i1)
            {
                for (j1 = z - 2; j1 <= z + 2; ++j1)
                {
                    // Only the outer ring of the 5x5 at y+1 gets sandstone. The ring's four
                    // midpoints are then replaced by slabs with meta 1, which must be placed after
                    // the ring to overwrite it.
                    if (i1 == x - 2 || i1 == x + 2 || j1 == z - 2 || j1 == z + 2)
                    {
                        world.setBlock(i1, y + 1, j1, JavaKeywordConstants.sandstone, 0, 2);
                    }
                }
            }

            world.setBlock(x + 2, y + 1, z, JavaKeywordConstants.stoneSlab, 1, 2);
            world.setBlock(x - 2, y + 1, z, JavaKeywordConstants.stoneSlab, 1, 2);
            world.setBlock(x, y + 1, z + 2, JavaKeywordConstants.stoneSlab, 1, 2);
            world.setBlock(x, y + 1, z - 2, JavaKeywordConstants.stoneSlab, 1, 2);

            // The roof at y+4 is a 3x3 of slabs with a sandstone centre, held up by the four
            // corner pillars placed next at y+1 to y+3.
            for (i1 = x - 1; i1 <= x + 1; ++i1)
            {
                for (j1 = z - 1; j1 <= z + 1; ++j1)
                {
                    if (i1 == x && j1 == z)
                    {
                        world.setBlock(i1, y + 4, j1, JavaKeywordConstants.sandstone, 0, 2);
                    }
                    else
                    {
                        world.setBlock(i1, y + 4, j1, JavaKeywordConstants.stoneSlab, 1, 2);
                    }
                }
            }

            for (i1 = 1; i1 <= 3; ++i1)
            {
                world.setBlock(x - 1, y + i1, z - 1, JavaKeywordConstants.sandstone, 0, 2);
                world.setBlock(x - 1, y + i1, z + 1, JavaKeywordConstants.sandstone, 0, 2);
                world.setBlock(x + 1, y + i1, z - 1, JavaKeywordConstants.sandstone, 0, 2);
                world.setBlock(x + 1, y + i1, z + 1, JavaKeywordConstants.sandstone, 0, 2);
            }

            return true;
        }
    }
}
