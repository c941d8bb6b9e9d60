/*
 * Places a tall column of leaves topped by a log on ground of one chosen block type, and spawns a
 * Creature5 at the top. canStayAt first checks the target cell and a disc of ground below it. If
 * any check fails it returns false without changing the world, and only after all checks pass does
 * it place blocks.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator2 extends MetaPlacedBlock
{
    private Block groundBlock;
	
	private static final String EMPTY = "";


    public TreeGenerator2(Block blockID)
    {
        groundBlock = blockID;
    }

    @Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z)
    {
        if(world.isAirAt(x, y, z) && world.getBlockAt(x, y - 1, z) == groundBlock)
        {
            // Height ranges from 6 to 37 and radius from 1 to 4.
            int height = random.nextInt(32) + 6;
            int radius = random.nextInt(4) + 1;
            for(int xx = x - radius; xx <= x + radius; xx++)
            {
                for(int zz = z - radius; zz <= z + radius; zz++)
                {
                    int dx = xx - x;
                    int dz = zz - z;
                    // The disc includes cells with dx² + dz² up to radius² + 1; for radius 2 that
                    // limit is 5, so offset (2, 1) is inside and (2, 2) is not.
                    if(dx * dx + dz * dz <= radius * radius + 1 && world.getBlockAt(xx, y - 1, zz) != groundBlock)
                    {
                        return false;
                    }
                }

            }

            // Leaf layers stop below height 256 even if the chosen height would reach past it.
            for(int yy = y; yy < y + height && yy < 256; yy++)
            {
                for(int xx = x - radius; xx <= x + radius; xx++)
                {
                    for(int zz = z - radius; zz <= z + radius; zz++)
                    {
                        int dx = xx - x;
                        int dz = zz - z;
                        if(dx * dx + dz * dz <= radius * radius + 1)
                        {
                            world.setBlock(xx, yy, zz, JavaKeywordConstants.LEAVES, 0, 2);
                        }
                    }

                }

            }

            // The creature is placed at the centre of the top cell with a random yaw, and the log
            // then fills that same cell.
            Creature5 creature = new Creature5(world);
            creature.setLocationAndAngles((float)x + 0.5F, y + height, (float)z + 0.5F, random.nextFloat() * 360F, 0.0F);
            world.spawnEntity(creature);
            world.setBlock(x, y + height, z, JavaKeywordConstants.LOG, 0, 2);
            return true;
        } else
        {
            return false;
        }
    }
}
